/*
 * Each constant holds a layout id from the app's R class. The field names drop the store_search_
 * prefix, and storePermissionDialog and storeSearchLayout also rename their layouts' remaining
 * words.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import com.olo.bubbas33.R;

/**
 * Layouts of the store search screen; DataBinderMapperImpl binds three of them.
 */
public final class StoreSearchLayoutIds {
    public static final int filterDialog = R.layout.store_search_filter_dialog;
    public static final int itemStore = R.layout.store_search_item_store;
    public static final int noStoreItem = R.layout.store_search_no_store_item;
    public static final int storePermissionDialog = R.layout.store_search_dialog_store_permission;
    public static final int storeSearchLayout = R.layout.store_search_fragment;
}
