package com.seltatix.apps.stock.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.databinding.RowReorderOrderViewBinding
import com.seltatix.apps.stock.utils.completeAddress
import com.seltatix.apps.stock.views.home.order.dashboard.FavoriteOrderListener
import com.seltatix.apps.stock.views.home.order.dashboard.RecentOrderActionListener
import com.seltatix.apps.stock.views.order.recent.OrderProductAdapter

/**
 * ViewHolder for a Favorite Order Card
 *
 * @param binding the db object for the view
 * @param listener the listener for row events
 */
class FavoriteOrderViewHolder(
    private val binding: RowReorderOrderViewBinding,
    private var listener: FavoriteOrderListener,
) : RecyclerView.ViewHolder(binding.root), RecentOrderActionListener {
    /**
     * Set only by bind(). Any row callback fired before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: FavoriteOrder
    private val adapter = OrderProductAdapter()

    init {
        // The holder receives the row's button events itself so it can forward them together with
        // the order it is currently bound to.
        binding.listener = this
        // Uses the application context rather than the parent's context. The layout manager only
        // needs it for measuring.
        binding.productsRecycler.layoutManager = LinearLayoutManager(DrabeLioApplication.getInstance())
        binding.productsRecycler.adapter = adapter
    }

    override fun onStatusIconClick() {
        listener.onFavoriteOrderRemoved(order)
    }

    override fun onCallButtonClick() {
        listener.onCallStore(order.store)
    }

    override fun onActionButtonClick() {
        listener.onOpenDirections(order.store)
    }

    override fun onReorderButtonClick() {
        listener.onFavoriteOrderSelected(order)
    }

    override fun onCardClick() {
        // Nothing to do for favorite orders
    }

    override fun onSecondaryButtonClick() {
        // Nothing to do for favorite orders
    }

    override fun onTrackButtonClick() {
        // Nothing to do for favorite orders
    }

    override fun onPrimaryButtonClick() {
        // Nothing to do for favorite orders
    }

    companion object FavoriteOrderViewHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup, listener: FavoriteOrderListener): FavoriteOrderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RowReorderOrderViewBinding.inflate(inflater, parent, false)
            return FavoriteOrderViewHolder(binding, listener)
        }
    }

    /**
     * Using the row_reorder_order_view layout, bind the present data to the row.
     * @param order the order used to define the card content
     */
    fun bind(order: FavoriteOrder) {
        this.order = order
        binding.titleText.text = order.name
        binding.descriptionText.text = order.store.completeAddress()
        binding.phoneBtn.text = order.store.phone
        // Every row here is already a favorite, so the icon is always filled and its accessibility
        // text offers to unfavorite.
        binding.favouriteIcon.setImageResource(R.drawable.ic_favorite_filled)
        binding.favouriteIcon.contentDescription =
            itemView.context.getString(R.string.view_info_accessibility_unfavorite_order)
        // Favorite orders have no live status, so the in-progress group is always hidden.
        binding.groupInProgress.visibility = View.GONE
        adapter.setProducts(order.orderProducts)
    }
}
