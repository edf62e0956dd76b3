/*
 * Binding for the empty-state row shown when there are no orders; it exposes one EmptyStateView
 * and inflates the matching row layout.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;
import com.seltatix.toolkit.views.EmptyStateView;

public abstract class OrdersEmptyBinding extends ViewDataBinding {
    public final EmptyStateView emptyState;

    protected OrdersEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateView emptyState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
    }

    public static OrdersEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrdersEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the no-order row layout and returns its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_no_order, root, attachToRoot, component);
    }

}
