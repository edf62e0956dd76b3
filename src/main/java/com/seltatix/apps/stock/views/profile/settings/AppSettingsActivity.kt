/*
 * Hosts the settings screen: the base activity shows the fragment from createFragment, and
 * onCreate sets the toolbar title and back-button description and gets the activity-scoped view
 * model that the fragment later looks up.
 */
package com.seltatix.apps.stock.views.profile.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.olo.bubbas33.R
import com.seltatix.drabelio.feature.profiles.ProfilesActivity

/**
 * Activity representing the Settings screen.
 */
class AppSettingsActivity: ProfilesActivity() {
    override fun createFragment(): Fragment = AppSettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.app_settings_settings_screen_title))
        setNavigationButtonDescription(getString(R.string.navigate_back_element_ada))
        val viewModel = ViewModelProviders.of(this).get(AppSettingsViewModel::class.java)
    }
}
