/*
 * Routes every HTTP call of the API classes through one shared instance to a transport object set
 * by setDelegate. The verb helpers fix the method name and pass endpoint, body and path arguments
 * unchanged to request, which hands them to the transport. postWithStatus instead calls the
 * transport's timed execute. setDelegate must run before any request, since transport starts as
 * null.
 */
package app.olo.api;

import app.olo.endpoint.ApiEndpoint;

import org.json.JSONObject;

public class ApiClient {
    private api.request.ApiClient transport = null;
    private static ApiClient instance = null;
    public static int timeoutSeconds = 60;

    static {
        // Created only for its side effects; the instance is discarded.
        new com.google.gson.GsonBuilder();
    }

    protected ApiClient() {
    }

    /**
     * Goes through getInstance, so calling it first also creates the shared instance that later
     * requests use.
     */
    public static void setDelegate(api.request.ApiClient transport) {
        getInstance().transport = transport;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public JSONObject delete(ApiEndpoint endpoint, String body, Object... args) {
        String method = "DELETE";
        return request(method, endpoint, body, args);
    }

    public JSONObject get(ApiEndpoint endpoint, Object... args) {
        String method = "GET";
        String postBody = null;
        return request(method, endpoint, postBody, args);
    }

    public JSONObject post(ApiEndpoint endpoint, String postBody, Object... args) {
        String method = "POST";
        return request(method, endpoint, postBody, args);
    }

    /**
     * The timeoutSeconds parameter shadows the static field of the same name, so only the value
     * passed in reaches the transport.
     */
    public JSONObject postWithStatus(int timeoutSeconds, ApiEndpoint endpoint, String postBody, Object... args) {
        String method = "POST";
        return transport.executeWithTimeout(timeoutSeconds, method, endpoint, postBody, args);
    }

    public JSONObject put(ApiEndpoint endpoint, String postBody, Object... args) {
        String method = "PUT";
        return request(method, endpoint, postBody, args);
    }

    public JSONObject request(String method, ApiEndpoint endpoint, String postBody, Object... args) {
        return transport.request(method, endpoint, postBody, args);
    }
}
