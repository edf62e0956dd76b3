/*
 * Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login; the real one
 * logs in through the Facebook app or Facebook's web pages). A log-in asks Facebook's login dialog
 * (action ACTION_LOGIN, with the permissions as the string-list extra "permissions") for a result,
 * under the SDK's request code 64206. The dialog's result gives the token in the string extra
 * "access_token" and its lifetime in the long extra "expires_in" (seconds), or the
 * reason it failed in "error"; a cancelled dialog gives RESULT_CANCELED. A token given becomes the
 * current AccessToken until log-out.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {
    static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final int REQUEST_CODE = 64206;
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private Intent loginIntent(Collection<String> permissions) {
        return new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(permissions), REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(permissions), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        ((CallbackManager.Impl) callbackManager).unregister(REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (data == null || data.getStringExtra("access_token") == null) {
            String error = data == null ? null : data.getStringExtra("error");
            callback.onError(new FacebookException(error != null ? error : "Login gave no access token"));
        } else {
            long lifetime = data.getLongExtra("expires_in", 0);
            AccessToken token = new AccessToken(data.getStringExtra("access_token"),
                    new Date(System.currentTimeMillis() + lifetime * 1000));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
    }
}
