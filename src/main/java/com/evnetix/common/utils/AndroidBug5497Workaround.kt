/*
 * Listens to global layout passes on the activity's content child and reads the visible window
 * frame height. When the hidden part exceeds a quarter of the root height, it treats the keyboard
 * as shown and shrinks the child to the visible height. When the keyboard is gone, it restores the
 * saved height. usableHeightPrevious means only height changes trigger work.
 */
package com.evnetix.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {

    private val mChildOfContent: View
    private var usableHeightPrevious: Int = 0
    private val frameLayoutParams: FrameLayout.LayoutParams


    private var frameLayoutHeight = 0

    private var statusBarHeight = 0 // 状态栏高度
    private var navigationBarHeight = 0 // 底部虚拟键盘的高度

    init {
        // Requires the content frame to already have a child with FrameLayout.LayoutParams;
        // otherwise the cast or a null child throws.
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams

        // getIdentifier returns 0 when the dimension is absent, which leaves the height at 0.
        val statusBarHeightId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId > 0) {
            statusBarHeight = activity.resources.getDimensionPixelSize(statusBarHeightId)
        }

        val navigationBarId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (navigationBarId > 0) {
            navigationBarHeight = activity.resources.getDimensionPixelSize(navigationBarId)
        }
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() })
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val rootViewHeight = mChildOfContent.rootView.height // 获取根视图（整个窗口）的高度
            // Example: root 2000, visible 1100, status 60, navigation 100 gives 2000-1100-120-200
            // = 580 > 500, so the keyboard counts as shown. A visible height of 1840 gives -160,
            // so it counts as hidden.
            val heightDifference = rootViewHeight - usableHeightNow - statusBarHeight * 2 - navigationBarHeight * 2

            if (heightDifference > rootViewHeight / 4) {
                // 判断键盘弹起 keyboard probably just became visible; the original height is kept
                // only once, so a later change while it stays up does not overwrite it.
                if (frameLayoutHeight == 0) frameLayoutHeight = frameLayoutParams.height
                frameLayoutParams.height = usableHeightNow
            } else {
                // 键盘收回 keyboard probably just became hidden
                if (frameLayoutHeight != 0) {
                    frameLayoutParams.height = frameLayoutHeight
                }
            }
            mChildOfContent.requestLayout()
            // Recorded so that the next layout pass does nothing unless the visible height changes
            // again.
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        // The height of the window area left uncovered, which shrinks when the keyboard overlaps
        // it.
        return r.bottom - r.top
    }

    companion object {

        fun assistActivity(activity: Activity) {
            // The instance is not stored; the layout listener holds the only reference and keeps
            // it alive.
            AndroidBug5497Workaround(activity)
        }
    }

}
