/*
 * Concrete binding for the filter item. A static table maps five view ids to slots 1 to 5,
 * mapBindings fills a six-slot array with the root LinearLayout at slot 0, and the constructor
 * casts those slots into the base class. The layout has no variables or expressions, so the dirty
 * flag only tracks whether a rebind has run since the last invalidation.
 */
package com.seltatix.drabelio.feature.store.search.fragment.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchViewIds;

public class StoreFilterItemBindingImpl extends StoreFilterItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to slot index. The slot numbers must agree with the casts in the private
     * constructor, or construction throws ClassCastException.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(StoreSearchViewIds.iconView, 1);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchBinding, 2);
        sViewsWithIds.put(StoreSearchViewIds.imageView, 3);
        sViewsWithIds.put(StoreSearchViewIds.titleView, 4);
        sViewsWithIds.put(StoreSearchViewIds.selectionCheckBox, 5);
    }

    // views
    private final LinearLayout root0;
    public StoreFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private long mDirtyFlags = -1L;
    /**
     * Slot 1 goes to iconView, 3 to the background image, 5 to the check box, 2 to the inner
     * layout and 4 to the title, matching the table above.
     */
    private StoreFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (AppCompatCheckBox) bindings[5]
                , (LinearLayout) bindings[2]
                , (DrabeLioTextView) bindings[4]
        );
        this.root0 = (LinearLayout) bindings[0];
        this.root0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
