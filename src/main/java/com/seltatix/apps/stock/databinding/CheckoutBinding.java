/*
 * Abstract binding for the checkout contact form: it holds the name, email, phone, SMS checkbox,
 * submit and root views, plus a dismiss handler that a concrete subclass stores through setHandler
 * and getHandler reads back.
 */
package com.seltatix.apps.stock.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.apps.stock.views.order.checkout.DismissListener;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class CheckoutBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText checkoutUserEmailTv;

  @NonNull
  public final TextInputEditText checkoutUserFirstNameTv;

  @NonNull
  public final TextInputEditText checkoutUserLastNameTv;

  @NonNull
  public final TextInputEditText checkoutUserPhoneEditText;

  @NonNull
  public final CheckBox checkoutUserSms;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Null until setHandler runs; the subclass assigns it and reads it when the submit view is
   * clicked.
   */
  protected DismissListener actions;

  /**
   * Receives the title and the three text-input layouts as well, but keeps only the input fields,
   * checkbox, submit text and root layout, so the others are not reachable through this binding.
   */
  protected CheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTitle, AppTextInputLayout emailLayout, TextInputEditText emailInput,
      AppTextInputLayout firstNameLayout, TextInputEditText firstNameInput,
      AppTextInputLayout lastNameLayout, TextInputEditText lastNameInput,
      TextInputEditText phoneInput, AppTextInputLayout phoneLayout, CheckBox smsCheckBox,
      TextView submitText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutUserEmailTv = emailInput;
    this.checkoutUserFirstNameTv = firstNameInput;
    this.checkoutUserLastNameTv = lastNameInput;
    this.checkoutUserPhoneEditText = phoneInput;
    this.checkoutUserSms = smsCheckBox;
    this.submitText = submitText;
    this.view = rootLayout;
  }

  @Nullable
  public DismissListener getHandler() {
    return actions;
  }

  /**
   * Implementations store the handler in actions; null is allowed.
   */
  public abstract void setHandler(@Nullable DismissListener actions);

}
