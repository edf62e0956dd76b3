/*
 * Binds a RecentOrder into the reorder row layout shared with favorites: the title is the store
 * address, the description is the fulfillment mode plus a ready-time line for unfinished orders,
 * and a nested OrderProductAdapter lists the products. The click listener is supplied to each bind
 * call rather than the constructor. Each bind rewrites the texts and both visibility groups, so a
 * recycled holder shows nothing from its previous order.
 */
package com.seltatix.apps.stock.orders.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.FulfillmentType
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.databinding.RowReorderOrderViewBinding
import com.seltatix.apps.stock.utils.completeAddress
import com.seltatix.apps.stock.utils.getDeliveryModeText
import com.seltatix.apps.stock.utils.isComplete
import com.seltatix.apps.stock.utils.readyTimeForDisplay
import com.seltatix.apps.stock.views.home.order.dashboard.RecentOrderActionListener
import com.seltatix.apps.stock.views.order.recent.OrderProductAdapter

class RecentOrderViewHolder(private val binding: RowReorderOrderViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val adapter = OrderProductAdapter()

    /**
     * The products adapter is created once per holder and refilled on each bind through
     * setProducts; the details button is always shown for recent orders.
     */
    init {
        binding.productsRecycler.layoutManager = LinearLayoutManager(DrabeLioApplication.getInstance())
        binding.productsRecycler.adapter = adapter
        binding.viewDetailsBtn.visibility = View.VISIBLE
    }

    fun bind(
        context: Context,
        order: RecentOrder,
        reorderItemListener: RecentOrderActionListener
    ) {
        binding.listener = reorderItemListener
        // Title shows the formatted address of the Store in the order
        binding.titleText.text = order.store.completeAddress()

        // The stored delivery-mode label is mapped to a FulfillmentType and its apiMode, whose
        // display text fills order_type_pattern.
        val deliveryModeType = FulfillmentType.fromLabel(order.deliveryMode).apiMode
        val formatArg = deliveryModeType.getDeliveryModeText(context.resources)

        var orderType = context.getString(R.string.order_type_pattern, formatArg)

        if (order.isComplete()) {
            binding.groupCompleted.visibility = View.VISIBLE
            binding.groupInProgress.visibility = View.GONE
        } else {
            binding.groupCompleted.visibility = View.GONE
            binding.groupInProgress.visibility = View.VISIBLE
            // For an unfinished order the description gains a second line from in_progress_pattern
            // with the ready time, so it reads as the mode line, a newline, then the progress
            // line.
            orderType += "\n" + context.getString(
                R.string.in_progress_pattern,
                order.readyTimeForDisplay()
            )
        }

        binding.descriptionText.text = orderType
        binding.phoneBtn.text = order.store.phone
        binding.favouriteIcon.contentDescription =
            context.getString(R.string.view_info_accessibility_favorite_order)

        adapter.setProducts(order.orderProducts)
    }

    companion object RecentOrderViewHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup): RecentOrderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: RowReorderOrderViewBinding = DataBindingUtil.inflate(
                inflater, R.layout.row_reorder_order_view, parent, false
            )
            return RecentOrderViewHolder(binding)
        }
    }
}
