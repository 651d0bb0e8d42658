/*
 * One access point for the analytics instance; each call passes its context to
 * FirebaseAnalytics.getInstance.
 */
package com.obvovel.libs.logs.helpers

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsSingleton {
    @JvmStatic
    fun getInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
