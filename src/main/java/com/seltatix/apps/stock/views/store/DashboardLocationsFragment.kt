/*
 * A store list inside the dashboard that turns a store pick into a checkout request on a shared
 * CheckoutViewModel and navigates when that model emits events. orderHost gives StoreListFragment
 * its start-order callback, onCreate installs the dashboard config helper and the event observer,
 * and onViewCreated sets the header text.
 */
package com.seltatix.apps.stock.views.store

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.dashboard.CheckoutViewModel
import com.seltatix.apps.stock.views.dashboard.DashboardNavigator
import com.seltatix.apps.stock.views.dashboard.DefaultDashboardConfigHelper
import com.seltatix.apps.stock.views.dashboard.TakeOutOrderInfo
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.Restaurant

class DashboardLocationsFragment : StoreListFragment() {
    /**
     * Scoped to the activity, so this fragment shares one CheckoutViewModel with other fragments
     * of the same activity.
     */
    private val viewModel: CheckoutViewModel by viewModels({ requireActivity() })

    /**
     * Because this is a getter, each read builds a new OrderHost; each one only packs the store
     * and delivery mode into a TakeOutOrderInfo.
     */
    override val orderHost: OrderHost get() {
        return object : OrderHost {
            override fun startOrder(store: Restaurant, deliveryMode: DeliveryMode) {
                viewModel.startOrderRequest(
                    TakeOutOrderInfo(
                        store = store,
                        deliveryMode = deliveryMode
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(DefaultDashboardConfigHelper(this))

        // The fragment itself is the lifecycle owner here, not its view. Events whose consume()
        // returns null are skipped.
        viewModel.getEvents().observe(this) { event ->
            val content = event.consume()
            if (content != null) {
                DashboardNavigator.handleEvent(requireActivity(), findNavController(), content)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerTxt = requireView().findViewById<DrabeLioTextView>(ViewIds.headerTxt)
        headerTxt.text =
            getString(R.string.dashboard_location_header_txt)
    }
}
