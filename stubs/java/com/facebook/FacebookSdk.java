/*
 * Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core; the real SDK
 * talks to Facebook's servers, see login/LoginManager). The real one initializes itself at start-up
 * through its content provider; this one has nothing to set up, so it is always initialized.
 */
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return true;
    }
}
