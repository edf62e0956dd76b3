/*
 * Declares the basket recommendation row binding. It keeps the price, image and name views as
 * fields and holds the MenuItem2 shown and the RecommendationListener that handles the row, each
 * set through abstract setters a subclass implements. The inflate methods expand
 * R.layout.row_basket_recommendation.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.recommendations.RecommendationListener;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.core.api.MenuItem2;

public abstract class RowBasketRecommendationBinding2 extends ViewDataBinding {
  public final AppCompatTextView priceText;

  public final AppCompatImageView imageView;

  public final AppCompatTextView nameText;

  /**
   * Holds the listener; getListener and setListener read and write it.
   */
  protected RecommendationListener mViewModel;

  /**
   * Null until setItem runs; getItem returns it.
   */
  protected MenuItem2 mItem;

  /**
   * Of the five views passed in, addToOrderButton and spacer are not stored, so callers reach only
   * the other three.
   */
  protected RowBasketRecommendationBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, DrabeLioButton addToOrderButton, AppCompatTextView priceText,
      AppCompatImageView imageView, AppCompatTextView nameText, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.imageView = imageView;
    this.nameText = nameText;
  }

  public MenuItem2 getItem() {
    return mItem;
  }

  public RecommendationListener getListener() {
    return mViewModel;
  }

  public abstract void setItem(MenuItem2 item);

  public abstract void setListener(RecommendationListener viewModel);

  /**
   * Delegates with the default binding component.
   */
  public static RowBasketRecommendationBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBasketRecommendationBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (RowBasketRecommendationBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.row_basket_recommendation, root, attachToRoot, component);
  }
}
