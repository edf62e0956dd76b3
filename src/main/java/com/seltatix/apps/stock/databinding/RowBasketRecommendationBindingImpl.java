/*
 * Binds a MenuItem2 into a recommendation row and turns a tap on the row into a call to the
 * listener's addProduct. setListener, setItem and invalidateAll set the bits 0x1, 0x2 and 0x4 in
 * mDirtyFlags. executeBindings rewrites the name, price and image when the item bit or the all bit
 * is set, and attaches the click listener only on the all bit. The click listener is an
 * ActionClickListener built with this handler, and onAction reads the listener and item as they
 * are at tap time.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.listeners.ActionClickListener;
import com.seltatix.apps.stock.presenters.orders.ProductViews;
import com.seltatix.apps.stock.views.order.recommendations.RecommendationListener;
import com.seltatix.drabelio.core.api.MenuItem2;

public class RowBasketRecommendationBindingImpl extends RowBasketRecommendationBinding2 implements com.seltatix.apps.stock.listeners.ActionClickListener.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the spacer and add button are found by id, in slots 5 and 6; slots 0 to 4 come from
        // view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.addToOrderButton, 6);
    }
    private final androidx.cardview.widget.CardView cardView;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickCallback;

    public RowBasketRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size, for slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowBasketRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.Space) bindings[5]
            );
        // Slot 0 holds the CardView and slot 1 the ConstraintLayout that receives clicks; neither
        // has a public field.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // One listener is created and reused across rebinds. Its source id 1 is passed back to
        // onAction.
        clickCallback = new ActionClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone covers everything, including attaching the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((MenuItem2) variable);
        }
        else if (BR.listener == variableId) {
            setListener((RecommendationListener) variable);
        }
        else {
            variableSet = false;
        }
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
    public void setItem(com.seltatix.drabelio.core.api.MenuItem2 item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(com.seltatix.apps.stock.views.order.recommendations.RecommendationListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Changing the listener rewrites no view, because onAction reads mViewModel when the
            // row is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.seltatix.drabelio.core.api.MenuItem2 item = mItem;
        String priceTextValue = null;
        String itemName = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // The item goes to buildPriceText even when null, and the name stays null in that
                // case.
                priceTextValue = ProductViews.buildPriceText(item);
                if (item != null) {
                    itemName = item.getName();
                }
        }
        // Only the all bit attaches the listener, so it is set on the first pass and after
        // invalidateAll, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextValue);
            // The image is reloaded on every item change, with the item passed along whether or
            // not it is null.
            ProductViews.loadProductImage(this.imageView, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }

    @Override
    public final void onAction(int sourceId , android.view.View callbackArg_0) {
        RecommendationListener viewModel = mViewModel;
        MenuItem2 item = mItem;
        if (viewModel != null) {
            viewModel.addProduct(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
