/*
 * Abstract ViewDataBinding base that receives from its subclass the views found in an inflated
 * layout. Only the icon and the check box are kept, as public fields for callers.
 */
package com.seltatix.drabelio.feature.store.search.fragment.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public abstract class StoreFilterItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatCheckBox selectionCheckBox;

    /**
     * The background image, the inner LinearLayout and the title view are accepted but not stored,
     * so they can only be reached through the root view.
     */
    protected StoreFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView iconView, AppCompatImageView itemBackground,
                                     AppCompatCheckBox selectionCheckBox, LinearLayout storeSearchBinding,
                                     DrabeLioTextView storeSearchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.selectionCheckBox = selectionCheckBox;
    }

}
