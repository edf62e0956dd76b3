/*
 * Contract for a component that exposes the session manager, built by a fluent Builder that takes
 * the API config, an HTTP client builder, a Context and the authorization callback.
 */
package auth

import android.content.Context
import okhttp3.OkHttpClient

interface AuthComponent {
    val authenticator: app.auth.session.UserSessionManager

    interface Builder {
        fun withApi(apiConfig: app.auth.api.DrabeLioAuthConfig): Builder
        fun withConfig(config: OkHttpClient.Builder): Builder
        fun withContext(context: Context): Builder
        fun withAuthorizationAction(onAuthorizedAction: app.auth.session.OnAuthorizedAction): Builder
        fun build(): AuthComponent
    }

}
