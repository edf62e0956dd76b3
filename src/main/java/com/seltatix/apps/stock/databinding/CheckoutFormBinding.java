/*
 * Declares the typed view fields of the checkout form binding and holds the action listener its
 * buttons report to. The form has name, email and phone input fields, each with its layout, an SMS
 * checkbox, a primary and a secondary button, and a root linear layout. A concrete subclass
 * supplies the views and implements how the listener is stored and applied.
 */
package com.seltatix.apps.stock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.apps.stock.views.order.checkout.CheckoutActionListener;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class CheckoutFormBinding extends ViewDataBinding {
    public final CheckBox checkoutUserSms;
    public final TextInputEditText emailAddress;
    public final AppTextInputLayout emailAddressLayout;
    public final TextInputEditText firstName;
    public final AppTextInputLayout firstNameLayout;
    public final TextInputEditText lastName;
    public final AppTextInputLayout lastNameLayout;
    public final Button primaryButton;
    public final TextInputEditText phoneNumber;
    public final AppTextInputLayout phoneNumberLayout;
    public final Button secondaryButton;
    public final LinearLayout view;
    /**
     * Listener that receives primary and secondary button actions; null until setHandler is
     * called.
     */
    protected CheckoutActionListener mHandler;

    /**
     * Stores each view passed in by the subclass so callers can reach the form's widgets without
     * looking them up again.
     */
    protected CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox smsOptInCheckBox, TextInputEditText emailAddressField, AppTextInputLayout emailAddressLayout, TextInputEditText firstNameField, AppTextInputLayout firstNameLayout, TextInputEditText lastNameField, AppTextInputLayout lastNameLayout, Button primaryButton, TextInputEditText phoneNumberField, AppTextInputLayout phoneNumberLayout, Button secondaryButton, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutUserSms = smsOptInCheckBox;
        this.emailAddress = emailAddressField;
        this.emailAddressLayout = emailAddressLayout;
        this.firstName = firstNameField;
        this.firstNameLayout = firstNameLayout;
        this.lastName = lastNameField;
        this.lastNameLayout = lastNameLayout;
        this.primaryButton = primaryButton;
        this.phoneNumber = phoneNumberField;
        this.phoneNumberLayout = phoneNumberLayout;
        this.secondaryButton = secondaryButton;
        this.view = rootLayout;
    }

    public CheckoutActionListener getHandler() {
        return mHandler;
    }

    /**
     * Subclasses store the listener and schedule a rebind, so later button clicks go to the new
     * listener.
     */
    public abstract void setHandler(CheckoutActionListener handler);

}
