/*
 * Color resource ids; ToolbarActivity turns colorTwo and colorThree into colors through
 * ContextCompat.getColor.
 */
package com.seltatix.drabelio.android.common;

public final class ColorResources {

    public static final int datePickerAccent = 2131099757;

    public static final int colorTwo = 2131099774;

    public static final int colorThree = 2131099775;
}
