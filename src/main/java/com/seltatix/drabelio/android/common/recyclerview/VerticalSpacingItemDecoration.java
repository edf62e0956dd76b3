/*
 * Gives every RecyclerView item the same top or bottom offset, with no check of the item's
 * position, so the gap appears around each item rather than only at the list ends.
 */
package com.seltatix.drabelio.android.common.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int topSpacing;
    private int bottomSpacing;

    /**
     * Constructor for vertical spacing decorator
     *
     * @param topSpacing top item spacing
     * @param bottomSpacing bottom item spacing
     */
    public VerticalSpacingItemDecoration(int topSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Because of the else-if, a positive top spacing wins and bottom spacing is then never
        // applied; bottom applies only when top is zero or less.
        if (topSpacing > 0) {
            outRect.top = topSpacing;
        } else if (bottomSpacing > 0) {
            outRect.bottom = bottomSpacing;
        }
    }
}
