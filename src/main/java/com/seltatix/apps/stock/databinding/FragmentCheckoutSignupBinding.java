/*
 * Exposes the checkout sign-up form as final fields: the birthday, password and confirm fields,
 * the SMS, email and terms checkboxes, the create-account button and the favorite-store picker. It
 * also inflates that layout. The constructor receives nineteen views but keeps eight; the
 * containers, labels, fan-club checkbox and zip-code views are accepted and not stored. Both
 * inflate methods pass a null parent and false for attaching, so the returned root has no parent
 * until a caller adds it.
 */
package com.seltatix.apps.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView;
import com.seltatix.drabelio.android.common.views.DrabeLioCheckBox;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class FragmentCheckoutSignupBinding extends ViewDataBinding {
    @NonNull
    public final EditText birthdayEditText;

    @NonNull
    public final DrabeLioCheckBox checkoutReceiveEmailCheckbox;

    @NonNull
    public final DrabeLioCheckBox checkoutReceiveSmsCheckbox;

    @NonNull
    public final DrabeLioCheckBox checkoutTermsAndConditionsCehckbox;

    /**
     * Receives confirmPasswordEditText; as with password and createAccount, the field name differs
     * from its parameter name.
     */
    @NonNull
    public final TextInputEditText confirmPassword;

    @NonNull
    public final Button createAccount;

    /**
     * In the implementation this comes from the slot located by the favoriteStoreContainer id.
     */
    @NonNull
    public final FavoriteStoreSelectionView favoriteStoreSelectionView;

    @NonNull
    public final TextInputEditText password;

    /**
     * The implementation fills these parameters by position. The three DrabeLioCheckBox parameters
     * share a type, so reordering them would not be caught by any cast.
     */
    protected FragmentCheckoutSignupBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, EditText birthdayEditText, FrameLayout birthdayContainer,
                                            AppTextInputLayout birthdayLayout, DrabeLioCheckBox receiveEmailCheckbox,
                                            DrabeLioCheckBox receiveSmsCheckbox, DrabeLioCheckBox termsCheckbox,
                                            TextInputEditText confirmPasswordEditText,
                                            Button createAccountButton, LinearLayout fanClubExtraFieldsLayout,
                                            FavoriteStoreSelectionView favoriteStoreSelectionView,
                                            LinearLayout inputLayerContainer, DrabeLioCheckBox joinFanClubCheckbox,
                                            TextInputEditText passwordEditText,
                                            AppTextInputLayout passwordConfirmPasswordLayout,
                                            AppTextInputLayout passwordLayout, TextView textView15, TextView textView17,
                                            TextInputEditText zipCodeEditText, AppTextInputLayout zipCodeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayEditText = birthdayEditText;
        this.checkoutReceiveEmailCheckbox = receiveEmailCheckbox;
        this.checkoutReceiveSmsCheckbox = receiveSmsCheckbox;
        this.checkoutTermsAndConditionsCehckbox = termsCheckbox;
        this.confirmPassword = confirmPasswordEditText;
        this.createAccount = createAccountButton;
        this.favoriteStoreSelectionView = favoriteStoreSelectionView;
        this.password = passwordEditText;
    }

    @NonNull
    public static FragmentCheckoutSignupBinding inflate(
            @NonNull LayoutInflater inflater) {

        // Uses the default binding component; with no parent given, the layout root's
        // parent-dependent layout attributes are not resolved at inflation time.
        return inflateSignupWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCheckoutSignupBinding inflateSignupWithComponent(
            @NonNull LayoutInflater inflater, Object component) {

        // A null parent combined with attach set to false yields a detached view tree that the
        // caller must place itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_checkout_signup, null, false, component);
    }
}
