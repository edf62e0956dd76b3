/*
 * Stand-in for Google sign-in (com.google.android.gms:play-services-auth; the real one needs Google
 * Play services and Google's servers). The sign-in intent (action ACTION_SIGN_IN) goes to Google's
 * account chooser; the chooser's result carries the chosen account as the string extras "id",
 * "email", "givenName" and "familyName". The account read from a result stays the last signed-in
 * one until a client signs out. A result without an account (the chooser cancelled) fails with
 * INTERNAL_ERROR, as the real one does for a null result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        lastSignedIn = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                data.getStringExtra("givenName"), data.getStringExtra("familyName"));
        return Tasks.forResult(lastSignedIn);
    }
}
