/*
 * Concrete ordered-product row binding whose only work is styling the name view. The constructor
 * maps five slots, clears the tags on the root and name views, and calls invalidateAll, and the
 * resulting rebind runs ButtonUtils.applyStyle on productName. It declares no variables, so after
 * that first pass nothing marks it dirty again except another invalidateAll.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.utils.ButtonUtils;

public class RowOrderProductBinding2 extends RowOrderProductBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only price, description and quantity are found by id; slot 0 (root) and slot 1 (productName)
    // come from their binding tags, which is why those two have their tags cleared below.
    sViewsWithIds.put(R.id.productPrice, 2);
    sViewsWithIds.put(R.id.productDescription, 3);
    sViewsWithIds.put(R.id.productQuantity, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 keeps hasPendingBindings true until invalidateAll sets 0x1 and the first rebind clears it.
   */
  private long mDirtyFlags = -1L;
  public RowOrderProductBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RowOrderProductBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.productName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }


  /**
   * Uses 0x1 as the full-invalidation bit, the only bit executeBindings checks.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Accepts every id and stores nothing, always returning true.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Set Through Bindings
    if ((dirtyFlags & 0x1L) != 0) {
      ButtonUtils.applyStyle(this.productName, true);
    }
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
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return  false;
    }
  }

}
