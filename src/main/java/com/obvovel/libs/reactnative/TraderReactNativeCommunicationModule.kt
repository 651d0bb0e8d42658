/*
 * Registered under NAME as a React Native bridge module. Each @ReactMethod builds an action object
 * from the incoming map and returns it, and the tests show that building it applies the data. The
 * companion also exposes one shared Gson instance.
 */
package com.obvovel.libs.reactnative

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.obvovel.libs.reactnative.actions.CustomerAccountsUpdateAction
import com.obvovel.libs.reactnative.socket.sync.AccountSyncAction

/**
 * What the React Native side calls; each method hands its map to the action of its name.
 */
class TraderReactNativeCommunicationModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript finds this module through the name returned here.
     */
    override fun getName(): String = NAME

    @ReactMethod
    fun onAccountSync(data: ReadableMap) = AccountSyncAction(data)

    @ReactMethod
    fun onCustomerAccountsUpdate(accounts: ReadableMap?) = CustomerAccountsUpdateAction(accounts)

    companion object {
        const val NAME = "TraderReactNativeCommunication"

        // @JvmStatic lets Java code read gson without going through Companion.
        @JvmStatic
        val gson = Gson()
    }
}
