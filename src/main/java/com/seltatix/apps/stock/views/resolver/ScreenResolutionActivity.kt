/*
 * A startup router with no screen of its own: it opens the dashboard when the user repository
 * reports an authenticated user, and onboarding otherwise.
 */
package com.seltatix.apps.stock.views.resolver

import android.os.Bundle
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity
import com.seltatix.drabelio.android.common.ToolbarActivity

class ScreenResolutionActivity : ToolbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val destClass = if (DrabeLioApplication.getAppComponent().userRepository.isAuthenticated())
            DashboardActivity.createIntent(this)
        else OnBoardingActivity.Launcher.intent(this)

        startActivity(destClass)
        // Finishing here means Back from the destination does not come back to this activity.
        finish()
    }
}
