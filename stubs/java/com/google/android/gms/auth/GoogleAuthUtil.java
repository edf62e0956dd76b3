/*
 * Stand-in for GoogleAuthUtil (com.google.android.gms:play-services-auth; the real one asks Google
 * Play services for an OAuth token, and there are none here). getToken issues one token per account
 * and scope string and gives the same one back on later calls, as the real token cache does until
 * the token expires.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
    private static final Map<String, String> tokens = new HashMap<>();

    private GoogleAuthUtil() {
    }

    public static synchronized String getToken(Context context, Account account, String scope) throws IOException {
        if (account == null || account.name == null) {
            throw new IOException("No account to get a token for");
        }
        String key = account.name + " " + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = "ya29." + UUID.randomUUID().toString().replace("-", "");
            tokens.put(key, token);
        }
        return token;
    }
}
