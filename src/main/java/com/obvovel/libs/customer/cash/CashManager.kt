/*
 * Holds the latest cash snapshot for one kind of account, and Cfd and Eq are the only two
 * singletons that share this logic. onSync swaps in a new snapshot only when a field differs. It
 * broadcasts ACTION_LOADED only on the first load, or on the first load after clear(). Every
 * getter falls back to 0.0, 0 or false while no snapshot is held. common() picks the singleton
 * from the saved current account type.
 */
package com.obvovel.libs.customer.cash

import android.content.Intent
import com.obvovel.libs.broadcasts.broadcast
import com.obvovel.libs.customer.Customer
import com.obvovel.libs.customer.info.CustomerInfo
import kotlin.jvm.JvmStatic

sealed class CashManager private constructor() {

    protected var cash: CashWrapper? = null
        private set

    val total: Double
        get() = cash?.total ?: 0.0

    val ppl: Double
        get() = cash?.ppl ?: 0.0

    val forWithdraw: Double
        get() = cash?.freeForWithdraw ?: 0.0

    val result: Double
        get() = cash?.result ?: 0.0

    val hasData: Boolean
        get() = cash != null

    var isUpToDate: Boolean
        get() = cash?.isUpToDate ?: false
        set(value) {
            // Returns early when the flag already matches. With no snapshot held, nothing is
            // stored, but onIsUpToDateChanged still fires.
            if (cash != null && cash?.isUpToDate == value) return
            cash?.apply { isUpToDate = value }
            onIsUpToDateChanged(value)
        }

    fun clear() {
        cash = null
        onCleared()
    }

    fun onSync(newCash: CashWrapper?) {
        if (newCash == null) {
            return
        }

        if (cash === newCash) {
            // If we're trying to update using the same object, then it's an internal state change - skip checks
            return
        }

        val oldCash = cash
        // Moving from no snapshot to a snapshot is the only path that broadcasts, so later updates
        // send nothing until clear() resets cash.
        if (oldCash == null) {
            cash = newCash
            sendCashLoadedBroadcast()
            return
        }

        // Compares field by field; for example, if only ppl moves from 1.5 to 2.0, the new object
        // is stored, and otherwise the old reference is kept.
        val unchanged = newCash.isUpToDate == oldCash.isUpToDate &&
                newCash.free == oldCash.free &&
                newCash.total == oldCash.total &&
                newCash.indicator == oldCash.indicator &&
                newCash.ppl == oldCash.ppl &&
                newCash.freeForWithdraw == oldCash.freeForWithdraw &&
                newCash.result == oldCash.result &&
                newCash.margin == oldCash.margin &&
                newCash.freeForStocks == oldCash.freeForStocks &&
                newCash.stockInvestment == oldCash.stockInvestment &&
                newCash.pieCash == oldCash.pieCash &&
                newCash.blockedForStocks == oldCash.blockedForStocks

        if (unchanged) {
            // Nothing changed - keep the current object
            return
        }

        cash = newCash
    }

    private fun sendCashLoadedBroadcast() {
        broadcast(Intent(ACTION_LOADED))
    }

    protected open fun onCleared() = Unit

    protected open fun onIsUpToDateChanged(isUpToDate: Boolean) = Unit

    object Cfd : CashManager() {
        val free: Double
            get() = cash?.free ?: 0.0

        val margin: Double
            get() = cash?.margin ?: 0.0

        val indicator: Int
            get() = cash?.indicator ?: 0
    }

    object Eq : CashManager() {
        val freeForStocks: Double
            get() = cash?.freeForStocks ?: 0.0

        /**
         * Adds pie cash to stock investment; for example, 100.0 invested plus 20.0 pie cash
         * reports 120.0.
         */
        val stockInvestment: Double
            get() = (cash?.stockInvestment ?: 0.0) + (cash?.pieCash ?: 0.0)
    }

    companion object {
        const val ACTION_LOADED = "CashManager#ACTION_LOADED"

        @JvmStatic
        fun common(): CashManager =
            when (Customer.savedInfo.currentAccount.type) {
                // Any account type other than CFD maps to Eq.
                CustomerInfo.Type.CFD -> Cfd
                else -> Eq
            }
    }
}
