/*
 * Reads the platform status bar height dimension by its name.
 */
package com.evnetix.common.utils

import android.content.Context

object ScreenUtils {

    /**
     * 状态栏高度(px)，取不到时为 0
     */
    fun getStatusHeight(context: Context): Int {
        // getIdentifier returns 0 when no such dimension exists.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
