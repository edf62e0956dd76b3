/*
 * Concrete binding for the favorite-orders empty row. It has one view, no variables and no
 * observed fields, so its dirty-flag cycle only tracks whether a rebind is pending. The
 * constructor maps the single root view, clears its tag and requests the first bind, and
 * executeBindings then just clears the flag.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FavoriteOrdersEmptyBindingImpl extends FavoriteOrdersEmptyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views need id lookup; the only view is the root at slot 0.
        sViewsWithIds = null;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public FavoriteOrdersEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the layout binds only its root EmptyStateView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FavoriteOrdersEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.seltatix.toolkit.views.EmptyStateView) bindings[0]
        );
        this.emptyState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the binding dirty; nothing else is tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any variable id without storing anything, since the layout declares no
        // variables.
        return variableSet;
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
    protected void executeBindings() {
        // There are no expressions to evaluate, so binding only marks the state clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
