/*
 * Each constant holds the R.id of the same name from the app's R class, so a field can be traced
 * to a layout id by searching for its exact name. Most input ids have a partner id with a Layout
 * suffix, for example firstName and firstNameLayout.
 */
package com.seltatix.drabelio.feature.authentication;

import com.olo.bubbas33.R;

/**
 * View ids of the sign-in and sign-up layouts.
 */
public final class AuthViewIds {
    public static final int birthday = R.id.birthday;
    public static final int birthdayLayout = R.id.birthdayLayout;
    public static final int createAccount = R.id.createAccount;
    public static final int emailAddress = R.id.emailAddress;
    public static final int emailAddressLayout = R.id.emailAddressLayout;
    public static final int firstName = R.id.firstName;
    public static final int firstNameLayout = R.id.firstNameLayout;
    public static final int forgotPasswordButton = R.id.forgotPasswordButton;
    public static final int lastName = R.id.lastName;
    public static final int lastNameLayout = R.id.lastNameLayout;
    public static final int loginButton = R.id.loginButton;
    public static final int password = R.id.password;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int phoneNumber = R.id.phoneNumber;
    public static final int phoneNumberLayout = R.id.phoneNumberLayout;
    public static final int signUpButton = R.id.signUpButton;
    public static final int validationAlert = R.id.validationAlert;
    public static final int zipCode = R.id.zipCode;
    public static final int zipCodeLayout = R.id.zipCodeLayout;
}
