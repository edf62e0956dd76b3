/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core; see
 * login/LoginManager): the token a Facebook login gave, the current one kept until log-out.
 */
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
