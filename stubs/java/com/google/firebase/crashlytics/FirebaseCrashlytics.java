/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics; it needs a Firebase
 * project): recorded exceptions and log lines go to the log. c(String) is the shrunk name the app
 * calls for log(String).
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable);
    }

    public void c(String message) {
        Log.i(TAG, message);
    }
}
