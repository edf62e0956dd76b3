/*
 * Profile screen activity that hosts UserProfileFragment and reacts to UserViewModel: a loading
 * flag shows or dismisses a Lottie loading dialog, and error events are shown as messages. The
 * view model is scoped to this activity, so it survives configuration changes and can be shared
 * with fragments that request the activity scope.
 */
package com.seltatix.apps.stock.views.profile.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.olo.bubbas33.R
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.feature.profiles.ProfilesActivity

class AppProfileActivity : ProfilesActivity() {

    private lateinit var viewModel: UserViewModel

    override fun createFragment(): Fragment = UserProfileFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(getString(R.string.profile_and_settings_screen_title))
        setNavigationButtonDescription(getString(R.string.navigate_back_element_ada))

        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)

        // Observers are tied to this activity's lifecycle, so updates arrive only while it is
        // active.
        viewModel.isLoading().observe(
            this,
            Observer { isLoading ->
                if (isLoading) {
                    LottieLoadingDialog.showLoading(
                        this,
                        this.getString(R.string.profile_updating_dialog_message)
                    )
                } else {
                    LottieLoadingDialog.dismissInstance()
                }
            }
        )

        // A null event or a null consume() result shows nothing, because the safe-call chain skips
        // showMessage.
        viewModel.getErrorMessage().observe(
            this,
            Observer { message ->
                message?.consume()?.let { message ->
                    ActivityMessages.showMessage(this, message)
                }
            }
        )
    }
}
