/*
 * Callbacks the sign-in presenter uses to drive the screen: loading, field errors, button state,
 * navigation and outcome.
 */
package com.seltatix.drabelio.feature.authentication.signin;

public interface SignInView {

    void showLoading();

    void hideLoading();

    void onSignInSuccess();

    void showError(Throwable error);

    void openSignUp();

    void showPasswordError();

    void showEmailError();

    void enableSignIn();

    void disableSignIn();

    void openForgotPassword();
}
