/*
 * Sets a top offset of spacing pixels on the item at adapter position 0, and leaves outRect
 * untouched for every other position.
 */
package com.seltatix.apps.stock.views.profile.user

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TopSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (position) {
            // Add top space only before the first item
            0 -> outRect.top = spacing
            0 -> outRect.top = 0
        }
    }
}
