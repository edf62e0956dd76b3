/*
 * Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core; the real one
 * sends app events to Facebook's servers): the app's activation goes to the log.
 */
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
