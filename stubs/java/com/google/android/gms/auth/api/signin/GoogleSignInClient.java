/*
 * Stand-in for GoogleSignInClient (com.google.android.gms:play-services-auth; see GoogleSignIn).
 * The sign-in intent asks Google's account chooser for an account; signOut forgets the last one.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra("requestProfile", options.profile)
                .putExtra("requestEmail", options.email);
    }

    public Task<Void> signOut() {
        synchronized (GoogleSignIn.class) {
            GoogleSignIn.lastSignedIn = null;
        }
        return Tasks.forResult(null);
    }
}
