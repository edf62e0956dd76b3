/*
 * Sets the time for a new order. The shared TimeSelectionFragment drives the picker, and this
 * subclass supplies its data and receives the chosen time. In onCreate, the basket held by the
 * activity-scoped CheckoutViewModel is turned into TimeSelectionData, and onViewCreated pops back
 * when there was no basket. The chosen BasketTimeWanted goes to the view model, whose dashboard
 * events are routed to DashboardNavigator.
 */
package com.seltatix.apps.stock.views.order.pickup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.apps.stock.presenters.orders.time.TimeSelectionFragment
import com.seltatix.apps.stock.presenters.orders.time.TimeSelectionData
import com.seltatix.apps.stock.views.dashboard.CheckoutViewModel
import com.seltatix.apps.stock.views.dashboard.DashboardEvent
import com.seltatix.apps.stock.views.dashboard.DashboardNavigator
import com.seltatix.apps.stock.views.order.basket.BasketFragment
import com.seltatix.drabelio.android.common.wrappers.OneShot
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper

class StartOrderTimeSelectionFragment : TimeSelectionFragment() {
    private val viewModel: CheckoutViewModel by activityViewModels()
    /**
     * Built once in onCreate, and stays null when the view model has no basket.
     */
    private var timeSelectionState: TimeSelectionData? = null

    override fun getTimeSelectionData(): TimeSelectionData? = timeSelectionState

    /**
     * Forwards the picked time, possibly null, to the view model instead of storing it here.
     */
    override fun setBasketTimeWanted(basketTimeWanted: BasketTimeWanted?) {
        viewModel.proceedWithTime(basketTimeWanted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(
            DashboardConfigFragmentHelper(
                this, DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.order_timing_fragment_title),
                    navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
                    hasBottomBar = false
                )
            )
        )

        val basket = viewModel.getBasket()
        // Marked as not updating an order, and deliveryMode is the API form of the basket's
        // delivery mode.
        timeSelectionState = basket?.let {
            TimeSelectionData(
                deliveryAddress = it.deliveryAddress,
                store = it.store,
                deliveryMode = it.getDeliveryMode().apiMode,
                isUpdatingOrder = false
            )
        }

        // The fragment is the observer's owner, so events stop arriving once it is destroyed. Only
        // an event that consume returns as non-null is passed to the navigator.
        viewModel.getEvents().observe(this) { oneShot: OneShot<DashboardEvent> ->
            val event = oneShot.consume()
            if (event != null) DashboardNavigator.handleEvent(
                requireActivity(),
                findNavController(),
                event
            )
        }
        BasketFragment.clearInstructions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (timeSelectionState == null) {
            // Cannot proceed without basket details, navigate back
            navigateBack()
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }
}
