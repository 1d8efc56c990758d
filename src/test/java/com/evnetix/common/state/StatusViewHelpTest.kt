/*
 * Tests StatusViewHelp, which wraps a target view in a container that carries a status overlay
 * with a tips text and a refresh button. setStatus picks the text and the refresh button's
 * visibility and keeps the refresh listener. The empty-list helpers show the overlay only for an
 * empty result. A second test checks the delegate that renders the empty state as a
 * MultiTypeAdapter row.
 */
package com.evnetix.common.state

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.evnetix.common.R
import com.evnetix.common.databinding.StatusViewLayoutBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatusViewHelpTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun overlayShowsStatesAndKeepsRefreshListener() {
        val target = View(ctx)
        val parent = FrameLayout(ctx).apply { addView(target) }
        val help = StatusViewHelp(target)
        var refreshed = 0
        help.setStatus(ViewStatus.EMPTY_DATA) { refreshed++ }
        // The target now has a new wrapper as parent, and that wrapper took the target's place as
        // the frame's first child.
        assertSame(target.parent, parent.getChildAt(0))
        val tips = parent.findViewById<TextView>(R.id.tv_tips)
        val refresh = parent.findViewById<TextView>(R.id.tv_refresh)
        val overlay = tips.parent as View
        assertEquals("暂无数据", tips.text)
        // The listener given with EMPTY_DATA is kept when NETWORK_ERROR is set without one, so
        // both clicks count and refreshed ends at 2.
        refresh.performClick()
        help.setStatus(ViewStatus.NETWORK_ERROR)
        assertEquals("网络异常，请刷新重试", tips.text)
        assertEquals(View.VISIBLE, refresh.visibility)
        refresh.performClick()
        assertEquals(2, refreshed)
        help.setStatus(ViewStatus.RESULT_VIEW)
        assertEquals(View.GONE, overlay.visibility)

        // The overlay shows only when the flag is true and the list is null or empty: true with []
        // shows, true with [1] hides, true with null shows, false with [] hides.
        val shown = listOf(true to emptyList(), true to listOf(1), true to null, false to emptyList<Any>()).map {
            help.setListEmptyData(it.first, it.second)
            overlay.visibility == View.VISIBLE
        }
        assertEquals(listOf(true, false, true, false), shown)
    }

    @Test
    fun emptyDataDelegateBindsThroughMultiTypeAdapter() {
        val adapter = MultiTypeAdapter(listOf("none"))
        // Registers the empty-data delegate on the adapter; once laid out, row 0 binds as the
        // status layout with its tips set and refresh hidden.
        StatusViewHelp(View(ctx)).setDetailsListEmptyData(true, null, adapter, 0)
        val rv = RecyclerView(ctx).apply { layoutManager = LinearLayoutManager(ctx); this.adapter = adapter }
        rv.measure(0, 0)
        rv.layout(0, 0, 300, 1000)
        val item = StatusViewLayoutBinding.bind(rv.getChildAt(0))
        assertEquals("暂无数据", item.tvTips.text)
        assertEquals(View.GONE, item.tvRefresh.visibility)
    }
}
