/*
 * Concrete checkout form binding that connects the submit text to the dismiss handler. The
 * constructor maps the layout's views into a 12-slot array, passes them to CheckoutBinding, and
 * calls invalidateAll, whose rebind makes executeBindings attach clickListener to submitText. A
 * click reaches onAction through ActionClickListener and calls onDismiss on whatever handler is
 * stored at that moment. mDirtyFlags uses 0x1 for a handler change and 0x2 for a full
 * invalidation, and every access to it is guarded by synchronized(this).
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.listeners.ActionClickListener;
import com.seltatix.apps.stock.views.order.checkout.DismissListener;
import com.seltatix.toolkit.views.AppTextInputLayout;

public class CheckoutUserLayoutBinding extends CheckoutBinding implements ActionClickListener.ActionHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each view id maps to its slot in the bindings array; slot 0 (root) and slot 1 (submit text)
    // are absent here and come from the layout's binding tags.
    sViewsWithIds.put(R.id.accountTitle, 2);
    sViewsWithIds.put(R.id.checkout_user_first_name_layout, 3);
    sViewsWithIds.put(R.id.checkout_user_first_name_tv, 4);
    sViewsWithIds.put(R.id.checkout_user_last_name_layout, 5);
    sViewsWithIds.put(R.id.checkout_user_last_name_tv, 6);
    sViewsWithIds.put(R.id.checkout_user_email_layout, 7);
    sViewsWithIds.put(R.id.checkout_user_email_tv, 8);
    sViewsWithIds.put(R.id.checkout_user_phone_layout, 9);
    sViewsWithIds.put(R.id.checkoutUserPhoneEditText, 10);
    sViewsWithIds.put(R.id.checkout_user_sms, 11);
  }
  // listeners
  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * -1 marks every bit dirty, so hasPendingBindings is true until the constructor's invalidateAll
   * sets 0x2.
   */
  private long mDirtyFlags = -1L;
  public CheckoutUserLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the slot count, one for each index 0 to 11 used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private CheckoutUserLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (AppTextInputLayout) bindings[7]
        , (TextInputEditText) bindings[8]
        , (AppTextInputLayout) bindings[3]
        , (TextInputEditText) bindings[4]
        , (AppTextInputLayout) bindings[5]
        , (TextInputEditText) bindings[6]
        , (TextInputEditText) bindings[10]
        , (AppTextInputLayout) bindings[9]
        , (CheckBox) bindings[11]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tags the mapping step read from the two tagged views; the root then gets the
    // binding through setRootTag.
    this.submitText.setTag(null);
    this.view.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ActionClickListener(this, 1);
    // Sets 0x2 so the first rebind attaches clickListener; the listener must already exist when
    // this runs.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return  false;
    }
  }
  /**
   * Only the 0x1 bit is set and executeBindings acts on 0x2 alone, so this rebind changes no view;
   * the new handler still takes effect because onAction reads actions at click time.
   */
  @Override
  public void setHandler(@Nullable DismissListener Actions) {
    this.actions = Actions;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Returns false for any id but BR.handler; a value that is not a DismissListener makes the cast
   * throw ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.handler == variableId) {
      setHandler((DismissListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * actionId is not checked because the one listener uses id 1; with no handler set the click does
   * nothing.
   */
  @Override
  public final void onAction(int actionId, View v) {
    final DismissListener eventHandler = this.actions;
    // eventHandler not null
    final boolean eventHandlerJavaLangObjectNull = (eventHandler != null);
    if(eventHandlerJavaLangObjectNull) {
      eventHandler.onDismiss();
    }
  }
  /**
   * Copies and clears the flags under the lock, so a change made while views are updated leaves
   * new flags for the next pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Set Through Bindings
    if ((dirtyFlags & 0x2L) != 0) {
      // Attached only on a full rebind, meaning after construction or invalidateAll, not on each
      // setHandler.
      this.submitText.setOnClickListener(clickListener);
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

}
