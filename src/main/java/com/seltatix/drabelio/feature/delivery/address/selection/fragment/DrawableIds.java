/*
 * Integer drawable resource id for the clear icon used by the search field.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment;

public final class DrawableIds {
    public static final int clearIcon = 2131230909;
}
