/*
 * Declares the order total binding: fifteen text views for the subtotal, discount, promo code,
 * tax, gratuity, fee and total rows, plus the OrderTotalData they show. The inflate methods expand
 * R.layout.order_total_view and return the binding built for it. A subclass implements
 * setOrderTotalData, which stores the data in mTotalViewModel for getOrderTotalData to read.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.total.OrderTotalData;

public abstract class OrderTotalViewBinding extends ViewDataBinding {
  public final AppCompatTextView subtotalLabel;

  public final AppCompatTextView discountLabel;

  public final AppCompatTextView discountPrefix;

  public final AppCompatTextView discountAmount;

  public final AppCompatTextView promoCodeText;

  public final AppCompatTextView taxLabel;

  public final AppCompatTextView taxAmount;

  public final AppCompatTextView gratuityLabel;

  public final AppCompatTextView gratuityAmount;

  public final AppCompatTextView feeLabel;

  public final AppCompatTextView subtotalAmount;

  public final AppCompatTextView feeAmount;

  public final AppCompatTextView totalLabel;

  public final AppCompatTextView totalPrefix;

  public final AppCompatTextView totalAmount;

  /**
   * Null until a subclass's setOrderTotalData stores a value.
   */
  protected OrderTotalData mTotalViewModel;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order.
   */
  protected OrderTotalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView subtotalLabel, AppCompatTextView discountLabel,
      AppCompatTextView discountPrefix, AppCompatTextView discountAmount,
      AppCompatTextView promoCodeText, AppCompatTextView taxLabel, AppCompatTextView taxAmount,
      AppCompatTextView gratuityLabel, AppCompatTextView gratuityAmount, AppCompatTextView feeLabel,
      AppCompatTextView subtotalAmount, AppCompatTextView feeAmount, AppCompatTextView totalLabel,
      AppCompatTextView totalPrefix, AppCompatTextView totalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtotalLabel = subtotalLabel;
    this.discountLabel = discountLabel;
    this.discountPrefix = discountPrefix;
    this.discountAmount = discountAmount;
    this.promoCodeText = promoCodeText;
    this.taxLabel = taxLabel;
    this.taxAmount = taxAmount;
    this.gratuityLabel = gratuityLabel;
    this.gratuityAmount = gratuityAmount;
    this.feeLabel = feeLabel;
    this.subtotalAmount = subtotalAmount;
    this.feeAmount = feeAmount;
    this.totalLabel = totalLabel;
    this.totalPrefix = totalPrefix;
    this.totalAmount = totalAmount;
  }

  public OrderTotalData getOrderTotalData() {
    return mTotalViewModel;
  }

  public abstract void setOrderTotalData(OrderTotalData totalViewModel);

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the views are not added to it.
   */
  public static OrderTotalViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on inflateInternal returning the binding built for order_total_view, which
   * must be a subclass of this type.
   */
  @Deprecated
  public static OrderTotalViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (OrderTotalViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.order_total_view, root, attachToRoot, component);
  }
}
