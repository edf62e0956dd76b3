/*
 * A store list shown for pickup orders that replaces the shared header text with the
 * pickup-specific string; create() is its factory.
 */
package com.seltatix.apps.stock.views.home.order

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.store.StoreListFragment
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

class PickupFragment : StoreListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is safe to call here because super.onViewCreated has already run.
        val headerText: TextView = requireView().findViewById<DrabeLioTextView>(ViewIds.headerTxt)
        headerText.text = getString(R.string.order_tab_pickup_header)
    }

    companion object {
        fun create() = PickupFragment()
    }
}
