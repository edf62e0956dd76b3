/*
 * Builds the HTTP stack behind AuthApi. buildHttpClient adds an interceptor that stamps every
 * request with an Authorization header built from the config key. createAuthApi then wraps that
 * client in Retrofit with Gson conversion. Pass the client from buildHttpClient into
 * createAuthApi, because createAuthApi adds no header itself.
 */
package app.auth.api

import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Interceptor
import retrofit2.Retrofit

class AuthServiceFactory {

    fun buildHttpClient(
        httpClientBuilder: OkHttpClient.Builder,
        drabeLioAuthConfig: DrabeLioAuthConfig
    ): OkHttpClient {
        // The caller's builder is changed in place, so calling this twice on one builder adds the
        // interceptor twice.
        httpClientBuilder.addInterceptor(AuthHeaderInterceptor(drabeLioAuthConfig))
        return httpClientBuilder.build()
    }

    fun createAuthApi(httpClient: OkHttpClient, drabeLioAuthConfig: DrabeLioAuthConfig): AuthApi {
        // The appended slash is what Retrofit needs for relative paths: a base of host/v1 becomes
        // host/v1/, so "users/create" resolves under v1.
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl("${drabeLioAuthConfig.baseUrl}/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
            .create(AuthApi::class.java)
    }

    private class AuthHeaderInterceptor(
        private val config: DrabeLioAuthConfig
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // addHeader appends, so any Authorization header already on the request stays
            // alongside this one.
            val authorizedRequest = originalRequest.newBuilder()
                .addHeader("Authorization", "OloKey ${config.oloKey}")
                .build()
            return chain.proceed(authorizedRequest)
        }
    }
}
