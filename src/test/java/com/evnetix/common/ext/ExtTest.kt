/*
 * Tests AppExit's two-press exit, the Fragment.show extension and the spacing decorations for
 * linear, grid and staggered grids. offsets builds a RecyclerView 300 px wide with items 50 px
 * tall and lays it out once. It then reads each item's decoration insets as Rect(left, top, right,
 * bottom), so each expected list gives the insets in position order.
 */
package com.evnetix.common.ext

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnetix.common.base.PlainActivity
import com.evnetix.common.base.PlainBindingFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** AppExit, Fragment.show and the RecyclerView spacing extensions. */
@RunWith(RobolectricTestRunner::class)
class ExtTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun appExitNeedsSecondPressWithinTwoSeconds() {
        val calls = mutableListOf<String>()
        // Trace: press, then 1999 ms pass; the second press falls inside the window and exits; 1
        // ms later a third press gives the tip again, so an exit starts the count over.
        listOf(1999L, 1, 2000).forEach {
            AppExit.onBackPressed(Robolectric.buildActivity(Activity::class.java).get(), { calls += "tip" }, { calls += "exit" })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(it))
        }
        assertEquals(listOf("tip", "exit", "tip"), calls)
    }

    @Test
    fun fragmentShowAddsOnceThenRemoves() {
        val fm = Robolectric.buildActivity(PlainActivity::class.java).setup().get().supportFragmentManager
        val first = PlainBindingFragment()
        // Adding first gives [first]. A second instance passed true leaves [first]. A new instance
        // passed false removes it and leaves an empty list, so show does not match fragments by
        // instance.
        val added = listOf(first to true, PlainBindingFragment() to true, PlainBindingFragment() to false).map {
            it.first.show(fm, android.R.id.content, it.second)
            fm.executePendingTransactions()
            fm.fragments.filterIsInstance<PlainBindingFragment>()
        }
        assertEquals(listOf(listOf(first), listOf(first), listOf()), added)
    }

    private fun offsets(lm: RecyclerView.LayoutManager, count: Int, decorate: RecyclerView.() -> Unit): List<Rect> {
        val rv = RecyclerView(ctx).apply { layoutManager = lm; decorate() }
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {}
            override fun onCreateViewHolder(p: ViewGroup, t: Int) =
                object : RecyclerView.ViewHolder(View(ctx).apply { layoutParams = ViewGroup.LayoutParams(-1, 50) }) {}
        }
        // A measure spec of zero is UNSPECIFIED; layout then fixes the size at 300 by 1000, which
        // is tall enough for every item to be laid out.
        rv.measure(0, 0)
        rv.layout(0, 0, 300, 1000)
        // findViewByPosition must find every position, so count times 50 px plus spacing has to
        // fit in the 1000 px height.
        return List(count) { with(lm) { findViewByPosition(it)!!.let { v ->
            Rect(getLeftDecorationWidth(v), getTopDecorationHeight(v), getRightDecorationWidth(v), getBottomDecorationHeight(v)) } } }
    }

    @Test
    fun spacingDecorationsOffsets() {
        // Linear spacing 10 with the edge flag on gives every item 10 on the left, top and right,
        // and only the last item a 10 bottom.
        assertEquals(listOf(Rect(10, 10, 10, 0), Rect(10, 10, 10, 0), Rect(10, 10, 10, 10)),
            offsets(LinearLayoutManager(ctx), 3) { setLinearItemSpacing(10, true) })
        // Three columns with a horizontal spacing of 30: each column gets left plus right equal to
        // 20, as 0/20, 10/10 and 20/0. Position 3 starts the second row and gets a top of 20.
        assertEquals(listOf(Rect(0, 0, 20, 0), Rect(10, 0, 10, 0), Rect(20, 0, 0, 0), Rect(0, 20, 20, 0)),
            offsets(GridLayoutManager(ctx, 3), 4) { setGridItemSpacing(30, 20) })
        // Two spans with 20 horizontal, 10 vertical and the edge flag on: span 0 gets 20 left and
        // 10 right, span 1 gets 10 left and 20 right. Only the first row gets a top of 10, and
        // every item gets a bottom of 10.
        assertEquals(listOf(Rect(20, 10, 10, 10), Rect(10, 10, 20, 10), Rect(20, 0, 10, 10)),
            offsets(StaggeredGridLayoutManager(2, 1), 3) { setStaggeredGridItemSpacing(20, 10, true) })
    }
}
