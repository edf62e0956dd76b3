/*
 * Exposes the order detail screen's action buttons, status icon, state groups, texts, product list
 * and order total as final fields. It also holds a nullable ActionListener that the subclass calls
 * on clicks. The constructor receives twenty views and keeps thirteen; the barrier, guideline,
 * spacer, background, in-progress label and location and phone icons are accepted and not stored.
 * Both inflate methods create the layout with no parent and leave it unattached.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.recent.OrderDetailFragment;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final DrabeLioButton cancelButton;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final DrabeLioButton callButton;

  /**
   * Filled from the statusIcon parameter.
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
  public final OrderTotalView orderTotal;

  /**
   * Filled from the reorderButton parameter; in the implementation its click is dispatched to the
   * listener's onCallStore.
   */
  @NonNull
  public final DrabeLioButton phoneBtn;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final DrabeLioButton helpButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The implementation reads this at click time rather than when click listeners are attached, so
   * a later setListener takes effect on the next click; while it is null, clicks do nothing.
   */
  @Nullable
  protected OrderDetailFragment.ActionListener mListener;

  /**
   * Parameters are matched to the subclass's casts by position; several DrabeLioButton and
   * AppCompatImageView parameters share a type, so a swap among them would compile and run with
   * views crossed.
   */
  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierButtons, DrabeLioButton cancelButton, LinearLayout detailsLayout,
      AppCompatTextView descriptionText, View detailsBackground, DrabeLioButton callButton,
      AppCompatImageView statusIcon, Group groupCompleted, Group groupInProgress,
      Guideline guidelineStart, AppCompatTextView inProgressLabel, AppCompatImageView locationIcon,
      DrabeLioButton trackButton, OrderTotalView orderTotal, DrabeLioButton reorderButton,
      AppCompatImageView phoneIcon, RecyclerView productsRecycler, DrabeLioButton helpButton,
      Space spaceDetails, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.detailsLayout = detailsLayout;
    this.descriptionText = descriptionText;
    this.callButton = callButton;
    this.favouriteIcon = statusIcon;
    this.groupCompleted = groupCompleted;
    this.groupInProgress = groupInProgress;
    this.trackButton = trackButton;
    this.orderTotal = orderTotal;
    this.phoneBtn = reorderButton;
    this.productsRecycler = productsRecycler;
    this.helpButton = helpButton;
    this.titleText = titleText;
  }

  public abstract void setListener(@Nullable OrderDetailFragment.ActionListener listener);

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {

    return inflateOrderDetailWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDetailBinding inflateOrderDetailWithComponent(
      @NonNull LayoutInflater inflater, Object component) {

    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_detail, null, false, component);
  }
}
