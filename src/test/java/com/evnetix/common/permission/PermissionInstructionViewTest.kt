/*
 * Tests the permission banner that attachPermissionView adds to an activity's content frame. For
 * the camera permission it shows explanatory text placed just below the status bar. For INTERNET
 * it shows nothing and takes down the banner already shown. An upward swipe hides it, and
 * destroying the activity clears the static field that holds it.
 */
package com.evnetix.common.permission

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.evnetix.common.R
import com.evnetix.common.utils.ScreenUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionInstructionViewTest {
    @Test
    fun bannerShowsReasonAndSwipeUpHidesIt() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        // Reflection reads the private static field holding the shown banner; get(null) works
        // because the field is static.
        val shown = PermissionInstructionView::class.java.getDeclaredField("instructionView").apply { isAccessible = true }
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        fun banner() = (0 until content.childCount).map(content::getChildAt).filterIsInstance<PermissionInstructionView>()

        PermissionInstructionView.attachPermissionView(activity, Manifest.permission.CAMERA)
        val view = banner().single()
        assertTrue(view.findViewById<TextView>(R.id.tv_explain).text.startsWith("您的应用需要访问相机"))
        assertEquals(ScreenUtils.getStatusHeight(activity), (view.layoutParams as FrameLayout.LayoutParams).topMargin)

        // After this call no banner remains, so the camera banner is removed even though INTERNET
        // adds none of its own.
        PermissionInstructionView.attachPermissionView(activity, Manifest.permission.INTERNET)
        assertTrue(banner().isEmpty())

        PermissionInstructionView.attachPermissionView(activity, Manifest.permission.RECORD_AUDIO)
        val audio = banner().single()
        // Down at y 200, move to 150 and up at 100, each 10 ms apart: a 100 px upward drag.
        listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (action, y) -> audio.onTouchEvent(MotionEvent.obtain(0, 10L * i, action, 10f, y, 0)) }
        // Removal completes on the main looper, so 500 ms of looper time are run before the banner
        // is checked as gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(banner().isEmpty())

        PermissionInstructionView.attachPermissionView(activity, Manifest.permission.CAMERA)
        controller.destroy()
        assertNull(shown.get(null))
    }
}
