/*
 * Drawable resource ids; ToolbarActivity sets drawableOne as its navigation icon.
 */
package com.seltatix.drabelio.android.common;

public final class DrawableResources {

    public static final int drawableOne = 2131230949;

    public static final int divider = 2131231166;
}
