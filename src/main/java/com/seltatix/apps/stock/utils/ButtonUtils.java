package com.seltatix.apps.stock.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Styles the text of a button or text view that a layout binding sets up.
 */
public class ButtonUtils {

    /**
     * true underlines the text, the way the app marks a text that can be tapped; false removes the
     * underline.
     */
    public static void applyStyle(TextView view, boolean underline) {
        if (underline) {
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            view.setPaintFlags(view.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
