package com.seltatix.drabelio.android.common.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpacing;
    private int rightSpacing;

    /**
     * Constructor for horizontal spacing decorator
     *
     * @param leftSpacing left item spacing
     * @param rightSpacing right item spacing
     */
    public HorizontalSpacingItemDecoration(int leftSpacing, int rightSpacing) {
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left spacing applies only where parent.getChildAdapterPosition(view) is 0, and right spacing only where it
        // equals the last adapter index. Because of the else-if, a single-item list gets left
        // spacing alone when both are set.
        if (leftSpacing > 0 && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftSpacing;
        } else if (rightSpacing > 0 && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() -1){
            outRect.right = rightSpacing;
        }
    }
}
