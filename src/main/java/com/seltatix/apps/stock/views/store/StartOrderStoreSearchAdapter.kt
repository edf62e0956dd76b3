/*
 * Extends the shared store search adapter with this app's view holders and leaves the rest of its
 * work inherited. The empty-state slot gets a StoreEmptyStateViewHolder built from the adapter's
 * itemClickListener. Each store row gets a StoreItemViewHolder that also receives the
 * StoreDeliveryListener given to the constructor. The waitlist fragment uses this so a delivery
 * choice on any row reaches its own callback.
 */
package com.seltatix.apps.stock.views.store

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchAdapter
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder2
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder

open class StartOrderStoreSearchAdapter (
    activity: Activity,
    storeSearchApi: StoreSearchApi,
    hostStateApi: StoreSearchCallbacks,
    items: List<Store>,
    // Handed to each store item view holder
    private val startOrderApi: StoreDeliveryListener
) : StoreSearchAdapter(activity, storeSearchApi, hostStateApi, items) {

    override fun createNoStoreViewHolder(
        activity: Activity,
        hostStateApi: StoreSearchCallbacks,
        parent: ViewGroup
    ): StoreViewHolder {
        // Passes the adapter's own store search api (itemClickListener) to the empty-state holder.
        return StoreEmptyStateViewHolder.create(activity, itemClickListener, parent)
    }

    override fun createStoreViewHolder(
        activity: Activity,
        hostStateApi: StoreSearchCallbacks,
        storeSearchApi: StoreSearchApi,
        itemView: View,
        storeType: LabelResourceProvider,
        orderDeliveryMode: DeliveryMode
    ): StoreViewHolder2 {
        // All arguments are forwarded unchanged, and the listener kept from construction is added
        // as the last one.
        return StoreItemViewHolder(activity, hostStateApi, storeSearchApi, itemView, storeType, orderDeliveryMode, startOrderApi)
    }
}
