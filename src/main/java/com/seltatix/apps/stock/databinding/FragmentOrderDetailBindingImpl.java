/*
 * Routes clicks on six views of the order detail screen to an ActionListener through one dispatch
 * method. The constructor maps twenty slots, creates six ActionClickListener instances each
 * holding this object and a source id from 1 to 6, and calls invalidateAll. The first
 * executeBindings pass, started by the full-invalidation bit, attaches those instances to the
 * views and styles the call and phone buttons. Each click then comes back through onAction, which
 * switches on the source id and calls the matching listener method if a listener is set.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.listeners.ActionClickListener;
import com.seltatix.apps.stock.utils.ButtonUtils;
import com.seltatix.apps.stock.views.order.recent.OrderDetailFragment;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public class FragmentOrderDetailBindingImpl extends FragmentOrderDetailBinding implements ActionClickListener.ActionHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 0 to 6 are not listed; they hold the root details layout and the six clickable views,
    // and are filled from layout tags.
    sViewsWithIds.put(R.id.detailsBackground, 7);
    sViewsWithIds.put(R.id.groupInProgress, 8);
    sViewsWithIds.put(R.id.groupCompleted, 9);
    sViewsWithIds.put(R.id.guidelineStart, 10);
    sViewsWithIds.put(R.id.inProgressLabel, 11);
    sViewsWithIds.put(R.id.titleText, 12);
    sViewsWithIds.put(R.id.descriptionText, 13);
    sViewsWithIds.put(R.id.locationIcon, 14);
    sViewsWithIds.put(R.id.phoneIcon, 15);
    sViewsWithIds.put(R.id.spaceDetails, 16);
    sViewsWithIds.put(R.id.productsRecycler, 17);
    sViewsWithIds.put(R.id.orderTotal, 18);
    sViewsWithIds.put(R.id.barrierButtons, 19);
  }

  /**
   * Bit 1 is set by setListener and bit 2 by invalidateAll; only bit 2 makes executeBindings
   * attach click listeners.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.view.View.OnClickListener mCallback5;

  @NonNull
  private final android.view.View.OnClickListener mCallback3;

  @NonNull
  private final android.view.View.OnClickListener mCallback1;

  @NonNull
  private final android.view.View.OnClickListener mCallback6;

  @NonNull
  private final android.view.View.OnClickListener mCallback4;

  @NonNull
  private final android.view.View.OnClickListener mCallback2;

  public FragmentOrderDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Barrier) bindings[19]
        , (DrabeLioButton) bindings[5]
        , (LinearLayout) bindings[0]
        , (AppCompatTextView) bindings[13]
        , (View) bindings[7]
        , (DrabeLioButton) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (Group) bindings[9]
        , (Group) bindings[8]
        , (Guideline) bindings[10]
        , (AppCompatTextView) bindings[11]
        , (AppCompatImageView) bindings[14]
        , (DrabeLioButton) bindings[4]
        , (OrderTotalView) bindings[18]
        , (DrabeLioButton) bindings[3]
        , (AppCompatImageView) bindings[15]
        , (RecyclerView) bindings[17]
        , (DrabeLioButton) bindings[6]
        , (Space) bindings[16]
        , (AppCompatTextView) bindings[12]
    );
    // Resets the tags of the views located by tag, slots 0 to 6.
    this.cancelButton.setTag(null);
    this.detailsLayout.setTag(null);
    this.callButton.setTag(null);
    this.favouriteIcon.setTag(null);
    this.trackButton.setTag(null);
    this.phoneBtn.setTag(null);
    this.helpButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new ActionClickListener(this, 5);
    mCallback3 = new ActionClickListener(this, 3);
    mCallback1 = new ActionClickListener(this, 1);
    mCallback6 = new ActionClickListener(this, 6);
    mCallback4 = new ActionClickListener(this, 4);
    mCallback2 = new ActionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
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
    boolean variableSet = true;
    // 3 is the binding id of the listener
    if (BR.listener == variableId) {
      // The value is cast without a type check, so a non-listener object under this id throws
      // ClassCastException.
      setListener((OrderDetailFragment.ActionListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable OrderDetailFragment.ActionListener Listener) {
    this.mListener = Listener;
    synchronized (this) {
      // Sets only bit 1, which executeBindings ignores; no rewiring is needed because onAction
      // reads mListener on every click.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after the constructor the flags are 2, and 2 & 0x2 is nonzero, so all six click
    // listeners are attached. After a later setListener alone the flags are 1, 1 & 0x2 is 0, and
    // this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cancelButton.setOnClickListener(mCallback5);
      this.callButton.setOnClickListener(mCallback2);
      // The call and phone buttons are passed to ButtonUtils.applyStyle with true; no other view
      // is styled here.
      ButtonUtils.applyStyle(this.callButton, true);
      this.favouriteIcon.setOnClickListener(mCallback1);
      this.trackButton.setOnClickListener(mCallback4);
      this.phoneBtn.setOnClickListener(mCallback3);
      ButtonUtils.applyStyle(this.phoneBtn, true);
      this.helpButton.setOnClickListener(mCallback6);
    }
  }

  @Override
  public final void onAction(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener
    OrderDetailFragment.ActionListener listener = null;
    // listener != null
    boolean listenerJavaLangObjectNull = false;

    // Source ids map to actions as follows: 1 favouriteIcon to onFavoriteToggle, 2 callButton to
    // onReorder, 3 phoneBtn to onCallStore, 4 trackButton to onDeleteOrder, 5 cancelButton to
    // onCancelOrder, 6 helpButton to onOpenDirections. An id outside 1 to 6 does nothing.
    switch(sourceId) {
      case 5: {
        // Reading mListener once into a local keeps the null check and the call on the same object
        // even if setListener runs in between.
        listener = mListener;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onCancelOrder();
        }
        break;
      }
      case 3: {
        listener = mListener;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onCallStore();
        }
        break;
      }
      case 1: {
        listener = mListener;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onFavoriteToggle();
        }
        break;
      }
      case 6: {
        listener = mListener;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onOpenDirections();
        }
        break;
      }
      case 4: {
        listener = mListener;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onDeleteOrder();
        }
        break;
      }
      case 2: {
        listener = mListener;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onReorder();
        }
        break;
      }
    }
  }
}
