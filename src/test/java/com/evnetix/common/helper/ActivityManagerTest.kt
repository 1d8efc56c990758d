/*
 * Creates two PlainActivity screens and checks that finishAllBottomActivities finishes only the
 * older one, and that finishAllActivities then finishes the newest as well.
 */
package com.evnetix.common.helper

import com.evnetix.common.base.PlainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityManagerTest {
    @Test
    fun finishesAllButTopThenAll() {
        // bottom is created first, so top is the most recent activity.
        val (bottom, top) = List(2) { Robolectric.buildActivity(PlainActivity::class.java).setup().get() }
        ActivityManager.finishAllBottomActivities()
        assertTrue(bottom.isFinishing)
        assertFalse(top.isFinishing)
        ActivityManager.finishAllActivities()
        assertTrue(top.isFinishing)
    }
}
