/*
 * Stand-in for the Facebook SDK's FacebookRequestError (com.facebook.android:facebook-core; see
 * GraphRequest): the error of a failed Graph API request, here only its exception.
 */
package com.facebook;

public class FacebookRequestError {
    private final FacebookException exception;

    FacebookRequestError(FacebookException exception) {
        this.exception = exception;
    }

    public FacebookException getException() {
        return exception;
    }
}
