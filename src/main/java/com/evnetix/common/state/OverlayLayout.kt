package com.evnetix.common.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Takes the target view's place in its parent (same index and layout params) and holds the target,
 * so an overlay view can lie over it.
 */
class OverlayLayout(context: Context) : FrameLayout(context) {

    private var mOverlayView: View? = null

    fun attachTo(target: View) {
        // The target must already sit in a ViewGroup, or this cast throws.
        val parent = target.parent as ViewGroup
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        // Removed first, because a view can have only one parent.
        parent.removeViewAt(index)
        addView(target, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Same index and params, so siblings keep their order and their layout.
        parent.addView(this, index, params)
    }

    fun setOverlayView(view: View) {
        // Only one overlay is held at a time. It is added after the target, so it draws on top.
        mOverlayView?.let { removeView(it) }
        mOverlayView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showOverlay() {
        // Does nothing until setOverlayView has been called.
        mOverlayView?.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        mOverlayView?.visibility = View.GONE
    }
}
