/*
 * Drives the sign-in screen. Input changes enable the sign-in button only when both fields are
 * filled. A click first validates the email, then the password, then shows loading and runs the
 * repository sign-in on the io scheduler. The profile or error comes back on the main thread.
 * Success opens home and notifies the view, and failure hands the error to the view. The login
 * subscription is registered through BasePresenter, so detachView cancels a pending sign-in.
 */
package com.seltatix.drabelio.feature.authentication.signin;

import android.content.Intent;
import android.text.TextUtils;

import com.seltatix.drabelio.android.common.utils.InputValidators;
import com.seltatix.drabelio.core.api.ComponentHolder;
import com.seltatix.drabelio.core.api.CustomerProfile;
import com.seltatix.drabelio.core.api.values.EmailUserProperty;
import com.seltatix.drabelio.core.api.values.PasswordUserProperty;
import com.seltatix.drabelio.core.api.values.UserPropertiesArray;
import com.seltatix.drabelio.feature.authentication.AuthDependencies;
import com.seltatix.drabelio.feature.authentication.BasePresenter;
import com.seltatix.drabelio.feature.authentication.PasswordVerifier;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class SignInPresenter extends BasePresenter<SignInView> {

    public void disableSignIn() {
        if (view != null) {
            view.disableSignIn();
        }
    }

    public void onSignUpClicked() {
        if (view != null) {
            view.openSignUp();
        }
    }

    public void onForgotPasswordClicked() {
        if (view != null) {
            view.openForgotPassword();
        }
    }

    public void onInputChanged(String email, String password) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            if (view != null) {
                view.disableSignIn();
            }
            return;
        }

        if (view != null) {
            view.enableSignIn();
        }
    }

    public void onSignInClicked(String email, String password) {
        if (!validateCredentials(email, password)) {
            return;
        }

        // Raw list holding the email property first and the password property second, wrapped
        // below as the sign-in parameters.
        List detailsProperties = new ArrayList<>();
        detailsProperties.add(new EmailUserProperty(email));
        detailsProperties.add(new PasswordUserProperty(password));
        if (view != null) {
            view.hideLoading();
            view.showLoading();
        }

        performLogin(new UserPropertiesArray(detailsProperties));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * There is no null check here, and the view must be a LogInActivity for the cast. This is
     * reached only while the login subscription is still active, and detachView clears it.
     */
    protected void onLoginSuccess(CustomerProfile customerProfile) {
        AuthDependencies.getNavigation().openHome((LogInActivity) view);
        view.onSignInSuccess();
    }

    protected void onLoginError(Throwable error) {
        view.showError(error);
    }

    protected void performLogin(ComponentHolder parametersList) {
        addSubscription(
                Single.<CustomerProfile>create(emitter -> {
                    try {
                        emitter.onSuccess(AuthDependencies.getApi().getUserRepository().signIn(parametersList));
                    } catch (Throwable e) {
                        timber.log.Timber.e(e);
                        emitter.onError(e);
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLoginSuccess, this::onLoginError));
    }

    protected boolean validateEmail(String email) {
        boolean isValid = InputValidators.isValidEmail(email);
        if (!isValid && view != null) {
            view.showEmailError();
        }

        return isValid;
    }

    protected boolean validatePassword(String password) {
        boolean isValid = PasswordVerifier.verify(password);
        if (!isValid && view != null) {
            view.showPasswordError();
        }

        return isValid;
    }

    protected boolean validateCredentials(String email, String password) {
        // The && short-circuits. With an invalid email, validatePassword never runs, so only the
        // email error is shown even if the password is also invalid.
        return validateEmail(email) && validatePassword(password);
    }

}
