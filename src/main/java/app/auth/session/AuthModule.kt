/*
 * Factory that wires the session manager to its two persistent stores: callers first create a
 * TokenStorage and a UserStorage from a Context, then pass them, the API and an OnAuthorizedAction
 * into createAuthenticator.
 */
package app.auth.session

import android.content.Context
import app.auth.api.AuthApi

class AuthModule {

    fun createAuthenticator(
        drabeLioAuthenticationApi: AuthApi,
        tokenStorage: TokenStorage,
        userTokenStorage: UserStorage,
        mandatoryActionUponAuthorization: OnAuthorizedAction
    ): UserSessionManager {
        // The userTokenStorage argument becomes the manager's userStorage.
        return UserSessionManager(
            drabeLioAuthenticationApi = drabeLioAuthenticationApi,
            tokenStorage = tokenStorage,
            userStorage = userTokenStorage,
            mandatoryActionUponAuthorization = mandatoryActionUponAuthorization
        )
    }

    fun createTokenStorage(context: Context): TokenStorage {
        return TokenStorage(context)
    }

    fun createUserStorage(context: Context): UserStorage {
        return UserStorage(context)
    }
}
