/*
 * Hosts the store selection screen and swaps a child fragment between the pickup store list and
 * the delivery flow according to a two-tab selector. Children report back through the host
 * interfaces, and startOrder or onStoreChosen wraps their choice as a TakeOutOrderInfo or
 * DeliveryOrderInfo request on a CheckoutViewModel. One-shot events from that view model are
 * forwarded to DashboardNavigator. initTabs runs before the tab listener is attached, so the first
 * child is placed directly by showDeliveryMode and not by the listener.
 */
package com.seltatix.apps.stock.views.home.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.tabs.TabLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.dashboard.CheckoutViewModel
import com.seltatix.apps.stock.views.dashboard.DashboardNavigator
import com.seltatix.apps.stock.views.dashboard.DeliveryOrderInfo
import com.seltatix.apps.stock.views.dashboard.TakeOutOrderInfo
import com.seltatix.apps.stock.views.home.order.delivery.AppDeliveryFragment as DeliveryFragment
import com.seltatix.apps.stock.views.home.order.delivery.DeliveryHost
import com.seltatix.apps.stock.views.store.OrderHost
import com.seltatix.apps.stock.widgets.SelectStoreDeliveryModeView
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.Restaurant
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.drabelio.feature.delivery.address.selection.fragment.DeliveryFragmentHost

@Suppress("UNUSED_PARAMETER")
open class SelectStoreFragment : Fragment(), DeliveryFragmentHost, OrderHost, DeliveryHost {
    /**
     * Scoped to the activity, so every fragment in the same activity that asks for it gets this
     * same instance.
     */
    private val viewModel by viewModels<CheckoutViewModel>({ requireActivity() })

    /**
     * Subclasses override this to open a different tab at start: 0 is pickup and 1 is delivery.
     */
    open fun getDeliveryModeIndex() = 0

    override fun startOrder(store: Restaurant, deliveryMode: DeliveryMode) {
        viewModel.startOrderRequest(TakeOutOrderInfo(store, deliveryMode))
    }

    /**
     * Delivery orders always use the DISPATCH mode type.
     */
    override fun onStoreChosen(store: Restaurant, deliveryAddress: DeliveryLocation) {
        viewModel.startOrderRequest(DeliveryOrderInfo(store, deliveryAddress, DeliveryModeType.DISPATCH))
    }

    override fun getDeliveryAddress() = null
    /**
     * Calling this throws NotImplementedError.
     */
    override fun selectPlace(selectedPlace: Place?) = TODO("not implemented")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigator handles an event only when consume() returns a value; a null result is
        // skipped.
        viewModel.getEvents().observe(this, Observer { oneShot ->
            oneShot.consume()?.let {
                DashboardNavigator.handleEvent(requireActivity(), findNavController(), it)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the listener is added, so selecting the initial tab does not also trigger a
        // second child replacement.
        initTabs()
        view.findViewById<SelectStoreDeliveryModeView>(ViewIds.selectStoreDeliveryModeView).tabLayout.addOnTabSelectedListener(
            object :
                TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to pickup.
                    showDeliveryMode(tab?.position ?: 0)
                }
            })
        // Hiding the selector leaves the mode at whatever initTabs chose unless showDeliveryMode
        // is reached some other way.
        view.findViewById<SelectStoreDeliveryModeView>(ViewIds.selectStoreDeliveryModeView).visibility = View.GONE
    }

    open fun initTabs() {
        val modeIndex = getDeliveryModeIndex()
        showDeliveryMode(modeIndex)
        val tabs = requireView().findViewById<SelectStoreDeliveryModeView>(ViewIds.selectStoreDeliveryModeView).tabLayout
        tabs.selectTab(tabs.getTabAt(modeIndex))
    }

    /**
     * Any position other than 0 or 1 leaves the child unchanged but still marks that position on
     * the selector.
     */
    private fun showDeliveryMode(position: Int) {
        when (position) {
            0 -> {
                replaceChildFragment(PickupFragment.create())
            }
            1 -> {
                replaceChildFragment(DeliveryFragment())
            }
        }
        requireView().findViewById<SelectStoreDeliveryModeView>(ViewIds.selectStoreDeliveryModeView).setSelected(position)
    }

    /**
     * replace removes any previous child in the placeholder, and commit only schedules the swap
     * rather than running it at once.
     */
    private fun replaceChildFragment(fragment: Fragment) {
        val t = childFragmentManager.beginTransaction()
        t.replace(R.id.selectStoreFragmentChildFragmentPlaceholder, fragment)
        t.commit()
    }

}
