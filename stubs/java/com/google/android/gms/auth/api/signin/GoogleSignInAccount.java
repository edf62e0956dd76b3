/*
 * Stand-in for GoogleSignInAccount (com.google.android.gms:play-services-auth; see GoogleSignIn):
 * the account the sign-in chose. Google issues no ID token here, so getIdToken is null, as it is
 * for real options that don't ask for one.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;

    GoogleSignInAccount(String id, String email, String givenName, String familyName) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }
}
