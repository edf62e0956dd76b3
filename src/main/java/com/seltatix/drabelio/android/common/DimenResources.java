/*
 * Dimension resource id constant holding a title text size.
 */
package com.seltatix.drabelio.android.common;

public final class DimenResources {

    public static final int titleTextSize = 2131165306;
}
