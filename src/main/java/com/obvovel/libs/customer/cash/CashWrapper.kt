package com.obvovel.libs.customer.cash

import com.obvovel.libs.reactnative.socket.account.AccountSync

/**
 * One cash snapshot of a sync; fresh from the server, so up to date until told otherwise.
 */
class CashWrapper(cash: AccountSync.Cash) {
    val free: Double = cash.free
    val total: Double = cash.total
    val indicator: Int = cash.indicator
    val ppl: Double = cash.ppl
    val freeForWithdraw: Double = cash.freeForWithdraw
    val result: Double = cash.result
    val margin: Double = cash.margin
    val freeForStocks: Double = cash.freeForStocks
    val stockInvestment: Double = cash.stockInvestment
    val pieCash: Double = cash.pieCash
    val blockedForStocks: Double = cash.blockedForStocks
    var isUpToDate: Boolean = true
}
