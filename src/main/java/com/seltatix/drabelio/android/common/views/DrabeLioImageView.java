/*
 * Image view that can fix its height from its measured width using an optional aspect ratio
 * attribute read from XML. The ratio is read once in the constructor; when it is absent, measuring
 * is left entirely to AppCompatImageView.
 */
package com.seltatix.drabelio.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.seltatix.drabelio.android.common.StyleableResources;

@SuppressWarnings("unused")
public class DrabeLioImageView extends AppCompatImageView {

    private Float aspectRatio = null;

    public DrabeLioImageView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        readAspectRatio(context, attrs);
    }

    private void readAspectRatio(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.aspectRatioAttrs, 0, 0);
        try {
            // -9.0 is the default returned when the attribute is not set; it is turned into null
            // so onMeasure takes the normal path.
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
        if (aspectRatio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is width divided by the ratio, truncated to an int: width 300 with ratio 1.5
            // gives an exact height of 200.
            int newHeight = (int) (newWidth / aspectRatio);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY));
        }
    }

}
