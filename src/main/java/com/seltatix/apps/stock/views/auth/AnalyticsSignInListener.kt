/*
 * Extends the sign-in presenter so that, after the base success handling runs, each login is also
 * reported to analytics with the email, login method and originating screen.
 */
package com.seltatix.apps.stock.views.auth

import com.seltatix.apps.stock.analytics.AnalyticsTracker
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.feature.authentication.signin.SignInPresenter

class AnalyticsSignInListener(private val authenticatedFrom: AuthSource) : SignInPresenter() {
    override fun onLoginSuccess(user: CustomerProfile) {
        super.onLoginSuccess(user)
        AnalyticsTracker.instance.logLogin(
            user.emailAddress,
            LoginMethod.fromUser(user).value,
            authenticatedFrom.value
        )
    }

    /**
     * Overridden only to make the call public; it delegates straight to the base implementation.
     */
    public override fun performLogin(userPropertiesSet: ComponentHolder) {
        super.performLogin(userPropertiesSet)
    }
}
