/*
 * Stand-in for the Facebook SDK's GraphResponse (com.facebook.android:facebook-core; see
 * GraphRequest): the answer to a Graph API request, here only its error.
 */
package com.facebook;

public class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookException error) {
        this.error = new FacebookRequestError(error);
    }

    public FacebookRequestError getError() {
        return error;
    }
}
