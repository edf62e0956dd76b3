package com.seltatix.drabelio.android.common.utils;

import android.widget.TextView;

/**
 * Text helpers for TextViews.
 */
public class TextViewUtils {

    /**
     * A null view does nothing.
     */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
