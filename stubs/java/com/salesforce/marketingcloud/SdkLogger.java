/*
 * Stand-in for the Marketing Cloud SDK's SdkLogger (com.salesforce.marketingcloud:marketingcloudsdk),
 * for the SDK classes copied into src: writes to the Android log under an "~!" tag per class.
 */
package com.salesforce.marketingcloud;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class SdkLogger {
    private SdkLogger() {
    }

    public static String tag(Class<?> type) {
        String name = "~!" + type.getSimpleName();
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void logThrowable(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }

    public static void w(String tag, Throwable throwable, Function0<String> message) {
        Log.w(tag, message.invoke(), throwable);
    }
}
