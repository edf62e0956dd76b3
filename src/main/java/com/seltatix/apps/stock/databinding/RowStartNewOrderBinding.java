/*
 * Binds a row layout whose single view, an EmptyStateView, is both its root and its only field.
 * The layout is inflated into a given parent through the data binding library's inflater, and the
 * boolean decides whether the new row is attached to that parent.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;
import com.seltatix.toolkit.views.EmptyStateView;

public abstract class RowStartNewOrderBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateView emptyStateView;

  protected RowStartNewOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
  }

  @NonNull
  public static RowStartNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean root) {

    // Supplies the default binding component; the deprecated variant takes an explicit one.
    return inflateRowWithComponent(inflater, parent, root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowStartNewOrderBinding inflateRowWithComponent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean root, Object component) {

    return ViewDataBinding.inflateInternal(inflater, R.layout.row_start_new_order, parent, root, component);
  }
}
