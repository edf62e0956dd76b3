/*
 * Connects the checkout layout to its typed fields without binding any data. The constructor fills
 * a fourteen-slot array, casts each slot to the base constructor's parameter in order and
 * schedules one pass. mDirtyFlags only records whether that pass is pending; executeBindings
 * clears it and applies nothing. setVariable accepts any id and stores nothing.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.checkout.CheckoutGuestLayout;
import com.seltatix.apps.stock.views.order.checkout.CheckoutTipView;
import com.seltatix.apps.stock.views.order.checkout.CheckoutUserLayout;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public class FragmentCheckoutBindingImpl extends FragmentCheckoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 13 are found by resource id; slots 0 and 1, the root scroll view and the tip
    // view, are not listed and are filled from layout tags.
    sViewsWithIds.put(R.id.first, 2);
    sViewsWithIds.put(R.id.second, 3);
    sViewsWithIds.put(R.id.third, 4);
    sViewsWithIds.put(R.id.fourth, 5);
    sViewsWithIds.put(R.id.fifth, 6);
    sViewsWithIds.put(R.id.guestView, 7);
    sViewsWithIds.put(R.id.userView, 8);
    sViewsWithIds.put(R.id.productLayout, 9);
    sViewsWithIds.put(R.id.tipSelectionContainer, 10);
    sViewsWithIds.put(R.id.basketOrderTotal, 11);
    sViewsWithIds.put(R.id.cardRecycler, 12);
    sViewsWithIds.put(R.id.processOrder, 13);
  }

  private long mDirtyFlags = -1L;

  public FragmentCheckoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentCheckoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts pair slots with parameters by position; for example the processOrder id maps to slot
    // 13, which becomes processOrderButton.
    super(bindingComponent, root, 0
        , (OrderTotalView) bindings[11]
        , (RecyclerView) bindings[12]
        , (View) bindings[6]
        , (View) bindings[2]
        , (View) bindings[5]
        , (CheckoutGuestLayout) bindings[7]
        , (DrabeLioButton) bindings[13]
        , (LinearLayout) bindings[9]
        , (NestedScrollView) bindings[0]
        , (View) bindings[3]
        , (View) bindings[4]
        , (LinearLayout) bindings[10]
        , (CheckoutTipView) bindings[1]
        , (CheckoutUserLayout) bindings[8]
    );
    // Resets the tags of the two views located by tag, the root scroll view and the tip view.
    this.scrollView.setTag(null);
    this.tipView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for every id and stores nothing, so a caller cannot tell an unknown id from
    // a known one.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags is the whole pass, which is enough for hasPendingBindings to
      // return false afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
