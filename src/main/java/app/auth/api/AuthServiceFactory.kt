package app.auth.api

import l.a0
import l.e0
import l.x
import retrofit2.t

class AuthServiceFactory {

    /**
     * The passed builder is used directly, not copied here, so it keeps the interceptor
     * afterwards.
     */
    fun buildHttpClient(
        httpClientBuilder: a0.a_2,
        drabeLioAuthConfig: DrabeLioAuthConfig
    ): a0 {
        httpClientBuilder.a(AuthHeaderInterceptor(drabeLioAuthConfig))
        return httpClientBuilder.b()
    }

    /**
     * A slash is always appended to baseUrl, so a baseUrl already ending in "/" yields two.
     */
    fun createAuthApi(httpClient: a0, drabeLioAuthConfig: DrabeLioAuthConfig): AuthApi {
        return t.b()
            .f(httpClient)
            .b("${drabeLioAuthConfig.baseUrl}/")
            .a(retrofit2.y.a.a_2.f())
            .d()
            .b(AuthApi::class.java)
    }

    private class AuthHeaderInterceptor(
        private val config: DrabeLioAuthConfig
    ) : x {
        override fun a(chain: x.a_2): e0 {
            val originalRequest = chain.j()
            // Every request passing through gets a header such as "Authorization: OloKey
            // <oloKey>".
            val authorizedRequest = originalRequest.i()
                .a("Authorization", "OloKey ${config.oloKey}")
                .b()
            return chain.a(authorizedRequest)
        }
    }
}
