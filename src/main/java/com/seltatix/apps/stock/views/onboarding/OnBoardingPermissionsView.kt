/*
 * Callback that asks the screen to start the runtime permission request.
 */
package com.seltatix.apps.stock.views.onboarding

interface OnBoardingPermissionsView {
    fun checkPermissions()

}
