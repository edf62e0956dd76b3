/*
 * Concrete binding for a panel layout with no variables. A static table maps thirteen view ids to
 * slots 1 to 13, mapBindings fills fourteen slots with the root FrameLayout at slot 0, and the
 * constructor casts the slots into the base class, which discards them. executeBindings has
 * nothing to bind and only clears the dirty flag.
 */
package com.seltatix.drabelio.feature.store.search.fragment.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchViewIds;

public class StoreSearchPanelBindingImpl extends StoreSearchPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Most ids share names with the base parameters, but the imageView and titleView slots feed
     * clearIcon and searchTitle.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(StoreSearchViewIds.noPermissionSearchView, 1);
        sViewsWithIds.put(StoreSearchViewIds.loaderView, 2);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchTitle, 3);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchDescription, 4);
        sViewsWithIds.put(StoreSearchViewIds.shimmerBarOne, 5);
        sViewsWithIds.put(StoreSearchViewIds.searchInput, 6);
        sViewsWithIds.put(StoreSearchViewIds.searchView, 7);
        sViewsWithIds.put(StoreSearchViewIds.imageView, 8);
        sViewsWithIds.put(StoreSearchViewIds.titleView, 9);
        sViewsWithIds.put(StoreSearchViewIds.searchIcon, 10);
        sViewsWithIds.put(StoreSearchViewIds.searchBack, 11);
        sViewsWithIds.put(StoreSearchViewIds.shimmerBar, 12);
        sViewsWithIds.put(StoreSearchViewIds.shimmerBarTwo, 13);
    }

    // views
    private final android.widget.FrameLayout rootFrame;
    public StoreSearchPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each slot is cast to the type its base parameter expects. For example, slot 13 must be a
     * Button and slot 2 a FrameLayout, otherwise construction throws ClassCastException.
     */
    private StoreSearchPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[10]
                , (DrabeLioTextView) bindings[6]
                , (DrabeLioTextView) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (AppCompatImageView) bindings[12]
                , (DrabeLioTextView) bindings[5]
                , (Button) bindings[13]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (DrabeLioTextView) bindings[4]
                , (DrabeLioTextView) bindings[3]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Leaves flag 0x1 pending until the first executeBindings.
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
