/*
 * Builds the settings list and turns switch toggles into profile updates or system actions.
 * createProfileItems puts together headers and switch items, and the notification switches appear
 * only for a logged-in user. onAttach binds the activity-scoped view model and refreshes the
 * adapter each time its user LiveData emits. Email and push toggles send user properties through
 * the view model, and the location switch opens the system app-details screen. onAttach must run
 * before any switch callback or user supplier reads viewModel, and createAdapter must run before
 * onResume uses profileAdapter.
 */
package com.seltatix.apps.stock.views.profile.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.profile.settings.switches.LocationSwitchItem
import com.seltatix.apps.stock.views.profile.settings.switches.ProfileHeaderItem
import com.seltatix.apps.stock.views.profile.settings.switches.PromoEmailSwitchItem
import com.seltatix.apps.stock.views.profile.settings.switches.PushSwitchItem
import com.seltatix.apps.stock.views.profile.user.BottomSpacingItemDecoration
import com.seltatix.drabelio.android.common.utils.PermissionHelper
import com.seltatix.drabelio.android.location.LocationBounds2
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.values.EmailSubscriptionUserProperty as PromoEmailUserProperty
import com.seltatix.drabelio.core.api.values.PushSubscriptionUserProperty as PushNotificationUserProperty
import com.seltatix.drabelio.core.api.values.UserPropertiesArray
import com.seltatix.drabelio.feature.profiles.ProfileAdapter
import com.seltatix.drabelio.feature.profiles.ProfileItem
import com.seltatix.drabelio.feature.profiles.ProfilesFragment
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import logging.Logger

class AppSettingsFragment : ProfilesFragment() {
    private lateinit var viewModel: AppSettingsViewModel
    private lateinit var profileAdapter:ProfileAdapter

    override fun createProfileItems(): List<ProfileItem> {
        val items = mutableListOf<ProfileItem>()
        // The email and push switches are added only when logged in, and the privacy section below
        // is always added, so a signed-out list has two items and a signed-in one has five.
        if (DrabeLioApplication.isLoggedIn()) {
            // Shared supplier of the current user for the switch items
            val user = { viewModel.getUser().value }
            // The supplier reads the LiveData value on each call, so items see the latest profile,
            // and they get null until the repository has posted one.
            items += listOf(
                    ProfileHeaderItem(R.string.notification_prefs_device_settings),
                    PromoEmailSwitchItem(user, ::changePromoEmailSettings),
                    PushSwitchItem(user, ::changePushNotificationSettings)
            )
        }
        items += listOf(
                ProfileHeaderItem(R.string.privacy_settings_header),
                LocationSwitchItem(::changeLocationSettings)
        )
        return items
    }

   override fun configureRecycler(recycler: RecyclerView) {
        recycler.addItemDecoration(BottomSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.settins_bottom_margin)))
        recycler.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.palette_background_base_0))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Get the current ViewModel
        viewModel = ViewModelProvider(context as FragmentActivity).get(AppSettingsViewModel::class.java)
        // The view model is looked up from the host activity, so it is the same instance
        // AppSettingsActivity created. Each posted profile, including the result of
        // setUserProperties, triggers refreshAdapter so the switches redraw.
        viewModel.getUser().observe(this, Observer<CustomerProfile> { user ->
            Logger.log("notifyDataSetChanged($user)")
            refreshAdapter()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers a lifecycle observer that is given a text title and a close navigation icon
        // with its accessibility description.
        getLifecycle().addObserver(DashboardConfigFragmentHelper(this,
                DashboardConfig(DashboardConfig.TitleType.TEXT,
                        getString(R.string.app_settings_settings_screen_title),
                        DashboardConfig.NavigationIconType.CLOSE,
                                getString(R.string.navigate_back_element_ada)))
        )
    }

    /**
     * Either toggle direction opens the system app-details screen, where the user changes the
     * permission.
     */
    private fun changeLocationSettings(selected: Boolean) {
       launchAppDetailsSettings(getActivity())
    }

    private fun changePromoEmailSettings(selected: Boolean) {
        // Sends a single email-subscription property, and the updated profile comes back through
        // the user LiveData.
        viewModel.setUserProperties(UserPropertiesArray(PromoEmailUserProperty(selected)))
    }
    private fun changePushNotificationSettings(selected: Boolean) {
        // Turning push off calls the SDK push manager and then saves the property. The !! throws a
        // NullPointerException if the SDK instance is null.
        if(!selected) {
            val marketingCloudSDK: MarketingCloudSdk = MarketingCloudSdk.getInstance()!!
            marketingCloudSDK.pushMessageManager.e();
            viewModel.setUserProperties(UserPropertiesArray(PushNotificationUserProperty(selected)))

        }else {
           // Turning push on first needs location permission. Without it, only a permission
           // request is made and no property is sent, so the user has to toggle again after
           // granting it.
           val locationEnabled = LocationBounds2.hasLocationPermission(DrabeLioApplication.getInstance())
            if (!locationEnabled) {
                PermissionHelper.requestPermissions(requireActivity())
            } else {
                val marketingCloudSDK: MarketingCloudSdk = MarketingCloudSdk.getInstance()!!
                marketingCloudSDK.pushMessageManager.f();
                viewModel.setUserProperties(UserPropertiesArray(PushNotificationUserProperty(selected)))
            }
        }
    }

    private fun launchAppDetailsSettings(context: Activity?) {
        // With a null activity, for example once the fragment is detached, nothing is launched.
        context ?: return
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package: URI points the settings screen at this app's own details page.
        intent.data = Uri.parse("package:" + context.packageName)
        // NEW_TASK starts the screen in its own task, and NO_HISTORY and EXCLUDE_FROM_RECENTS keep
        // it out of the back stack and the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent)
    }
    override fun onResume() {
        super.onResume()
        // Rebinds every item on resume so the switches re-read their state after the user returns,
        // for example from the app-details screen opened by the location switch.
        profileAdapter.notifyDataSetChanged()
    }
    override fun createAdapter(items: List<ProfileItem>): ProfileAdapter {
        // Keeps the adapter built by the base class so onResume can notify it.
        profileAdapter = super.createAdapter(items)
        return profileAdapter
    }
}
