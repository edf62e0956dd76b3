/*
 * Stand-in for the Places SDK's Places (com.google.android.libraries.places:places; the served 6.x
 * asks Google's servers and needs a newer Maps and Android than this build has).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
