/*
 * Sets item offsets for a RecyclerView laid out by GridLayoutManager. getItemOffsets reads the
 * item's column and span width from its layout params and asks the span lookup whether the item
 * sits in the first span group. It passes all of this to setSpacing, which
 * StaggeredGridSpacingItemDecoration also uses.
 */
package com.evnetix.common.ext

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 网格列表间距，各列等宽；includeEdge 时四周也留出间距
 */
class GridSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager as GridLayoutManager
        val spanCount = manager.spanCount
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val firstRow = manager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
        outRect.setSpacing(lp.spanIndex, lp.spanSize, spanCount, firstRow, horizontalSpacing, verticalSpacing, includeEdge)
    }
}

/**
 * Splits the horizontal spacing so every column keeps the same width: column [column] spanning
 * [spanSize] of [spanCount] columns.
 */
internal fun Rect.setSpacing(
    column: Int, spanSize: Int, spanCount: Int, firstRow: Boolean,
    horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean
) {
    if (includeEdge) {
        // Each column loses the same total width: with 3 columns and 30 px, columns 0, 1 and 2 get
        // left/right 30/10, 20/20 and 10/30, so every item is 40 px narrower and each inner gap is
        // 30.
        left = horizontalSpacing - column * horizontalSpacing / spanCount
        right = (column + spanSize) * horizontalSpacing / spanCount
        top = if (firstRow) verticalSpacing else 0
        bottom = verticalSpacing
    } else {
        // Without edges the same case gives 0/20, 10/10 and 20/0, which is 20 px per item with
        // inner gaps still 30.
        left = column * horizontalSpacing / spanCount
        right = horizontalSpacing - (column + spanSize) * horizontalSpacing / spanCount
        top = if (firstRow) 0 else verticalSpacing
        bottom = 0
    }
}
