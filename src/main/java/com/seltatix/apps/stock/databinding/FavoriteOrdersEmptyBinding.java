/*
 * Binding for the empty-state row shown when there are no favorite orders; it exposes a single
 * EmptyStateView and inflates the matching layout.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;
import com.seltatix.toolkit.views.EmptyStateView;

public abstract class FavoriteOrdersEmptyBinding extends ViewDataBinding {
    public final EmptyStateView emptyState;

    protected FavoriteOrdersEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateView emptyState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
    }

    public static FavoriteOrdersEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteOrdersEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the no-favorite-orders row layout and returns the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_no_favorite_orders, root, attachToRoot, component);
    }

}
