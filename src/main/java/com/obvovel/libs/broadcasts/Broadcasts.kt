package com.obvovel.libs.broadcasts

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.obvovel.MainApplication

/**
 * Broadcasts that stay inside the app: sent to its own package, received only from it.
 */
fun broadcast(intent: Intent) {
    val context = MainApplication.getAppContext()
    context.sendBroadcast(intent.setPackage(context.packageName))
}

fun registerFor(receiver: BroadcastReceiver, action: String) {
    ContextCompat.registerReceiver(
        MainApplication.getAppContext(), receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED
    )
}

fun unregister(receiver: BroadcastReceiver) {
    MainApplication.getAppContext().unregisterReceiver(receiver)
}
