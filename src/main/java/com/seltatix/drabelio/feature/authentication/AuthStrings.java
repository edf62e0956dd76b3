/*
 * Each constant holds a string resource id from the app's R class. Its field name is the resource
 * name with the auth_ prefix removed, so auth_passwordError becomes passwordError. Because every
 * value refers to R directly, renaming or removing a resource breaks the build here until the
 * reference is updated.
 */
package com.seltatix.drabelio.feature.authentication;

import com.olo.bubbas33.R;

/**
 * Strings of the sign-in and sign-up screens.
 */
public final class AuthStrings {
    public static final int birthdayError = R.string.auth_birthdayError;
    public static final int birthdayPickerTitle = R.string.auth_birthdayPickerTitle;
    public static final int creatingAccount = R.string.auth_creatingAccount;
    /**
     * emailAddressError and emailError refer to two separate resources, so editing the text of one
     * leaves the other unchanged.
     */
    public static final int emailAddressError = R.string.auth_emailAddressError;
    public static final int emailError = R.string.auth_emailError;
    public static final int firstNameError = R.string.auth_firstNameError;
    public static final int lastNameError = R.string.auth_lastNameError;
    public static final int loadingMessage = R.string.auth_loadingMessage;
    /**
     * The seven password ids below are all distinct resources, and none falls back to another.
     */
    public static final int passwordCancelledError = R.string.auth_passwordCancelledError;
    public static final int passwordEmailError = R.string.auth_passwordEmailError;
    public static final int passwordError = R.string.auth_passwordError;
    public static final int passwordGenericError = R.string.auth_passwordGenericError;
    public static final int passwordInvalidError = R.string.auth_passwordInvalidError;
    public static final int passwordLengthError = R.string.auth_passwordLengthError;
    public static final int passwordServerError = R.string.auth_passwordServerError;
    public static final int phoneNumberError = R.string.auth_phoneNumberError;
    public static final int signUpTitle = R.string.auth_signUpTitle;
    public static final int title = R.string.auth_title;
    public static final int zipCodeError = R.string.auth_zipCodeError;
}
