/*
 * Hosts the app's Conductor router over the window's content view and sends Back to that router
 * before the activity itself. The router exists only once onCreate has run. On a fresh start it
 * gets a NothingController root, and after a restore the saved backstack is kept.
 */
package com.obvovel

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.obvovel.libs.conductor.NothingController
import com.obvovel.libs.logs.util.FirebaseUserPropertiesHandler

class MainActivity : ComponentActivity() {
    lateinit var router: Router
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router = Conductor.attachRouter(this, requireViewById<ViewGroup>(android.R.id.content), savedInstanceState)
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(NothingController()))
        }
        // The handler instance is not kept; only its constructor runs, with this activity.
        FirebaseUserPropertiesHandler(this)
    }

    @Deprecated("Back goes to the router first; ComponentActivity deprecates this override")
    override fun onBackPressed() {
        // With only the root on the backstack, handleBack returns false and the default Back
        // finishes the activity, as MainActivityTest checks.
        if (!router.handleBack()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
