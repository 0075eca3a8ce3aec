package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing for a vertical list: [spacing] between rows (and above the first and below the last with [includeEdge]), [edge] at the sides. */
class LinearSpacingItemDecoration(private val spacing: Int, private val edge: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = edge
        outRect.right = edge
        outRect.top = if (includeEdge && position == 0) spacing else 0
        outRect.bottom = if (includeEdge || position < state.itemCount - 1) spacing else 0
    }
}
