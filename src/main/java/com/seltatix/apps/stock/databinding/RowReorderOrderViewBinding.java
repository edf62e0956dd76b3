/*
 * Abstract binding for the recent-order card, holding the views callers need and the
 * RecentOrderActionListener that a subclass stores through setListener. It receives all 21 views
 * of row_reorder_order_view but keeps 13: the eight clickable views, the title and description,
 * the two state groups and the products recycler. Static inflate methods create it from that
 * layout.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.home.order.dashboard.RecentOrderActionListener;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public abstract class RowReorderOrderViewBinding extends ViewDataBinding {
  @NonNull
  public final DrabeLioButton primaryButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Assigned from the secondaryButton argument; in RowReorderOrderBinding this is the view behind
   * action id 3.
   */
  @NonNull
  public final DrabeLioButton viewDetailsBtn;

  /**
   * Assigned from the statusIcon argument, the view behind action id 2.
   */
  @NonNull
  public final AppCompatImageView favouriteIcon;

  @NonNull
  public final Group groupCompleted;

  @NonNull
  public final Group groupInProgress;

  @NonNull
  public final DrabeLioButton trackButton;

  @NonNull
  public final CardView cardView;

  /**
   * Assigned from the callButton argument, the view behind action id 4.
   */
  @NonNull
  public final DrabeLioButton phoneBtn;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final DrabeLioButton reorderButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final DrabeLioButton actionButton;

  /**
   * Null until setListener runs; read by getListener and, in RowReorderOrderBinding, on every
   * click.
   */
  protected RecentOrderActionListener dashboardActions;

  /**
   * The barrier, details background, divider, guideline, in-progress label, location and phone
   * icons and spacer are accepted but not stored.
   */
  protected RowReorderOrderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierButtons, DrabeLioButton primaryButton, AppCompatTextView descriptionText,
      View detailsBackground, DrabeLioButton secondaryButton, View divider,
      AppCompatImageView statusIcon, Group completedGroup, Group inProgressGroup,
      Guideline guidelineStart, AppCompatTextView inProgressLabel, AppCompatImageView locationIcon,
      DrabeLioButton trackButton, CardView cardView, DrabeLioButton callButton,
      AppCompatImageView phoneIcon, RecyclerView productsRecycler, DrabeLioButton reorderButton,
      Space spaceDetails, AppCompatTextView titleText, DrabeLioButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.descriptionText = descriptionText;
    this.viewDetailsBtn = secondaryButton;
    this.favouriteIcon = statusIcon;
    this.groupCompleted = completedGroup;
    this.groupInProgress = inProgressGroup;
    this.trackButton = trackButton;
    this.cardView = cardView;
    this.phoneBtn = callButton;
    this.productsRecycler = productsRecycler;
    this.reorderButton = reorderButton;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  /**
   * Inflates with DataBindingUtil's default component; attachToParent decides whether the card is
   * added to parent.
   */
  @NonNull
  public static RowReorderOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());

  }

  /**
   * Inflates row_reorder_order_view through ViewDataBinding.inflateInternal with the given
   * component, which may be null.
   */
  @Deprecated
  @NonNull
  public static RowReorderOrderViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowReorderOrderViewBinding>inflateInternal(inflater, R.layout.row_reorder_order_view, parent, attachToParent, component);
  }

  @Nullable
  public RecentOrderActionListener getListener() {
    return dashboardActions;
  }

  /**
   * Implementations store the listener in dashboardActions; null is allowed and turns clicks into
   * no-ops in RowReorderOrderBinding.
   */
  public abstract void setListener(@Nullable RecentOrderActionListener actions);

}
