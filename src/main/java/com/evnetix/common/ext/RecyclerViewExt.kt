/*
 * Adds spacing decorations to a RecyclerView for linear, grid and staggered-grid layouts, passing
 * the gaps and the includeEdge flag through to the matching decoration class.
 */
package com.evnetix.common.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * Description: RecyclerView 间距扩展方法
 */

fun RecyclerView.setLinearItemSpacing(spacing: Int, includeEdge: Boolean = false) {
    // Each call adds another decoration, so calling it twice stacks the spacing.
    addItemDecoration(LinearSpacingItemDecoration(spacing, includeEdge))
}

fun RecyclerView.setGridItemSpacing(horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean = false) {
    addItemDecoration(GridSpacingItemDecoration(horizontalSpacing, verticalSpacing, includeEdge))
}

fun RecyclerView.setStaggeredGridItemSpacing(horizontalSpacing: Int, verticalSpacing: Int, includeEdge: Boolean = false) {
    addItemDecoration(StaggeredGridSpacingItemDecoration(horizontalSpacing, verticalSpacing, includeEdge))
}
