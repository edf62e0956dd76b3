/*
 * Abstract ViewDataBinding base that receives thirteen views from its subclass but keeps none of
 * them, so callers reach those views only through the root view. Only the binding component, the
 * root and the field count go on to ViewDataBinding.
 */
package com.seltatix.drabelio.feature.store.search.fragment.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public abstract class StoreSearchPanelBinding extends ViewDataBinding {

    /**
     * The casts that produce these arguments still run in the subclass, so a type mismatch in the
     * layout fails there.
     */
    protected StoreSearchPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView clearIcon, AppCompatImageView searchBack, AppCompatImageView searchIcon,
                                      DrabeLioTextView searchInput, DrabeLioTextView searchTitle, ConstraintLayout searchView,
                                      AppCompatImageView shimmerBar, DrabeLioTextView shimmerBarOne, Button shimmerBarTwo,
                                      ConstraintLayout noPermissionSearchView, FrameLayout loaderView, DrabeLioTextView storeSearchDescription,
                                      DrabeLioTextView storeSearchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
