/*
 * Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase:firebase-iid). a() is the
 * shrunk name the app calls for getToken().
 */
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
