/*
 * OkHttp interceptor that re-sends the same request until a response is successful or maxRetries
 * attempts have been made. An unsuccessful final response is returned as is, and an exception from
 * the last attempt is rethrown.
 */
package com.seltatix.apps.stock.utils;

import com.seltatix.drabelio.common.ChainedException;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import timber.log.Timber;

/**
 * This is used for intercepting the http request and response
 */
public class RetryInterceptor implements Interceptor {

    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        int attempt = 0;
        Response response = null;
        Throwable error = null;
        boolean isSuccess = false;
        // With maxRetries 3 and replies 500, 500, 200 there are three calls and the 200 is
        // returned; zero or fewer makes no call and returns null.
        while (!isSuccess && attempt < this.maxRetries) {
            try {
                // The earlier unsuccessful response is closed before the request is sent again.
                if (response != null)
                    response.close();
                response = chain.proceed(chain.request());
                isSuccess = response != null && response.isSuccessful();
                attempt++;
                // Clearing the error means only an exception from the last attempt is thrown.
                error = null;
            } catch (Throwable t) {
                error = t;
                Timber.e(t, "Request(" + chain.request().url() + ") is not successful - " + attempt);
                attempt++;
            }
        }
        // Interrupted and timeout errors are rethrown unchanged, while other throwables are
        // wrapped in ChainedException.
        if (error instanceof InterruptedIOException) {
            throw (InterruptedIOException) error;
        }
        if (error != null) {
            throw new ChainedException(error);
        }
        return response;
    }
}
