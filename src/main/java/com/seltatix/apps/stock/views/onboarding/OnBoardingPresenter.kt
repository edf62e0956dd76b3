/*
 * Handles onboarding actions for an attached OnBoardingView. Skip, login and sign-up each clear
 * the app caches, log tutorial completion and then navigate, but only while a view is attached;
 * otherwise the call does nothing. checkForceLogout shows the error only when the intent carries a
 * true isForceLogout extra, so a null intent or a missing extra shows nothing.
 */
package com.seltatix.apps.stock.views.onboarding

import android.content.Intent
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.analytics.AnalyticsTracker
import com.seltatix.apps.stock.base.BaseRxPresenter

class OnBoardingPresenter : BaseRxPresenter<OnBoardingView>() {

    fun skipOnBoarding() {
        view?.let {
            DrabeLioApplication.getAppComponent().cacheManager.clearCaches()
            AnalyticsTracker.getInstance().logTutorialComplete()
            it.navigateToDashboard()
        }
    }

    fun checkForceLogout(intent: Intent?) {
        if (intent?.getBooleanExtra("isForceLogout", false) == true) {
            view?.showForceLogoutError()
        }
    }

    fun goToLogin() {
        view?.let {
            DrabeLioApplication.getAppComponent().cacheManager.clearCaches()
            AnalyticsTracker.getInstance().logTutorialComplete()
            it.navigateToLogin()
        }
    }

    fun goToSignUp() {
        view?.let {
            DrabeLioApplication.getAppComponent().cacheManager.clearCaches()
            AnalyticsTracker.getInstance().logTutorialComplete()
            it.navigateToSignUp()
        }
    }
}
