/*
 * Stand-in for GoogleSignInOptions (com.google.android.gms:play-services-auth; see GoogleSignIn):
 * what the sign-in asks for, which the stand-in's sign-in intent carries along.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Asks for no profile in this stub, unlike the real default, which requests the user's ID and
     * basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);

    final boolean profile;
    final boolean email;

    private GoogleSignInOptions(boolean profile, boolean email) {
        this.profile = profile;
        this.email = email;
    }

    public static final class Builder {
        private boolean profile;
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            this.profile = options.profile;
            this.email = options.email;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(profile, email);
        }
    }
}
