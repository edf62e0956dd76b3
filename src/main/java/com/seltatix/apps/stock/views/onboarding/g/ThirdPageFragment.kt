/*
 * Shows the third onboarding page and hands skip-button taps to a host implementing
 * OnBoardingPermissionsView, found through parentAs, by calling checkPermissions on it; the page
 * keeps no state.
 */
package com.seltatix.apps.stock.views.onboarding.g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.parentAs
import com.seltatix.apps.stock.views.onboarding.OnBoardingPermissionsView
import com.seltatix.drabelio.android.common.views.DrabeLioButton

/**
 * A fragment containing the third page of on boarding.
 */
class ThirdPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.app_on_boarding_third_page_layout, container, false
    )

    /**
     * The lookup sits in onViewCreated because requireView throws until onCreateView has returned
     * a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /**
         *  triggers checkPermissions() upon user hitting skipButton
         */
        requireView().findViewById<DrabeLioButton>(ViewIds.ON_BOARD_SKIP_BTN).setOnClickListener {
            // When parentAs yields null, requireNotNull throws IllegalArgumentException with this
            // message, so a missing host fails loudly on tap.
            requireNotNull(parentAs(OnBoardingPermissionsView::class.java)) {
                "host fragment or activity doesn't implement OnBoardingHost interface"
            }.checkPermissions()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
