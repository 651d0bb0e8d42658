package com.obvovel.libs.conductor

import android.view.View
import android.view.ViewGroup
import com.obvovel.R

/**
 * A controller with an empty layout that does not handle back events.
 */
class NothingController : BaseController() {
    override val layoutId = R.layout.controller_nothing

    override fun initViews() {
        super.initViews()

        // Only the container four levels above the content view is of interest here.
        val topContainer = contentView?.parent?.parent?.parent?.parent as? ViewGroup

        // With fewer than four ancestors or a non-ViewGroup one, the cast yields null and the
        // container is left as is.
        topContainer?.let { container ->
            container.removeAllViews()
            // The listener returns false, so touches stay unconsumed.
            container.setOnTouchListener { _, _ -> false }
        }

        controllerView.run {
            // Marker view tagged as the bottom system area view.
            val bottomView = View(activity).apply { tag = "ViewTags#SYSTEM_AREA_BOTTOM_VIEW" }
            addView(bottomView)

            // Clear the background of this controller.
            setBackgroundResource(0)
        }
    }

    override fun handleBack(): Boolean {
        return false
    }
}
