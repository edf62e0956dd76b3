/*
 * Public int constants: four fixed literals plus one copied from the generated R.drawable class,
 * which tracks the resource build.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import com.olo.bubbas33.R;

public final class StoreSearchDrawableIds {
    public static final int searchIcon = 2131231005;
    public static final int clearIcon = 2131231006;
    public static final int backIcon = 2131231009;
    public static final int micIcon = 2131231010;
    public static final int userLocationIcon = R.drawable.store_search_user_location_icon;
}
