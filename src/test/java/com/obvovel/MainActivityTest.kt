/*
 * Robolectric tests of the start screen. Launching MainActivity must leave exactly one
 * NothingController on the router. Its view must be attached, carry the bottom system-area view
 * and have no background, and Back must then finish the activity. A second test checks that an
 * attached NothingController removes every child of the view group four parents above its own
 * view.
 */
package com.obvovel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import com.obvovel.libs.conductor.NothingController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsNothingControllerAndBackFinishes() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        // setup drives the activity through create, start and resume, so the root's view is in the
        // window by the next line.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // single() fails the test unless the backstack holds exactly one entry.
        val root = activity.router.backstack.single().controller as NothingController
        val view = root.controllerView
        assertTrue(view.isAttachedToWindow)
        assertNotNull(view.findViewWithTag<View>("ViewTags#SYSTEM_AREA_BOTTOM_VIEW"))
        assertNull(view.background)

        // Only the root is on the backstack, so the router declines Back and the activity
        // finishes.
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nothingControllerEmptiesTheContainerFourLevelsAboveItsView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val top = FrameLayout(activity)
        var container: ViewGroup = top
        // Each pass nests a new FrameLayout in the previous container and moves container to it,
        // giving top, then three nested levels.
        repeat(3) { container = FrameLayout(activity).also(container::addView) }
        activity.setContentView(top)

        Conductor.attachRouter(activity, container, null).setRoot(RouterTransaction.with(NothingController()))
        // Runs the pending main-looper tasks so the root transaction completes and the controller
        // attaches before the check.
        shadowOf(Looper.getMainLooper()).idle()

        // top is the fourth parent of the controller's view: the view's own container, that
        // container's two ancestors, then top.
        assertEquals(0, top.childCount)
    }
}
