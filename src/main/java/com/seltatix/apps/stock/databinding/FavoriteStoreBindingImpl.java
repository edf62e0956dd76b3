/*
 * Binds a nullable Restaurant to a favorite-store layout by toggling two views. With no Restaurant
 * the text input layout is shown and the container hidden; with one, the reverse. The constructor
 * maps the inflated hierarchy into a five-slot array, hands the typed views to the base class and
 * calls invalidateAll. setViewModel and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, and applies
 * visibility when either bit is set.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.auth.favoritestore.AuthFavoriteStoreView;
import com.seltatix.drabelio.core.api.Restaurant;
import com.seltatix.toolkit.views.AppTextInputLayout;

public class FavoriteStoreBindingImpl extends FavoriteStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries give the array slot for views found by resource id, here slots 3 and 4; slots 0
        // to 2 are not listed and are filled by mapBindings from the layout's tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favoriteStoreView, 3);
        sViewsWithIds.put(R.id.favoriteStoreEditText, 4);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the -1 start value is
     * replaced by 2 once the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FavoriteStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FavoriteStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (AppTextInputLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (AuthFavoriteStoreView) bindings[3]
            );
        // Resets the tags of the views taken from slots 2, 1 and 0, the ones mapBindings located
        // by tag rather than by id.
        this.favoriteStoreInputLayout.setTag(null);
        this.favoriteStoreContainer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id changes nothing and returns false, so
        // the caller knows the value was not set.
        if (BR.viewModel == variableId) {
            setViewModel((Restaurant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Restaurant ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view-model bit; executeBindings tests 0x3, so this bit alone is enough
            // to recompute visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means a setViewModel that runs during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Restaurant viewModel = mViewModel;
        int viewModelContainerVisibility = 0;
        int viewModelInputLayoutVisibility = 0;

        // Example: after setViewModel(null) the flags are 0x1, and 0x1 & 0x3 is nonzero. The null
        // check is true, so the input layout becomes VISIBLE and the container GONE; a non-null
        // Restaurant gives GONE and VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel == null
                boolean viewModelJavaLangObjectNull = viewModel == null;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel == null ? View.VISIBLE : View.GONE
                viewModelInputLayoutVisibility = ((viewModelJavaLangObjectNull) ? View.VISIBLE : View.GONE);
                // read viewModel == null ? View.GONE : View.VISIBLE
                viewModelContainerVisibility = ((viewModelJavaLangObjectNull) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.favoriteStoreInputLayout.setVisibility(viewModelInputLayoutVisibility);
            this.favoriteStoreContainer.setVisibility(viewModelContainerVisibility);
        }
    }
}
