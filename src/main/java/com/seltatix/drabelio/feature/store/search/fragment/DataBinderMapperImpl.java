/*
 * Data-binding mapper for the store-search layouts. It maps three layout resource ids to local
 * codes 1 to 3, checks the root view's tag against the expected layout tag, and builds the
 * matching binding class. getLayoutId runs the reverse lookup from tag to layout id, and
 * convertBrIdToString names binding variables. collectDependencies lists three other module
 * mappers that the runtime also consults.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.feature.store.search.fragment.bindings.StoreFilterItemBindingImpl;
import com.seltatix.drabelio.feature.store.search.fragment.bindings.StoreSearchFooterBindingImpl;
import com.seltatix.drabelio.feature.store.search.fragment.bindings.StoreSearchPanelBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for unknown ids, so 0 means the
     * layout is not handled here.
     */
    private static final int LAYOUT_STORESEARCHDIALOGSTOREPERMISSION = 1;

    private static final int LAYOUT_STORESEARCHFILTERDIALOG = 2;

    private static final int LAYOUT_STORESEARCHITEMSTORE = 3;

    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(StoreSearchLayoutIds.storePermissionDialog, LAYOUT_STORESEARCHDIALOGSTOREPERMISSION);
        layoutIds.put(StoreSearchLayoutIds.filterDialog, LAYOUT_STORESEARCHFILTERDIALOG);
        layoutIds.put(StoreSearchLayoutIds.itemStore, LAYOUT_STORESEARCHITEMSTORE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Base-adapters, common and location module mappers; capacity 3 matches.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.common.DataBinderMapperImpl());
        result.add(new com.seltatix.drabelio.android.location.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: the filterDialog id gives 2; any id not put in the static block gives 0, and
        // the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is an error rather than a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_STORESEARCHDIALOGSTOREPERMISSION: {
                    // The storePermissionDialog layout is bound by StoreSearchFooterBindingImpl.
                    // The _0 suffix must match exactly; otherwise an IllegalArgumentException
                    // names the received tag.
                    if ("layout/store_search_dialog_store_permission_0".equals(tag)) {
                        return new StoreSearchFooterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for store_search_dialog_store_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_STORESEARCHFILTERDIALOG: {
                    // Example: tag layout/store_search_filter_dialog_0 with code 2 yields a
                    // StoreFilterItemBindingImpl.
                    if ("layout/store_search_filter_dialog_0".equals(tag)) {
                        return new StoreFilterItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for store_search_filter_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_STORESEARCHITEMSTORE: {
                    // The itemStore layout is bound by StoreSearchPanelBindingImpl.
                    if ("layout/store_search_item_store_0".equals(tag)) {
                        return new StoreSearchPanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for store_search_item_store is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked, and no multi-root binding is built, so a valid tag
        // still returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The null guard avoids a lookup with a null key; unknown tags also give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 and 6 have names; any other id gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(6, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Inverse of the tag checks in getDataBinder: each tag here must match the string compared
         * there for the same layout.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/store_search_dialog_store_permission_0", StoreSearchLayoutIds.storePermissionDialog);
            sKeys.put("layout/store_search_filter_dialog_0", StoreSearchLayoutIds.filterDialog);
            sKeys.put("layout/store_search_item_store_0", StoreSearchLayoutIds.itemStore);
        }
    }
}
