/*
 * Integer layout resource ids for the fragment and an item layout.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment;

public final class LayoutIds {
    public static final int layoutFragment = 2131558480;
    public static final int layoutItem = 2131558481;
}
