/*
 * Binds a store row through the parent holder, then overrides its button so it is always shown,
 * enabled and fully opaque. A tap hands the bound store to onStoreSelected instead of running the
 * parent's row click.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.app.Activity
import android.location.Location
import android.view.View
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder2

class JoinWaitlistViewHolder(
        activity: Activity?,
        hostStateApi: StoreSearchCallbacks?,
        storeSearchApi: StoreSearchApi?,
        view: View?,
        tab: LabelResourceProvider?,
        mode: DeliveryMode?,
        private val onStoreSelected: (Store) -> Unit
) : StoreViewHolder2(activity, hostStateApi, storeSearchApi, view, tab, mode) {

    /**
     * Replaces the parent's per-store enabling logic, so no store state disables or fades the
     * button here.
     */
    override fun updateOrderButton(store: Store?) {
        // always keep the button enabled
        orderButton.isEnabled = true
        orderButton.alpha = 1f
    }

    override fun bind(store: Store?, location: Location?, position: Int, index: Int) {
        super.bind(store, location, position, index)

        // Clears any row click set by super.bind, so only the button selects a store.
        itemContainer.setOnClickListener(null)
        favoriteIcon.visibility = View.GONE
        orderButton.visibility = View.VISIBLE
        orderButton.setText(R.string.auth_seelct_store_cta)
        itemContainer.findViewById<View>(R.id.startOrderButtonsContainer).visibility = View.GONE
        orderButton.isEnabled = true
        orderButton.alpha = 1f

        // A null store makes the tap do nothing. The listener captures the store from this bind,
        // and rebinding replaces it.
        orderButton.setOnClickListener {
            if (store != null) {
                onStoreSelected(store)
            }
        }
    }

}
