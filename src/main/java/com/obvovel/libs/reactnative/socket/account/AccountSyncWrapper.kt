/*
 * Holds the sync's cash as a CashWrapper, or null when the sync or its cash is absent.
 */
package com.obvovel.libs.reactnative.socket.account

import com.obvovel.libs.customer.cash.CashWrapper

internal class AccountSyncWrapper(rest: AccountSync?) {
    val cash: CashWrapper? = rest?.cash?.let { CashWrapper(it) }
}
