package app.olo.api;

import android.content.Context;

import api.request.UrlTemplate;
import app.olo.endpoint.ApiEndpoint;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Transport for the ordering API. Every request carries the API key; the host of each endpoint
 * comes from the HostResolver given at initialization.
 */
public class OloApiClient extends api.request.ApiClient {

    private static OloApiClient instance = null;

    private String apiKey;
    private HostResolver hostResolver = HostResolver.IdentityHostResolver.INSTANCE;

    protected OloApiClient() {
    }

    public static OloApiClient getInstance() {
        if (instance == null) {
            instance = new OloApiClient();
        }
        return instance;
    }

    /**
     * Sets host, key and logging, and builds the default client unless one was configured before.
     */
    public void initializeWithEnvironment(Context context, String host, String apiKey, boolean logging, HostResolver hostResolver) {
        this.apiKey = apiKey;
        this.hostResolver = hostResolver;
        init(context, host, logging);
    }

    /**
     * The interceptor is added only to the requests of getSecurePaths.
     */
    public void configureHttpClient(OkHttpClient client, Interceptor interceptor) {
        setup(client, interceptor);
    }

    @Override
    protected void customizeRequest(String method, Request.Builder builder) {
        builder.header("Authorization", "OloKey " + apiKey);
    }

    @Override
    protected String buildUrl(UrlTemplate urlTemplate, String url) {
        String host = hostResolver.resolveHost(getBaseUrl(), urlTemplate);
        return host.endsWith("/") ? host + url : host + "/" + url;
    }

    @Override
    protected ArrayList<? extends UrlTemplate> getSecurePaths() {
        return new ArrayList<>(Arrays.asList(ApiEndpoint.baskets_retrieve_balance,
                ApiEndpoint.baskets_submit, ApiEndpoint.baskets_submit_multiple));
    }
}
