package com.seltatix.apps.stock.views.profile.user

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing below the last adapter item only.
 */
class BottomSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With one item, the last-item branch matches first, so that item still gets the spacing.
        when (position) {
            // Add bottom space only after the last item
            state.itemCount - 1 -> outRect.bottom = spacing
            // Ensure no bottom space for the first item
            0 -> outRect.bottom = 0
        }
    }
}
