/*
 * Abstract binding for a row of recommended menu items, exposing the next, previous and recycler
 * views and the product list that a subclass receives through setProducts.
 */
package com.seltatix.apps.stock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.drabelio.core.api.MenuItem2;

import java.util.List;

public abstract class RecommendationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final AppCompatImageView previousButton;

  @NonNull
  public final RecyclerView recommendationsRecyclerView;

  /**
   * Set only through setProducts. The subclass decides how the list affects the views.
   */
  protected List<MenuItem2> items;

  /**
   * The title view is accepted but not stored, so only the two arrows and the recycler are
   * reachable through this binding.
   */
  protected RecommendationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView navigateNext, AppCompatImageView navigatePrevious,
      RecyclerView recommendationsRecycler, AppCompatTextView recommendationsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = navigateNext;
    this.previousButton = navigatePrevious;
    this.recommendationsRecyclerView = recommendationsRecycler;
  }

  /**
   * Returns the last list given to setProducts, or null before any call.
   */
  @Nullable
  public List<MenuItem2> getProducts() {
    return items;
  }

  public abstract void setProducts(@Nullable List<MenuItem2> items);

}
