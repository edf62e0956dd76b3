package com.seltatix.apps.stock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.apps.stock.views.order.checkout.CheckoutActionListener;
import com.seltatix.toolkit.views.AppTextInputLayout;

/**
 * Binding for the checkout form layout. It holds one final reference per view, so callers reach
 * the name, email, phone and opt-in fields without looking them up. The subclass supplies the
 * views and wires the button clicks.
 */
public abstract class CheckoutFormBinding extends ViewDataBinding {
    public final CheckBox smsOptInCheckBox;
    public final TextInputEditText emailAddressField;
    public final AppTextInputLayout emailAddressLayout;
    public final TextInputEditText firstNameField;
    public final AppTextInputLayout firstNameLayout;
    public final TextInputEditText lastNameField;
    public final AppTextInputLayout lastNameLayout;
    public final Button primaryButton;
    public final TextInputEditText phoneNumberField;
    public final AppTextInputLayout phoneNumberLayout;
    public final Button secondaryButton;
    public final LinearLayout rootLayout;
    /**
     * Receives the primary and secondary button actions. It may be null, and then taps do nothing.
     */
    protected CheckoutActionListener mHandler;

    protected CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox smsOptInCheckBox, TextInputEditText emailAddressField, AppTextInputLayout emailAddressLayout, TextInputEditText firstNameField, AppTextInputLayout firstNameLayout, TextInputEditText lastNameField, AppTextInputLayout lastNameLayout, Button primaryButton, TextInputEditText phoneNumberField, AppTextInputLayout phoneNumberLayout, Button secondaryButton, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smsOptInCheckBox = smsOptInCheckBox;
        this.emailAddressField = emailAddressField;
        this.emailAddressLayout = emailAddressLayout;
        this.firstNameField = firstNameField;
        this.firstNameLayout = firstNameLayout;
        this.lastNameField = lastNameField;
        this.lastNameLayout = lastNameLayout;
        this.primaryButton = primaryButton;
        this.phoneNumberField = phoneNumberField;
        this.phoneNumberLayout = phoneNumberLayout;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Replaces the action listener. Clicks read this field at tap time, so a new handler applies
     * from the next tap.
     */
    public abstract void setHandler(CheckoutActionListener handler);

}
