/*
 * Integer color resource ids; the autocomplete fragment uses the hint and text colors.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment;

public final class ColorIds {
    public static final int hintColor = 2131099782;
    public static final int textColor = 2131099783;
    public static final int dividerColor = 2131099784;
}
