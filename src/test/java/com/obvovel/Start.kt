package com.obvovel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start under Robolectric, its Android host here (not a test; the README runs it):
 * launches the manifest's launcher activity and prints the root controller and the screen's views.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        println("application: ${app.javaClass.name}")
        println("activity: ${activity.javaClass.name}")
        (activity as? MainActivity)?.let { println("root controller: ${it.router.backstack.first().controller.javaClass.name}") }
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        val id = if (view.id != View.NO_ID) " id=${view.resources.getResourceName(view.id)}" else ""
        println("$indent${view.javaClass.name}$id${view.tag?.let { " tag=$it" } ?: ""}")
        if (view is ViewGroup) for (index in 0 until view.childCount) print(view.getChildAt(index), "$indent  ")
    }
}
