/*
 * Abstract ViewDataBinding base that receives from its subclass every view found in an inflated
 * layout. Only the two buttons are kept as fields, and the bound StorePermissionDialog lives in
 * mViewModel.
 */
package com.seltatix.drabelio.feature.store.search.fragment.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.drabelio.feature.store.search.fragment.StorePermissionDialog;

public abstract class StoreSearchFooterBinding extends ViewDataBinding {
    public final DrabeLioButton primaryButton;
    public final DrabeLioButton secondaryButton;
    /**
     * Read by the subclass at click time and may be null, in which case button clicks do nothing.
     */
    protected StorePermissionDialog mViewModel;

    /**
     * Dividers, layouts and text views are accepted but not stored.
     */
    protected StoreSearchFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       DrabeLioButton primaryButton, View storeSearchFilterDivider, View storeSearchMiddleDivider,
                                       View storeSearchRightDivider, ConstraintLayout storeSearchLeftRoot, ConstraintLayout storeSearchMiddleRoot,
                                       ConstraintLayout storeSearchRightRoot, DrabeLioButton secondaryButton, DrabeLioTextView storeSearchLeftTitle,
                                       DrabeLioTextView storeSearchLeftSubtitle, DrabeLioTextView storeSearchMiddlePrice,
                                       DrabeLioTextView storeSearchMiddleNumber, DrabeLioTextView storeSearchRightTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * The subclass stores the model, flags the change and requests a rebind.
     */
    public abstract void setViewModel(StorePermissionDialog viewModel);

}
