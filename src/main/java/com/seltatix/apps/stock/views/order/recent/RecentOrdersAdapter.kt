package com.seltatix.apps.stock.views.order.recent

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.orders.adapters.NoOrderViewHolder
import com.seltatix.apps.stock.orders.adapters.NoRecentOrderViewHolder
import com.seltatix.apps.stock.orders.adapters.RecentOrderViewHolder
import com.seltatix.apps.stock.views.home.order.dashboard.RecentOrderActionListener

/**
 * One row per recent order; with none, one placeholder row: sign in / sign up when signed out,
 * start a new order when signed in. The list is the fragment's own, refilled in place.
 */
class RecentOrdersAdapter(
    private val fragment: RecentOrdersFragment,
    private val recentOrders: List<RecentOrder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = Math.max(recentOrders.size, 1)

    override fun getItemViewType(position: Int) = when {
        recentOrders.isNotEmpty() -> ORDER
        DrabeLioApplication.isLoggedIn() -> NO_RECENT_ORDER
        else -> NOT_LOGGED_IN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ORDER -> RecentOrderViewHolder.create(parent)
            NO_RECENT_ORDER -> NoRecentOrderViewHolder.create(parent) { fragment.openDashboard() }
            else -> NoOrderViewHolder.create(parent, { fragment.openLogin() }, { fragment.openSignUp() })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecentOrderViewHolder) {
            val order = recentOrders[position]
            holder.bind(fragment.requireContext(), order, OrderActions(fragment, order))
        }
    }

    /**
     * The card's taps, by the labels of row_reorder_order_view: the card and "view details" open
     * the order's details, the icon saves it as a favourite, call, directions, "track" asks to
     * cancel the order, and both reorder buttons start a new order from it, as the details
     * screen's reorder does (the fragment's viewOrderDetails; its reorder edits the order).
     */
    private class OrderActions(
        private val fragment: RecentOrdersFragment,
        private val order: RecentOrder
    ) : RecentOrderActionListener {
        override fun onCardClick() = fragment.editOrder(order)

        override fun onStatusIconClick() = fragment.addToFavorites(order)

        override fun onSecondaryButtonClick() = fragment.editOrder(order)

        override fun onCallButtonClick() = fragment.callStore(order)

        override fun onActionButtonClick() = fragment.openDirections(order)

        override fun onTrackButtonClick() = fragment.confirmCancelOrder(order)

        override fun onReorderButtonClick() = fragment.viewOrderDetails(order)

        override fun onPrimaryButtonClick() = fragment.viewOrderDetails(order)
    }

    private companion object {
        const val ORDER = 0
        const val NO_RECENT_ORDER = 1
        const val NOT_LOGGED_IN = 2
    }
}
