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

import l.a0;
import l.c0;
import l.d;
import l.d0;
import l.e0;
import l.x;
import l.y;

import org.json.JSONObject;

/**
 * Base for API clients. Subclasses build the final URL and list the templates that get the extra
 * interceptor. A call returns a JSONObject, or throws DrabeLioException unchecked.
 */
public abstract class ApiClient {

    protected static final y JSON_TYPE = y.f("application/json; charset=utf-8");

    protected a0 client;

    private void setClient(a0 client) {
        this.client = client;
    }

    private x interceptor;

    private void setInterceptor(x interceptor) {
        this.interceptor = interceptor;
    }

    protected String baseUrl;
    protected boolean logging;
    protected Context context;

    protected String getBaseUrl() {
        return baseUrl;
    }

    protected abstract String buildUrl(UrlTemplate urlTemplate, String url);

    protected abstract ArrayList<? extends UrlTemplate> getSecurePaths();

    protected void customizeRequest(String method, c0.a_2 builder){

    }

    /**
     * Success is only 200 or 201. A success with an empty body, or the literal text "null",
     * returns null instead of throwing. Any other status needs a JSON body with "message" and
     * "num", which may be nested under "error"; without them a JSON exception escapes instead.
     */
    protected JSONObject parseResponse(e0 httpResponse) {
        try {
            int code = httpResponse.e();
            String response = httpResponse.a().h();
            if (logging) {
                q.a.a_2.h("Response");
                q.a.a_2.g(response + "");
            }

            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                if (!TextUtils.isEmpty(response) && !response.equals("null")) {
                    return new JSONObject(response);
                } else {
                    return null;
                }
            } else {
                if (response.length() > 0) {
                    JSONObject jo = new JSONObject(response);
                    //sometimes error is wrapped in an enclosing block
                    if (jo.has("error")) {
                        jo = jo.getJSONObject("error");
                    }
                    String errMsg = jo.getString("message");
                    String errClass = this.getClass().getSimpleName();
                    q.a.a_2.h(errClass+" Error");
                    q.a.a_2.g(errMsg);

                    int num = jo.getInt("num");
                    // Codes 100 and 101 send the "AuthFailure" broadcast through the context
                    // before throwing, so a session failure reaches listeners even if the caller
                    // swallows the exception.
                    if (num == 100 || num == 101) {
                        Intent intent = new Intent("AuthFailure");
                        //send broadcast
                        f.q.a.a_2.b(context).d(intent);
                        //throw error
                        throw new DrabeLioException("Invalid Auth Token", num);
                    } else if (num >= 200 && num < 300) {
                        throw new DrabeLioException(errMsg, num);
                    } else {
                        throw new DrabeLioException(errMsg, num);
                    }
                }

                // Reached when an error status comes with an empty body.
                throw new DrabeLioException("Unexpected Http Error");
            }
        } catch (Throwable t) {
            // Lets JSON and DrabeLio exceptions leave without a throws clause; callers still have to
            // catch them.
            throw sneakyThrow(t);
        }
    }

    /**
     * setup with a null client reads the context's cache directory, so the context must be set
     * before it. A client passed to setup earlier is kept.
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

    public JSONObject execute(a0 client, String method, UrlTemplate urlTemplate, String postBody, Object... args) {
        try {
            // Locale.US keeps %f decimal points as dots on every device, e.g. 51.5 becomes
            // "51.500000", never "51,500000".
            String urlString = String.format(Locale.US, urlTemplate.getValue(), args);
            String url = buildUrl(urlTemplate, urlString);

            c0.a_2 builder = null;

            if ("GET".equals(method)) {
                builder = new c0.a_2()
                        .o(url);
            } else if ("POST".equals(method)) {
                // A null body becomes an empty JSON body for POST, PUT and PATCH.
                if (postBody != null) {
                    builder = new c0.a_2()
                            .o(url)
                            .k(d0.d(JSON_TYPE, postBody));
                } else {
                    builder = new c0.a_2()
                            .o(url)
                            .k(d0.d(JSON_TYPE, ""));
                }
            } else if ("PUT".equals(method)) {
                if (postBody != null) {
                    builder = new c0.a_2()
                            .o(url)
                            .l(d0.d(JSON_TYPE, postBody));
                } else {
                    builder = new c0.a_2()
                            .o(url)
                            .l(d0.d(JSON_TYPE, ""));
                }
            } else if ("DELETE".equals(method)) {
                if (postBody != null) {
                    builder = new c0.a_2()
                            .o(url)
                            .e(d0.d(JSON_TYPE, postBody));
                } else {
                    builder = new c0.a_2()
                            .o(url)
                            .d();
                }
            } else if ("PATCH".equals(method)) {
                if (postBody != null) {
                    builder = new c0.a_2()
                            .o(url)
                            .j(d0.d(JSON_TYPE, postBody));
                } else {
                    builder = new c0.a_2()
                            .o(url)
                            .j(d0.d(JSON_TYPE, ""));
                }
            }

            // Runs after the method and body are set and before the request is built. builder is
            // null for any method other than the five handled.
            customizeRequest(method,builder);

            // Only templates listed by getSecurePaths get the interceptor, on a derived client.
            // Here client is the parameter, so the shared field keeps no interceptor.
            if (interceptor != null && getSecurePaths()!=null && getSecurePaths().contains(urlTemplate)){
                a0.a_2 builder2 = client.E();
                builder2.a(interceptor);
                client = builder2.b();
            }

            e0 response = client.a(builder.b()).o();
            return parseResponse(response);
        } catch (IOException io) {
            throw sneakyThrow(io);
        }
    }

    /**
     * Derives a one-off client from the shared one, overriding one of the 20-second timeouts that
     * setup applies. timeout is in seconds, and the shared client is unchanged.
     */
    public JSONObject executeWithTimeout(int timeout, String method, UrlTemplate urlTemplate, String postBody, Object... args){
        a0.a_2 clientBuilder =  client.E();
        clientBuilder.K(timeout, TimeUnit.SECONDS);
        return execute(clientBuilder.b(),method,urlTemplate,postBody,args);
    }

    /**
     * A null client gets a default with a 10 MiB cache in "okhttpCache" and 20-second timeouts.
     * The interceptor is always replaced, so passing null clears an earlier one.
     */
    public void setup(a0 inputClient, x inputInterceptor) {
        if (inputClient==null) {
            //Setup Cache
            File cacheDirectory = new File(context.getCacheDir(), "okhttpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            d cache = new d(cacheDirectory, cacheSize);

            //Setup OkHttp Client
            a0.a_2 builder = new a0.a_2();
            builder.c(cache);
            builder.e(20, TimeUnit.SECONDS);
            builder.M(20, TimeUnit.SECONDS);
            builder.K(20, TimeUnit.SECONDS);

            setClient(builder.b());
        }else{
            setClient(inputClient);
        }

        setInterceptor(inputInterceptor);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is rethrown as is. The RuntimeException
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
