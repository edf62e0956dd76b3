/*
 * Relative layout that can derive an exact height from its available width and an aspect ratio
 * attribute from XML. Both fields are public, so callers can change the ratio or switch it off at
 * runtime; a change takes effect on the next measure pass, since nothing here requests a new
 * layout.
 */
package com.seltatix.drabelio.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.seltatix.drabelio.android.common.StyleableResources;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DrabeLioRelativeLayout extends RelativeLayout {

    public Float aspectRatio = null;
    public boolean aspectRatioDisabled;

    public DrabeLioRelativeLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        readAspectRatio(context, attrs);
    }

    private void readAspectRatio(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.aspectRatioAttrs, 0, 0);
        try {
            // -9.0 is the default returned when the attribute is not set; it becomes null so
            // onMeasure measures normally.
            aspectRatio = a.getFloat(StyleableResources.aspectRatioIndex, -9.0f);
            if (aspectRatio == -9.0f) {
                aspectRatio = null;
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to normal measuring when no ratio was set or aspectRatioDisabled has switched
        // it off.
        if (aspectRatio == null || aspectRatioDisabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // For example width 500 with ratio 0.5 gives an exact height of 1000, while the width
            // spec passes through unchanged.
            int newHeight = (int) (newWidth / aspectRatio);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY));
        }
    }
}
