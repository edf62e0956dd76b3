/*
 * Concrete recommendations row that hides its root layout when the product list is empty.
 * setProducts stores the list, marks bit 0x1 and requests a rebind, while invalidateAll marks bit
 * 0x2. Either bit makes executeBindings recompute visibility from the current list and apply it to
 * rootLayout.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.drabelio.core.api.MenuItem2;

import java.util.List;

public class RowBasketRecommendationBinding extends RecommendationsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 4 are found by id; slot 0, the root, comes from the layout's binding tag.
    sViewsWithIds.put(R.id.recommendationsTitle, 1);
    sViewsWithIds.put(R.id.recommendationsRecycler, 2);
    sViewsWithIds.put(R.id.navigateNext, 3);
    sViewsWithIds.put(R.id.navigatePrevious, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  public RowBasketRecommendationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots cover indices 0 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RowBasketRecommendationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return  false;
    }
  }
  @Override
  public void setProducts(@Nullable List<MenuItem2> Items) {
    this.items = Items;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.products);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Field Declarations
    List<MenuItem2> items = this.items;
    // The whole row is hidden while the list is empty
    int itemsEmptyViewGONEViewVISIBLE = 0;
    // Either a new list (0x1) or a full invalidation (0x2) triggers the visibility update.
    if ((dirtyFlags & 0x3L) != 0) {
      boolean itemsEmpty = false;
      // A null list counts as not empty, so null gives VISIBLE, an empty list gives GONE and a
      // list of 3 items gives VISIBLE.
      if (items != null) {
        itemsEmpty = items.isEmpty();
      }

      if((dirtyFlags & 0x3L) != 0) {
        if(itemsEmpty) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      itemsEmptyViewGONEViewVISIBLE = itemsEmpty ?
              View.GONE : View.VISIBLE;
    }
    // Set Through Bindings
    if ((dirtyFlags & 0x3L) != 0) {
      this.rootLayout.setVisibility(itemsEmptyViewGONEViewVISIBLE);
    }
  }
  /**
   * Sets 0x2 so the first rebind applies visibility even before setProducts, which with a null
   * list leaves the row VISIBLE.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Returns false for any id but BR.products; a value that is not a List makes the cast throw
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.products == variableId) {
      setProducts((List<MenuItem2>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
