/*
 * Both calls clear only the CashManager chosen by the current account type.
 */
package com.obvovel.libs.customer.operations

import com.obvovel.libs.customer.cash.CashManager

object SeniorManager {
    fun initManagers() {
        clearManagers()
    }

    fun clearManagers() {
        CashManager.common().clear()
    }
}
