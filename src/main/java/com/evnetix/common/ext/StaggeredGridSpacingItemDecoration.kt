/*
 * Applies the column split of setSpacing to a StaggeredGridLayoutManager list, taking the column
 * from the item's span index.
 */
package com.evnetix.common.ext

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Description: 瀑布流列表间距，各列等宽；includeEdge 时四周也留出间距
 */
class StaggeredGridSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // A full-span item counts as covering every column from its span index, and the first
        // spanCount adapter positions count as the first row.
        val spanSize = if (lp.isFullSpan) spanCount else 1
        outRect.setSpacing(lp.spanIndex, spanSize, spanCount, position < spanCount, horizontalSpacing, verticalSpacing, includeEdge)
    }
}
