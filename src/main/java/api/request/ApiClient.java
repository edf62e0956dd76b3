/*
 * Sends JSON HTTP requests through OkHttp and turns the replies into JSONObject values or thrown
 * DrabeLioException errors. init stores the context, base URL and logging flag, and calls setup to
 * build a cached default client when none exists yet. setup can also be called directly to supply
 * a client and an interceptor. Each request fills a UrlTemplate with its arguments, lets the
 * subclass build the full URL and adjust the request, and adds the interceptor only for templates
 * the subclass lists as secure. It then hands the response to parseResponse, and checked
 * exceptions leave through sneakyThrow, so no method declares them.
 */
package api.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Cache;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Base for API clients. Subclasses build the final URL and list the templates that get the extra
 * interceptor. A call returns a JSONObject, or throws DrabeLioException unchecked.
 */
public abstract class ApiClient {

    /**
     * Content type of every body this class sends, including the empty bodies sent when postBody
     * is null.
     */
    protected static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Default client used by request and as the base for executeWithTimeout; request and
     * executeWithTimeout need init or setup to have run first.
     */
    protected OkHttpClient client;

    private void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Added only to a per-call copy of the client for secure templates, so the shared client never
     * carries it.
     */
    private Interceptor interceptor;

    private void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    protected String baseUrl;
    protected boolean logging;
    protected Context context;

    protected String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Receives the template and its already formatted path, and must return the absolute URL to
     * call.
     */
    protected abstract String buildUrl(UrlTemplate urlTemplate, String url);

    /**
     * Matched with contains, so equals decides membership; a null result disables the interceptor
     * for every call.
     */
    protected abstract ArrayList<? extends UrlTemplate> getSecurePaths();

    /**
     * Hook that runs after the method and body are set and before the call is sent, for example to
     * add headers.
     */
    protected void customizeRequest(String method, Request.Builder builder){

    }

    /**
     * Reads the whole body once, so the response cannot be read again afterwards. Codes 200 and
     * 201 give the parsed object. Any other code with a body must hold message and num, possibly
     * nested under error, and always ends in a throw.
     */
    protected JSONObject parseResponse(Response httpResponse) {
        try {
            int code = httpResponse.code();
            String response = httpResponse.body().string();
            if (logging) {
                timber.log.Timber.tag("Response");
                timber.log.Timber.i(response + "");
            }

            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                // An empty body or the literal text null gives a null result rather than an
                // exception, so callers must check for null.
                if (!TextUtils.isEmpty(response) && !response.equals("null")) {
                    return new JSONObject(response);
                } else {
                    return null;
                }
            } else {
                // An error code with an empty body skips parsing and ends in the generic
                // Unexpected Http Error.
                if (response.length() > 0) {
                    JSONObject jo = new JSONObject(response);
                    //sometimes error is wrapped in an enclosing block
                    if (jo.has("error")) {
                        jo = jo.getJSONObject("error");
                    }
                    // A missing message or num raises a JSONException here, which also leaves
                    // through sneakyThrow.
                    String errMsg = jo.getString("message");
                    String errClass = this.getClass().getSimpleName();
                    timber.log.Timber.tag(errClass+" Error");
                    timber.log.Timber.i(errMsg);

                    int num = jo.getInt("num");
                    // Codes 100 and 101 first notify local receivers registered for the
                    // AuthFailure action and then throw; this needs the context set by init.
                    if (num == 100 || num == 101) {
                        Intent intent = new Intent("AuthFailure");
                        //send broadcast
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        //throw error
                        throw new DrabeLioException("Invalid Auth Token", num);
                    } else if (num >= 200 && num < 300) {
                        throw new DrabeLioException(errMsg, num);
                    } else {
                        throw new DrabeLioException(errMsg, num);
                    }
                }

                throw new DrabeLioException("Unexpected Http Error");
            }
        } catch (Throwable t) {
            // Lets JSON and DrabeLio exceptions leave without a throws clause; callers still have to
            // catch them.
            throw sneakyThrow(t);
        }
    }

    /**
     * An existing client is kept, so a client passed to setup before init is not replaced. The
     * default built by setup reads the cache directory from context, which is why context is
     * stored first.
     */
    public void init(Context context, String baseUrl, boolean logging) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.logging = logging;
        if (this.client ==null){
            setup(null,null);
        }
    }

    public JSONObject request(String method, UrlTemplate urlTemplate, String postBody, Object... args) {
        return execute(client, method, urlTemplate, postBody, args);
    }

    /**
     * The client parameter shadows the field, so the interceptor copy made below affects only this
     * call. method must be exactly GET, POST, PUT, DELETE or PATCH in upper case.
     */
    public JSONObject execute(OkHttpClient client, String method, UrlTemplate urlTemplate, String postBody, Object... args) {
        try {
            // Locale.US fixes number formatting. For store_dispatch_to with 51.5 and -0.12 the
            // path becomes /store/dispatchingto?latitude=51.500000&longitude=-0.120000 on any
            // device locale.
            String urlString = String.format(Locale.US, urlTemplate.getValue(), args);
            String url = buildUrl(urlTemplate, urlString);

            Request.Builder builder = null;

            if ("GET".equals(method)) {
                builder = new Request.Builder()
                        .url(url);
            } else if ("POST".equals(method)) {
                if (postBody != null) {
                    builder = new Request.Builder()
                            .url(url)
                            .post(RequestBody.create(JSON_TYPE, postBody));
                } else {
                    builder = new Request.Builder()
                            .url(url)
                            .post(RequestBody.create(JSON_TYPE, ""));
                }
            } else if ("PUT".equals(method)) {
                if (postBody != null) {
                    builder = new Request.Builder()
                            .url(url)
                            .put(RequestBody.create(JSON_TYPE, postBody));
                } else {
                    builder = new Request.Builder()
                            .url(url)
                            .put(RequestBody.create(JSON_TYPE, ""));
                }
            } else if ("DELETE".equals(method)) {
                if (postBody != null) {
                    builder = new Request.Builder()
                            .url(url)
                            .delete(RequestBody.create(JSON_TYPE, postBody));
                } else {
                    // DELETE without a body sends none, unlike POST, PUT and PATCH, which send an
                    // empty JSON body.
                    builder = new Request.Builder()
                            .url(url)
                            .delete();
                }
            } else if ("PATCH".equals(method)) {
                if (postBody != null) {
                    builder = new Request.Builder()
                            .url(url)
                            .patch(RequestBody.create(JSON_TYPE, postBody));
                } else {
                    builder = new Request.Builder()
                            .url(url)
                            .patch(RequestBody.create(JSON_TYPE, ""));
                }
            }

            customizeRequest(method,builder);

            if (interceptor != null && getSecurePaths()!=null && getSecurePaths().contains(urlTemplate)){
                OkHttpClient.Builder builder2 = client.newBuilder();
                builder2.addInterceptor(interceptor);
                client = builder2.build();
            }

            // Blocks the calling thread until the response arrives; network failures surface as
            // the IOException rethrown below.
            Response response = client.newCall(builder.build()).execute();
            return parseResponse(response);
        } catch (IOException io) {
            throw sneakyThrow(io);
        }
    }

    /**
     * Changes only the read timeout, in seconds. The newBuilder copy shares the default client's
     * connection pool and cache, and the secure-path interceptor rule in execute still applies.
     */
    public JSONObject executeWithTimeout(int timeout, String method, UrlTemplate urlTemplate, String postBody, Object... args){
        OkHttpClient.Builder clientBuilder =  client.newBuilder();
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        return execute(clientBuilder.build(),method,urlTemplate,postBody,args);
    }

    /**
     * Passing null builds a client with a 10 MiB disk cache in the app cache directory and 20
     * second connect, write and read timeouts. The interceptor is always replaced, so passing null
     * removes one set earlier.
     */
    public void setup(OkHttpClient inputClient, Interceptor inputInterceptor) {
        if (inputClient==null) {
            //Setup Cache
            File cacheDirectory = new File(context.getCacheDir(), "okhttpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            Cache cache = new Cache(cacheDirectory, cacheSize);

            //Setup OkHttp Client
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(cache);
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);

            setClient(builder.build());
        }else{
            setClient(inputClient);
        }

        setInterceptor(inputInterceptor);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the throwable leaves unchanged. The method
        // never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
