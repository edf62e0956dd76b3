package com.seltatix.drabelio.feature.store.search.fragment;

/**
 * Compile-time constants; users inline these values and need recompiling when one changes.
 */
public final class StoreSearchDimenIds {
    public static final int searchBarHeight = 2131165838;
    public static final int searchIconSize = 2131165839;
    public static final int searchPadding = 2131165841;
}
