/*
 * Shows the second onboarding page by inflating its layout, with no state or other behavior.
 */
package com.seltatix.apps.stock.views.onboarding.g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.olo.bubbas33.R

/**
 * A fragment containing the second page of on boarding.
 */
class SecondPageFragment : Fragment() {

    /**
     * Passing false lets the fragment framework attach the returned view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.app_on_boarding_second_page_layout, container, false
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
