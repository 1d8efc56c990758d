/*
 * Checks that ScaleTransitionPagerTitleView scales between full size and a minimum as it enters
 * and leaves, and turns fake bold on when selected and off when deselected while bold selection is
 * enabled.
 */
package com.evnetix.common.widget.tablayout

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScaleTransitionPagerTitleViewTest {
    @Test
    fun scalesOnEnterAndLeaveAndBoldsSelected() {
        val v = ScaleTransitionPagerTitleView(RuntimeEnvironment.getApplication())
        v.onEnter(0, 2, 0.5f, true)
        // Entering at 0.5 gives 0.875 and fully leaving gives 0.75, so the minimum is 0.75 and
        // entering gives 0.75 plus 0.25 times the fraction.
        assertEquals(listOf(0.875f, 0.875f), listOf(v.scaleX, v.scaleY))
        v.onLeave(0, 2, 1f, true)
        assertEquals(listOf(0.75f, 0.75f), listOf(v.scaleX, v.scaleY))
        v.setSelectTextStyleBold(true)
        v.onSelected(0, 2)
        assertTrue(v.paint.isFakeBoldText)
        v.onDeselected(0, 2)
        assertFalse(v.paint.isFakeBoldText)
    }
}
