/*
 * Stand-in for the Facebook SDK's GraphRequest (com.facebook.android:facebook-core). The Graph API
 * (graph.facebook.com) can't be reached here, so a request answers, on the main thread, as the real
 * one does when it can't connect: no object, and a response with the error.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphRequestAsyncTask executeAsync() {
        FacebookException error = new FacebookException("Could not reach the Graph API for /me?fields="
                + parameters.getString("fields"));
        return new GraphRequestAsyncTask(() -> callback.onCompleted(null, new GraphResponse(error)));
    }
}
