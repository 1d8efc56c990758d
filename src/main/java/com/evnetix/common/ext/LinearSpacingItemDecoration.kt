/*
 * Gives a linear list a gap of spacing before every item but the first; with includeEdge, the
 * first item, the last item and both cross-axis sides get spacing too.
 */
package com.evnetix.common.ext

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 线性列表间距，includeEdge 时四周也留出间距
 */
class LinearSpacingItemDecoration(private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val edge = if (includeEdge) spacing else 0
        val start = if (position == 0) edge else spacing
        val end = if (position == state.itemCount - 1) edge else 0
        // A missing or non-linear layout manager gives null here, so the offsets fall back to the
        // vertical layout.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(start, edge, end, edge) else outRect.set(edge, start, edge, end)
    }
}
