/*
 * Public int constants: three are fixed literals, and three copy fields of the generated R.dimen
 * class, so those follow whatever the resource build assigns.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import com.olo.bubbas33.R;

public final class StoreSearchDimenIds {
    public static final int searchBarHeight = 2131165838;
    public static final int searchIconSize = 2131165839;
    public static final int searchPadding = 2131165841;
    public static final int defaultLatitude = R.dimen.store_search_default_latitude;
    public static final int defaultLongitude = R.dimen.store_search_default_longitude;
    public static final int mapHeight = R.dimen.store_search_map_height;
}
