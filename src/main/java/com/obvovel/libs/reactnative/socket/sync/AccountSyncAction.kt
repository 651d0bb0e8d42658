/*
 * Handles an account sync pushed over the bridge. The map is converted to JSON, parsed by the
 * shared Gson into AccountSync and wrapped, and any cash it holds goes to the common CashManager's
 * onSync.
 */
package com.obvovel.libs.reactnative.socket.sync

import com.facebook.react.bridge.ReadableMap
import com.obvovel.libs.customer.cash.CashManager
import com.obvovel.libs.reactnative.TraderReactNativeCommunicationModule
import com.obvovel.libs.reactnative.socket.account.AccountSync
import com.obvovel.libs.reactnative.socket.account.AccountSyncWrapper
import com.obvovel.libs.reactnative.utils.toJsonObject

object AccountSyncAction : (ReadableMap) -> Unit {
    override fun invoke(data: ReadableMap) {
        val wrapper = TraderReactNativeCommunicationModule.gson.fromJson(
            data.toJsonObject(),
            AccountSync::class.java
        ).let { AccountSyncWrapper(it) }

        // A sync without cash changes nothing.
        wrapper.cash?.let { CashManager.common().onSync(it) }
    }
}
