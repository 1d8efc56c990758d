/*
 * Tests small helpers: phone number validation and masking, regex matching, dp to px conversion at
 * xhdpi, and AndroidBug5497Workaround, which resizes the content child as the visible display
 * height changes.
 */
package com.evnetix.common.utils

import android.app.Activity
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class UtilsTest {
    @Test
    fun stringsValidationAndDp() {
        // Accepted: 11 digits starting with 13, with or without the +86 prefix; rejected: a number
        // starting with 12, and one with only 10 digits.
        assertEquals(listOf(true, true, false, false),
            listOf("13812345678", "+8613812345678", "12812345678", "1381234567").map { StringUtils.isPhoneNumberValid(it) })
        assertEquals("138****5678", StringUtils.maskPhoneNumber("13812345678"))
        assertThrows(IllegalArgumentException::class.java) { StringUtils.maskPhoneNumber("123456") }
        assertEquals(listOf(true, false, false, false),
            listOf("\\d+" to "12", "\\d+" to "1a", ".*" to "", "[" to "x").map { ValidatorUtils.match(it.first, it.second) })
        // xhdpi has a density of 2, so 10 dp is 20 px.
        assertEquals(20f, 10f.dp)
    }

    @Test
    fun bug5497ResizesContentWhileKeyboardCoversAQuarter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val child = FrameLayout(activity).also { activity.setContentView(it) }
        AndroidBug5497Workaround.assistActivity(activity)
        val full = child.rootView.height
        // A display height of full minus 100, or full, leaves MATCH_PARENT (-1). Heights of a
        // third or a quarter of full set the child's height to exactly that value.
        val heights = listOf(full - 100, full / 3, full / 4, full).map {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(it)
            child.viewTreeObserver.dispatchOnGlobalLayout()
            child.layoutParams.height
        }
        assertEquals(listOf(-1, full / 3, full / 4, -1), heights)
    }
}
