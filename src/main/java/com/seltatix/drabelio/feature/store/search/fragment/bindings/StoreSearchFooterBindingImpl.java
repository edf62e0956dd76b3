/*
 * Concrete binding that wires the footer's two buttons to a StorePermissionDialog. The constructor
 * maps fourteen slots, clears the tags on the card and buttons, creates two PositionClickListener
 * objects for positions 1 and 2, and invalidates. executeBindings then attaches them: the primary
 * button gets position 2 and the secondary button gets position 1. A click reaches onItemClick,
 * which reads mViewModel at that moment, so a later setViewModel takes effect without reattaching
 * listeners.
 */
package com.seltatix.drabelio.feature.store.search.fragment.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.drabelio.feature.store.search.fragment.BR;
import com.seltatix.drabelio.feature.store.search.fragment.StorePermissionDialog;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchViewIds;
import com.seltatix.drabelio.feature.store.search.fragment.click.PositionClickListener;

public class StoreSearchFooterBindingImpl extends StoreSearchFooterBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 13 come from view ids. Slots 0, 1 and 2 hold the root CardView, secondaryButton
     * and primaryButton, which have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(StoreSearchViewIds.storeSearchLeftTitle, 3);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchLeftSubtitle, 4);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchLeftRoot, 5);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchFilterDivider, 6);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchMiddlePrice, 7);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchMiddleRoot, 8);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchMiddleDivider, 9);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchMiddleNumber, 10);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchRightRoot, 11);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchRightDivider, 12);
        sViewsWithIds.put(StoreSearchViewIds.storeSearchRightTime, 13);
    }

    // views
    private final CardView cardView0;
    public StoreSearchFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Starts at -1, all bits set, so the binding begins dirty; invalidateAll in the constructor then
     * replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    private StoreSearchFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DrabeLioButton) bindings[2]
                , (View) bindings[6]
                , (View) bindings[9]
                , (View) bindings[12]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[11]
                , (DrabeLioButton) bindings[1]
                , (DrabeLioTextView) bindings[3]
                , (DrabeLioTextView) bindings[4]
                , (DrabeLioTextView) bindings[7]
                , (DrabeLioTextView) bindings[10]
                , (DrabeLioTextView) bindings[13]);
        // Tags on both buttons and the root card are reset to null once the slots are mapped.
        this.primaryButton.setTag(null);
        this.cardView0 = (CardView) bindings[0];
        this.cardView0.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        // Listeners are final and built once. The number passed in is the position that
        // onItemClick switches on.
        secondClickListener = new PositionClickListener(this, 2);
        // Sets flag 0x2 so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(StorePermissionDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StorePermissionDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    @Override
    public final void onItemClick(int position, android.view.View view) {
        boolean viewModelJavaLangObjectNull = false;
        switch (position) {
            case 1:
                StorePermissionDialog viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDenyClicked();
                }
                break;
            case 2:
                StorePermissionDialog viewModel2 = mViewModel;
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.onAllowClicked();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then works outside it. Example: right after
        // construction the flags are 0x2, so both listeners are set; after only setViewModel they
        // are 0x1 and nothing is set.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(secondClickListener);
            this.secondaryButton.setOnClickListener(firstClickListener);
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
