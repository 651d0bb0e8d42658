/*
 * Extension properties on CashManager that give a withdrawable amount for each account kind and
 * tell whether any tracked balance is nonzero.
 */
package com.obvovel.libs.customer.cash

import com.obvovel.libs.customer.Customer
import com.obvovel.libs.customer.info.CustomerInfo
import kotlin.math.abs

val CashManager.freeForWithdraw: Double
    get() = when (this) {
        is CashManager.Cfd -> free
        is CashManager.Eq -> freeForStocks
    }

val CashManager.hasFundedEver: Boolean
    get() {
        if (!hasData) return false
        val cfdFundByCash: Double = abs(freeForWithdraw)
        val cfdFundByMargin: Double = abs(CashManager.Cfd.margin)
        val eqFund: Double = if (Customer.info.currentAccount.type == CustomerInfo.Type.CFD) 0.0 else abs(CashManager.Eq.stockInvestment)
        // Absolute values are summed so negative balances still count; for example, a total of
        // -5.0 alone gives 5.0 > 0.0, which is true.
        return cfdFundByCash + cfdFundByMargin + eqFund + abs(total) + abs(result) > 0.0
    }
