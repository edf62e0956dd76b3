/*
 * Assembles an AuthComponent whose authenticator is a session manager built from an auth API and
 * context-backed token and user storage. Callers get the private Builder from builder(), call
 * withApi, withConfig and withContext in any order, then build; withAuthorizationAction is
 * optional. The builder only stores values until build, which creates every part fresh on each
 * call.
 */
package app.modules.auth

import android.content.Context
import app.auth.api.AuthServiceFactory
import app.auth.api.DrabeLioAuthConfig
import app.auth.session.AuthModule
import app.auth.session.OnAuthorizedAction
import app.auth.session.UserSessionManager
import auth.AuthComponent
import okhttp3.OkHttpClient

/**
 * Builds the AuthComponent: the auth API over the given HTTP client builder and config, the token
 * and user stores of the context, and the session manager over them.
 */
object AuthComponentFactory {

    @JvmStatic
    fun builder(): AuthComponent.Builder = Builder()

    private class Builder : AuthComponent.Builder {
        // lateinit: calling build before withApi, withConfig and withContext throws
        // UninitializedPropertyAccessException.
        private lateinit var apiConfig: DrabeLioAuthConfig
        private lateinit var config: OkHttpClient.Builder
        private lateinit var context: Context
        // Defaults to NoOpAction so build works without withAuthorizationAction.
        private var onAuthorizedAction: OnAuthorizedAction = OnAuthorizedAction.NoOpAction

        override fun withApi(apiConfig: DrabeLioAuthConfig) = apply { this.apiConfig = apiConfig }

        override fun withConfig(config: OkHttpClient.Builder) = apply { this.config = config }

        override fun withContext(context: Context) = apply { this.context = context }

        override fun withAuthorizationAction(onAuthorizedAction: OnAuthorizedAction) =
            apply { this.onAuthorizedAction = onAuthorizedAction }

        override fun build(): AuthComponent {
            val serviceFactory = AuthServiceFactory()
            // apiConfig feeds both the HTTP client and the API built over that client.
            val api = serviceFactory.createAuthApi(serviceFactory.buildHttpClient(config, apiConfig), apiConfig)
            val module = AuthModule()
            val sessionManager = module.createAuthenticator(
                api,
                module.createTokenStorage(context),
                module.createUserStorage(context),
                onAuthorizedAction
            )
            return object : AuthComponent {
                override val authenticator: UserSessionManager = sessionManager
            }
        }
    }
}
