/*
 * Stand-in for com.rengwuxian.materialedittext:library 2.1.4 (MaterialEditText): the served AAR
 * extends the old support library's android.support.v7.widget.AppCompatEditText, which is not on
 * this class path. Here it is the AndroidX AppCompatEditText the layouts can inflate.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
