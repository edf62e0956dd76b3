/*
 * Navigation and error callbacks that the onboarding presenter drives on its screen.
 */
package com.seltatix.apps.stock.views.onboarding

interface OnBoardingView {

    fun navigateToDashboard()
    fun showForceLogoutError()
    fun navigateToLogin()
    fun navigateToSignUp()
}
