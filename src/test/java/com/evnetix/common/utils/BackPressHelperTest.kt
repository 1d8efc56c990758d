/*
 * Checks MainActivity's back handling: the first press shows the second-press hint and leaves the
 * activity open, and a second press right after it finishes the activity.
 */
package com.evnetix.common.utils

import com.galvivia.mm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** MainActivity's double back to exit. */
@RunWith(RobolectricTestRunner::class)
class BackPressHelperTest {
    @Test
    fun secondPressExits() {
        // The last press time is shared by every screen and test; start from none.
        BackPressHelper::class.java.getDeclaredField("lastBackPressTime").apply { isAccessible = true }.setLong(null, 0L)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // This press follows at once, inside the window that BackPressHelper measures from
        // lastBackPressTime.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
