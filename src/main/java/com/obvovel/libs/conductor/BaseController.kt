package com.obvovel.libs.conductor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller

/**
 * Inflates [layoutId] as [controllerView]; [contentView] is set once that view is first attached,
 * and [initViews] runs then, so the views already stand in their screen.
 */
abstract class BaseController : Controller() {
    abstract val layoutId: Int

    var contentView: View? = null
        private set

    lateinit var controllerView: ViewGroup
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        controllerView = inflater.inflate(layoutId, container, false) as ViewGroup
        return controllerView
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        if (contentView == null) {
            contentView = view
            initViews()
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        contentView = null
    }

    open fun initViews() = Unit
}
