/*
 * Abstract binding for an ordered-product row, exposing its name, price, description and quantity
 * text views and inflating the row_order_product layout.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;

public abstract class RowOrderProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView productDescription;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final TextView productQuantity;

  /**
   * Only stores the four views; neither this class nor RowOrderProductBinding2 sets their text.
   */
  protected RowOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productDescription, AppCompatTextView productName, AppCompatTextView productPrice,
      TextView productQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productDescription = productDescription;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
  }

  /**
   * Uses DataBindingUtil's default component; attachToParent decides whether the row is added to
   * parent.
   */
  @NonNull
  public static RowOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());

  }

  /**
   * Inflates row_order_product through ViewDataBinding.inflateInternal with the given component,
   * which may be null.
   */
  @Deprecated
  @NonNull
  public static RowOrderProductBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RowOrderProductBinding>inflateInternal(inflater, R.layout.row_order_product, parent, attachToParent, component);
  }

}
