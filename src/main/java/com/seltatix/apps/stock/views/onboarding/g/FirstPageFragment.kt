/*
 * Shows the first onboarding page by inflating its layout, and logs the tutorial start to
 * analytics once per fresh creation.
 */
package com.seltatix.apps.stock.views.onboarding.g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.olo.bubbas33.R
import com.seltatix.apps.stock.analytics.AnalyticsTracker

/**
 * A fragment containing the first page of on boarding.
 */
class FirstPageFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is non-null only when the fragment is recreated, so this check keeps the
        // tutorial-begin event from being logged again.
        if (savedInstanceState == null) {
            AnalyticsTracker.getInstance().logTutorialBegin()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.app_on_boarding_first_page_layout, container, false
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
