/*
 * Concrete binding for a recent-order card that routes its eight clickable views to a
 * RecentOrderActionListener. The constructor maps 21 slots, hands them to
 * RowReorderOrderViewBinding, creates one ActionClickListener per clickable view with a distinct
 * action id, and calls invalidateAll. The first rebind then attaches those listeners and styles
 * three buttons. On a click, onAction switches on the id and calls the matching method of the
 * listener held at that moment, so setListener needs no rebind to take effect. mDirtyFlags uses
 * 0x1 for a listener change and 0x2 for a full invalidation.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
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
import com.seltatix.apps.stock.views.home.order.dashboard.RecentOrderActionListener;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public class RowReorderOrderBinding extends RowReorderOrderViewBinding implements ActionClickListener.ActionHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 8 to 20 are found by id and get no bindings; slots 0 to 7 are the tagged views, namely
    // the card and its seven clickable children.
    sViewsWithIds.put(R.id.detailsBackground, 8);
    sViewsWithIds.put(R.id.groupInProgress, 9);
    sViewsWithIds.put(R.id.groupCompleted, 10);
    sViewsWithIds.put(R.id.guidelineStart, 11);
    sViewsWithIds.put(R.id.inProgressLabel, 12);
    sViewsWithIds.put(R.id.titleText, 13);
    sViewsWithIds.put(R.id.descriptionText, 14);
    sViewsWithIds.put(R.id.locationIcon, 15);
    sViewsWithIds.put(R.id.phoneIcon, 16);
    sViewsWithIds.put(R.id.spaceDetails, 17);
    sViewsWithIds.put(R.id.productsRecycler, 18);
    sViewsWithIds.put(R.id.divider, 19);
    sViewsWithIds.put(R.id.barrierButtons, 20);
  }
  // listeners
  @Nullable
  private final View.OnClickListener reorderListener;
  @Nullable
  private final View.OnClickListener actionListener;
  @Nullable
  private final View.OnClickListener secondaryListener;
  @Nullable
  private final View.OnClickListener cardListener;
  @Nullable
  private final View.OnClickListener trackListener;
  @Nullable
  private final View.OnClickListener callListener;
  @Nullable
  private final View.OnClickListener statusListener;
  @Nullable
  private final View.OnClickListener primaryListener;

  /**
   * -1 marks every bit dirty until invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  public RowReorderOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots cover indices 0 to 20.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private RowReorderOrderBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot order differs from parameter order: slot 0 is the card, 1 the status icon, 2 the
    // secondary (view details) button, 3 call, 4 action, 5 track, 6 reorder and 7 the primary
    // button.
    super(bindingComponent, root, 0
        , (Barrier) bindings[20]
        , (DrabeLioButton) bindings[7]
        , (AppCompatTextView) bindings[14]
        , (View) bindings[8]
        , (DrabeLioButton) bindings[2]
        , (View) bindings[19]
        , (AppCompatImageView) bindings[1]
        , (Group) bindings[10]
        , (Group) bindings[9]
        , (Guideline) bindings[11]
        , (AppCompatTextView) bindings[12]
        , (AppCompatImageView) bindings[15]
        , (DrabeLioButton) bindings[5]
        , (CardView) bindings[0]
        , (DrabeLioButton) bindings[3]
        , (AppCompatImageView) bindings[16]
        , (RecyclerView) bindings[18]
        , (DrabeLioButton) bindings[6]
        , (Space) bindings[17]
        , (AppCompatTextView) bindings[13]
        , (DrabeLioButton) bindings[4]
        );
    // Clears the tags on the eight tagged views, slots 0 to 7, now that mapping has read them.
    this.primaryButton.setTag(null);
    this.viewDetailsBtn.setTag(null);
    this.favouriteIcon.setTag(null);
    this.trackButton.setTag(null);
    this.cardView.setTag(null);
    this.phoneBtn.setTag(null);
    this.reorderButton.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // listeners
    reorderListener = new ActionClickListener(this, 7);
    actionListener = new ActionClickListener(this, 5);
    secondaryListener = new ActionClickListener(this, 3);
    cardListener = new ActionClickListener(this, 1);
    trackListener = new ActionClickListener(this, 6);
    callListener = new ActionClickListener(this, 4);
    statusListener = new ActionClickListener(this, 2);
    primaryListener = new ActionClickListener(this, 8);
    // Sets 0x2 so the first rebind attaches the listeners created above; they must exist before
    // this call.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return  false;
    }
  }
  /**
   * Sets only 0x1, which executeBindings ignores, so no view is touched; clicks still see the new
   * listener because onAction reads dashboardActions each time.
   */
  @Override
  public void setListener(@Nullable RecentOrderActionListener DashboardActions) {
    this.dashboardActions = DashboardActions;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Returns false for any id but BR.listener; a value of another type makes the cast throw
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.listener == variableId) {
      setListener((RecentOrderActionListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * Each case copies dashboardActions to a local before the null check, so the check and the call
   * use the same reference; with no listener, or an id outside 1 to 8, the click does nothing.
   */
  @Override
  public final void onAction(int actionId, View v) {
    switch(actionId) {
      case(1): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onCardClick();
        }
        break;
      }
      case(2): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onStatusIconClick();
        }
        break;
      }
      case(3): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onSecondaryButtonClick();
        }
        break;
      }
      case(4): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onCallButtonClick();
        }
        break;
      }
      case(5): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onActionButtonClick();
        }
        break;
      }
      case(6): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onTrackButtonClick();
        }
        break;
      }
      case(7): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onReorderButtonClick();
        }
        break;
      }
      case(8): {
        final RecentOrderActionListener eventHandler = this.dashboardActions;
        // eventHandler not null
        final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
        if(eventHandlerJavaLangObjectNull) {
          eventHandler.onPrimaryButtonClick();
        }
        break;
      }
    }
  }
  /**
   * Snapshots and clears the flags under the lock, then acts only on 0x2.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Set Through Bindings
    if ((dirtyFlags & 0x2L) != 0) {
      // Runs once per full invalidation: sets all eight listeners and applies
      // ButtonUtils.applyStyle to the primary, view-details and phone buttons.
      this.primaryButton.setOnClickListener(primaryListener);
      ButtonUtils.applyStyle(this.primaryButton, true);
      this.viewDetailsBtn.setOnClickListener(secondaryListener);
      ButtonUtils.applyStyle(this.viewDetailsBtn, true);
      this.favouriteIcon.setOnClickListener(statusListener);
      this.trackButton.setOnClickListener(trackListener);
      this.cardView.setOnClickListener(cardListener);
      this.phoneBtn.setOnClickListener(callListener);
      ButtonUtils.applyStyle(this.phoneBtn, true);
      this.reorderButton.setOnClickListener(reorderListener);
      this.actionButton.setOnClickListener(actionListener);
    }
  }
  /**
   * True while any flag is set, including the initial -1 before the constructor's invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
