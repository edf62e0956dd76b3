/*
 * Sends JSON requests over HTTP through OkHttp on behalf of one shared instance, and turns each
 * response into a body string or a DrabeLioException. init records the Android context, base URL
 * and logging flag, and builds a default client when none exists yet; setHttpClient can later swap
 * in another client and an interceptor. request formats the endpoint path with its params, appends
 * it to the base URL and chooses a body according to the HTTP method. It then adds the stored
 * headers, runs the call synchronously and hands the response to parseResponse. init must run
 * before any request, because appContext and httpClient both start out null.
 */
package app.drabelio.manager;

import android.content.Context;
import android.content.Intent;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

import app.core.ApiEndpoints;
import app.core.ApiEndpoints.Endpoint;
import app.filter.FilterRule;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import logging.Logger;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Content type given to every request body built in request(), including the empty bodies that
     * POST and PUT send when content is null.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    private static String baseUrl = "http://api.example";
    private static ApiClient instance;
    private static boolean loggingEnabled;

    private OkHttpClient httpClient;
    private Interceptor interceptor;
    /**
     * Every entry is added as a header to each request that request() builds.
     */
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * When set, it decides which error responses go on to the "num" checks in parseResponse; when
     * null, every error with a body reaches those checks.
     */
    private static FilterRule authListener;
    private static Context appContext;

    protected ApiClient() { }

    private String buildUrl(String uri) {
        return baseUrl + uri;
    }

    @SneakyThrows
    private String parseResponse(Response response) {
        // The status code is read before the body so that it can be handed to authListener;
        // string() reads the whole body into memory and closes it.
        int statusCode = response.code();
        String responseBody = null;
        responseBody = response.body().string();

        if (loggingEnabled) {
            Logger.title("Response");
            Logger.print(responseBody + "");
        }

        if (response.isSuccessful()) {
            // A successful response with an empty body yields null, which requestJson turns into
            // an empty JSONObject.
            return responseBody.length() <= 0 ? null : responseBody;
        } else {
            if (responseBody.length() > 0) {
                // An error body must be JSON with a string "message"; otherwise the JSONException
                // is rethrown unchecked through @SneakyThrows.
                JSONObject json = new JSONObject(responseBody);
                String errorMsg = json.getString("message");

                Logger.title("DrabeLioServiceError");
                Logger.print(errorMsg);

                // errors the rule does not match skip the error number checks
                if (authListener != null && !authListener.matches(statusCode, errorMsg)) {
                    throw new DrabeLioException(errorMsg);
                }

                // getInt throws JSONException when "num" is missing, so a matched error must carry
                // it.
                int errorNum = json.getInt("num");
                // Only numbers 100 and 101 send the local "AuthFailure" broadcast through
                // appContext before throwing. Every other number throws with the server text:
                // {"message":"x","num":250} ends in DrabeLioException("x").
                if (errorNum == 100 || errorNum == 101) {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("AuthFailure"));
                    throw new DrabeLioException("Invalid Auth Token");
                } else if (errorNum >= 200 && errorNum < 300) {
                    throw new DrabeLioException(errorMsg);
                }

                throw new DrabeLioException(errorMsg);
            }

            // Reached only by a failed response whose body is empty.
            throw new DrabeLioException("Unexpected Http Error");
        }
    }

    /**
     * A null client builds the default: a 10 * 1024 * 1024 = 10,485,760-byte disk cache under the
     * app cache directory, and 20-second connect, write and read timeouts. This path needs
     * appContext, so init must have stored it first. The interceptor is overwritten even when
     * null, which turns interception off.
     */
    public static void setHttpClient(OkHttpClient customHttpClient, Interceptor customInterceptor) {
        ApiClient instance = getInstance();
        if (customHttpClient == null) {
            File httpCacheDir = new File(appContext.getCacheDir(), "okhttpCache");
            int cacheSize = 10 * 1024 * 1024;

            okhttp3.Cache cache = new okhttp3.Cache(httpCacheDir, cacheSize);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(cache)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);

            instance.httpClient = builder.build();
        } else {
            instance.httpClient = customHttpClient;
        }

        instance.interceptor = customInterceptor;
    }

    /**
     * The context, base URL and logging flag are overwritten on every call, but a client that
     * already exists, such as one from an earlier setHttpClient, is kept.
     */
    public static void init(Context appContext, String baseUrl, boolean enableLogs) {
        ApiClient.appContext = appContext;
        ApiClient.baseUrl = baseUrl;
        loggingEnabled = enableLogs;

        if (getInstance().httpClient == null) {
            setHttpClient(null, null);
        }
    }

    /**
     * Creates the instance lazily on first use; every static method reaches the client through it.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public JSONObject post(Endpoint endpoint, String post, Object... params) throws JSONException {
        return requestJson("POST", endpoint, post, params);
    }

    public JSONObject requestJson(String method, Endpoint endpoint, String content, Object... params) throws JSONException {
        String result = request(method, endpoint, content, params);
        return result == null ? new JSONObject() : new JSONObject(result);
    }

    @SneakyThrows
    public String request(String method, Endpoint endpoint, String content, Object... params) {
        // endpoint.getPath() is a String.format pattern, and params fill its placeholders in
        // order.
        final String urlString = buildUrl(String.format(endpoint.getPath(), params));
        Request.Builder requestBuilder = null;
        // The method must be exactly POST, GET, PUT or DELETE, and the match is case-sensitive.
        // With null content, POST and PUT send an empty JSON body while DELETE sends none; GET
        // always ignores content.
        if ("POST".equals(method)) {
            if (content != null) {
                requestBuilder = new Request.Builder()
                        .url(urlString)
                        .post(RequestBody.create(jsonMediaType, content));
            } else {
                requestBuilder = new Request.Builder()
                        .url(urlString)
                        .post(RequestBody.create(jsonMediaType, ""));
            }
        } else if ("GET".equals(method)) {
            requestBuilder = new Request.Builder().url(urlString);
        } else if ("PUT".equals(method)) {
            if (content != null) {
                requestBuilder = new Request.Builder()
                        .url(urlString)
                        .put(RequestBody.create(jsonMediaType, content));
            } else {
                requestBuilder = new Request.Builder()
                        .url(urlString)
                        .put(RequestBody.create(jsonMediaType, ""));
            }
        } else if ("DELETE".equals(method)) {
            if (content != null) {
                requestBuilder = new Request.Builder()
                        .url(urlString)
                        .delete(RequestBody.create(jsonMediaType, content));
            } else {
                requestBuilder = new Request.Builder()
                        .url(urlString)
                        .delete();
            }
        }

        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();

        OkHttpClient client = httpClient;
        // The interceptor applies only to endpoints listed in ApiEndpoints.endpoints. newBuilder
        // derives a client that shares the base client's cache and connection pool, so the shared
        // httpClient itself is never altered.
        if (interceptor != null && ApiEndpoints.endpoints.contains(endpoint)) {
            client = httpClient.newBuilder()
                    .addInterceptor(interceptor)
                    .build();
        }

        // execute() blocks the calling thread until the response arrives or a timeout expires.
        Response response = client.newCall(request).execute();
        return parseResponse(response);
    }
}
