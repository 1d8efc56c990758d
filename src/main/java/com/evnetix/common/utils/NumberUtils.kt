/*
 * Converts dp to pixels with system display metrics; 8f.dp at density 2 gives 16f.
 */
package com.evnetix.common.utils

import android.content.res.Resources
import android.util.TypedValue

val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
