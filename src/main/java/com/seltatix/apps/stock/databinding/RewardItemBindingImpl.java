/*
 * Builds the reward item binding from an inflated root: the five named views are located by id and
 * the FrameLayout in slot 0 by its tag. No variables or observables exist, so executeBindings only
 * clears the dirty bits.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;

public class RewardItemBindingImpl extends RewardItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 come from these ids; slot 0, the FrameLayout, is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rewardDetailContainer, 1);
        sViewsWithIds.put(R.id.rewardImage, 2);
        sViewsWithIds.put(R.id.rewardTitle, 3);
        sViewsWithIds.put(R.id.applyButton, 4);
        sViewsWithIds.put(R.id.check, 5);
    }
    private final android.widget.FrameLayout container;

    public RewardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the bindings array size, for slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RewardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.seltatix.drabelio.android.common.views.DrabeLioImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Kept only so its lookup tag can be cleared.
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 marks everything dirty.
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
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the bits is what makes hasPendingBindings report
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
