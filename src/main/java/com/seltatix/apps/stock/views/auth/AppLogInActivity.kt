/*
 * Extends the shared log-in screen with Facebook, Google and Apple sign-in buttons and an origin
 * tag carried in the launching intent. The origin is read from the "authenticated_from_key" extra
 * each time it is accessed. It is passed to both the analytics presenter and the sign-up screen.
 * setupSocialLogin is called from onCreate after the base setup, and the social delegate sends
 * results to the presenter and errors to showError. onActivityResult uses socialAuthDelegate, so
 * it depends on that setup having run.
 */
package com.seltatix.apps.stock.views.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.context.ActivityHost
import com.seltatix.drabelio.feature.authentication.signin.LogInActivity
import com.seltatix.drabelio.feature.authentication.signin.SignInPresenter

class AppLogInActivity: LogInActivity() {
    private lateinit var socialAuthDelegate: SocialAuthDelegate
    private lateinit var presenter: AnalyticsSignInListener
    /**
     * Falls back to UNKNOWN when the extra is absent, as when createIntent was given a null
     * origin.
     */
    private val authenticatedFrom: AuthSource
        get() = (intent.getSerializableExtra("authenticated_from_key") as AuthSource?) ?: AuthSource.UNKNOWN
    override fun getNavigationDescription(): String {
        val format = getString(R.string.x_close_element_ada)
        return String.format(format, getString(R.string.authentication_log_in_activity_title))
    }

    override fun initToolbar() {
        super.initToolbar()
        setProgressVisible(true)
    }

    override fun createPresenter(): SignInPresenter {
        // Keeps a typed reference so social sign-in results can reach performLogin.
        presenter = AnalyticsSignInListener(authenticatedFrom)
        return presenter
    }

    override fun openSignUp() {
        AppSignUpActivity.startFrom(this, authenticatedFrom)
    }

    private fun setupSocialLogin() {
        socialAuthDelegate = SocialAuthDelegate(ActivityHost(
            this,
            this
        ), {
            presenter.performLogin(it)
        }, ::showError)
        findViewById<ConstraintLayout>(ViewIds.facebookLoginButton)
            .setOnClickListener { socialAuthDelegate.signIn(AuthProvider.Facebook) }

        findViewById<ConstraintLayout>(ViewIds.googleLoginButton)
            .setOnClickListener { socialAuthDelegate.signIn(AuthProvider.Google) }

        findViewById<ConstraintLayout>(ViewIds.appleLoginButton)
            .setOnClickListener { socialAuthDelegate.signIn(AuthProvider.Apple) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The social delegate gets the first chance at each result, and only results it does not
        // claim reach the base class.
        if (!socialAuthDelegate.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSocialLogin()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, authenticatedFrom: AuthSource?) =
                Intent(context, AppLogInActivity::class.java)
                        .putExtra("authenticated_from_key", authenticatedFrom)

        fun start(activity: Activity, authenticatedFrom: AuthSource) {
            activity.startActivity(createIntent(activity, authenticatedFrom))
        }


    }
}
