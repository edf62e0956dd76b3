/*
 * Concrete checkout form binding that wires the two form buttons to the handler through shared
 * click listeners. The constructor maps the inflated views into a twelve-slot array, casts each
 * slot to its field, and builds two ActionClickListener instances tagged 1 and 2. invalidateAll
 * sets a dirty bit, and the next executeBindings attaches those listeners to the buttons. A click
 * calls back into onAction, which forwards it to the current handler's primary or secondary
 * method. The handler is read at click time, so replacing it never requires reattaching listeners.
 */
package com.seltatix.apps.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltatix.apps.stock.BR;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.order.checkout.CheckoutActionListener;

public class CheckoutFormBindingImpl extends CheckoutFormBinding implements com.seltatix.apps.stock.listeners.ActionClickListener.ActionHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 3 through 11; slot 0 (root layout) and slots 1 and 2 (the
     * buttons) are not listed here, and the constructor clears the tags of exactly those three
     * views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstNameLayout, 3);
        sViewsWithIds.put(R.id.firstName, 4);
        sViewsWithIds.put(R.id.lastNameLayout, 5);
        sViewsWithIds.put(R.id.lastName, 6);
        sViewsWithIds.put(R.id.emailAddressLayout, 7);
        sViewsWithIds.put(R.id.emailAddress, 8);
        sViewsWithIds.put(R.id.phoneNumberLayout, 9);
        sViewsWithIds.put(R.id.phoneNumber, 10);
        sViewsWithIds.put(R.id.checkout_user_sms, 11);
    }

    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener primaryClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CheckoutFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 12 passed here is the array size, covering slots 0 through 11 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CheckoutFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[5]
                , (android.widget.Button) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[9]
                , (android.widget.Button) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new com.seltatix.apps.stock.listeners.ActionClickListener(this, 2);
        primaryClickListener = new com.seltatix.apps.stock.listeners.ActionClickListener(this, 1);
        // Marks the listener-attachment bit so the first executeBindings attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void setHandler(CheckoutActionListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x1 records a handler change; executeBindings does not test this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is dropped; only 0x2 matters to
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is accepted; any other id returns false and nothing is stored.
        if (BR.handler == variableId) {
            setHandler((CheckoutActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Dispatches by the ActionClickListener id: 1 calls onPrimaryAction, 2 calls
     * onSecondaryAction, any other id does nothing; a click made while the handler is null is
     * ignored.
     */
    @Override
    public final void onAction(int arg1, android.view.View arg0) {
        boolean err = false;
        switch (arg1) {
            case 1: {
                // Handler  != null
                err = (mHandler) != (null);
                if (err) {
                    mHandler.onPrimaryAction();
                }
                break;
            }
            case 2: {
                // Handler  != null
                err = (mHandler) != (null);
                if (err) {
                    mHandler.onSecondaryAction();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a flag set during binding is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only after invalidateAll; handler changes need no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
    }

}
