/*
 * Sets the Firebase user property user_ready_to_trade once cash data exists. If the current
 * CashManager already holds data, it writes at once. Otherwise it registers for ACTION_LOADED,
 * writes on each broadcast, and unregisters when the lifecycle owner is destroyed.
 */
package com.obvovel.libs.logs.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.obvovel.MainApplication
import com.obvovel.libs.broadcasts.registerFor
import com.obvovel.libs.broadcasts.unregister
import com.obvovel.libs.customer.Customer
import com.obvovel.libs.customer.cash.CashManager
import com.obvovel.libs.logs.helpers.FirebaseAnalyticsSingleton

class FirebaseUserPropertiesHandler(lifecycleOwner: LifecycleOwner) {
    private var receiver: BroadcastReceiver? = null

    init {
        if (!tryToSetCashRelatedUserProperties()) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    tryToSetCashRelatedUserProperties()
                }
            }

            registerFor(receiver, CashManager.ACTION_LOADED)
            this.receiver = receiver

            // The observer is attached only when a receiver was registered, so the immediate path
            // leaves nothing to clean up.
            lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyed() {
                    unregister(receiver)
                }
            })
        }
    }

    private fun tryToSetCashRelatedUserProperties(): Boolean {
        // Returns false without writing while no snapshot is loaded; once one is, the property is
        // "false" whenever customer info is missing.
        if (!CashManager.common().hasData) return false

        FirebaseAnalyticsSingleton.getInstance(MainApplication.getAppContext())
                .setUserProperty("user_ready_to_trade",
                        if (Customer.hasInfo && Customer.info.isReadyToTrade) "true" else "false")
        return true
    }
}
