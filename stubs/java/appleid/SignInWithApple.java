/*
 * Stand-in for Sign in with Apple. Apple has no Android SDK: an Android app opens Apple's sign-in
 * web page (appleid.apple.com/auth/authorize), whose result gives an identity token and, on a
 * first sign-in only, the e-mail and name. The sign-in intent (action ACTION_SIGN_IN, with the
 * asked scopes in the string extra "scope") goes to that page; the page's result names the account
 * in the string extras "identityToken" and, on a first sign-in, "email", "givenName" and
 * "familyName". A cancelled page gives RESULT_CANCELED.
 */
package appleid;

import android.content.Intent;

public final class SignInWithApple {
    public static final String ACTION_SIGN_IN = "appleid.SIGN_IN";

    private SignInWithApple() {
    }

    public static Intent getSignInIntent(String scope) {
        return new Intent(ACTION_SIGN_IN).putExtra("scope", scope);
    }
}
