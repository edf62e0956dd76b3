/*
 * Holds typed references to the four views of a favorite-store layout and a bindable Restaurant,
 * and leaves setting that Restaurant to a subclass. A concrete subclass passes the views to the
 * constructor, which keeps them in final fields. The subclass's setViewModel then decides which of
 * those views are visible.
 */
package com.seltatix.apps.stock.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.seltatix.apps.stock.views.auth.favoritestore.AuthFavoriteStoreView;
import com.seltatix.drabelio.core.api.Restaurant;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class FavoriteStoreBinding extends ViewDataBinding {
  @NonNull
  public final EditText favoriteStoreEditText;

  @NonNull
  public final AppTextInputLayout favoriteStoreInputLayout;

  @NonNull
  public final LinearLayout favoriteStoreContainer;

  @NonNull
  public final AuthFavoriteStoreView favoriteStoreView;

  /**
   * Set by setViewModel in the implementation; null is accepted and decides which views are shown.
   */
  @Bindable
  protected Restaurant mViewModel;

  protected FavoriteStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText favoriteStoreEditText, AppTextInputLayout favoriteStoreInputLayout,
      LinearLayout favoriteStoreContainer, AuthFavoriteStoreView favoriteStoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteStoreEditText = favoriteStoreEditText;
    this.favoriteStoreInputLayout = favoriteStoreInputLayout;
    this.favoriteStoreContainer = favoriteStoreContainer;
    this.favoriteStoreView = favoriteStoreView;
  }

  public abstract void setViewModel(@Nullable Restaurant viewModel);
}
