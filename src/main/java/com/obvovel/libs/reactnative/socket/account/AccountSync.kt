package com.obvovel.libs.reactnative.socket.account

/**
 * The account sync payload as gson binds it; absent cash values are zero.
 */
class AccountSync(val cash: Cash? = null) {

    class Cash(
        val free: Double = 0.0,
        val total: Double = 0.0,
        val indicator: Int = 0,
        val ppl: Double = 0.0,
        val freeForWithdraw: Double = 0.0,
        val result: Double = 0.0,
        val margin: Double = 0.0,
        val freeForStocks: Double = 0.0,
        val stockInvestment: Double = 0.0,
        val pieCash: Double = 0.0,
        val blockedForStocks: Double = 0.0
    )
}
