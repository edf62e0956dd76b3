/*
 * Adapts the store-search list for picking a favorite. The parent adapter builds the rows; this
 * subclass swaps in a holder that reports the tapped store through onStoreSelected. It also
 * restyles each new row so the single order button reads as a selection call to action, with the
 * favorite marker hidden.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.store.StartOrderStoreSearchAdapter
import com.seltatix.apps.stock.views.store.StoreDeliveryListener
import com.seltatix.apps.stock.views.store.StoreItemViewHolder
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder2

class FavoriteStoreAdapter(
        activity: Activity,
        storeSearchApi: StoreSearchApi,
        hostStateApi: StoreSearchCallbacks,
        stores: List<Store>,
        startOrderApi: StoreDeliveryListener,
        private val onStoreSelected: (Store) -> Unit)
    : StartOrderStoreSearchAdapter(activity, storeSearchApi, hostStateApi, stores, startOrderApi) {

    /**
     * The parent adapter calls this to build each row's holder; onStoreSelected is passed through
     * so button taps reach the caller's lambda.
     */
    override fun createStoreViewHolder(
            activity: Activity,
            hostStateApi: StoreSearchCallbacks,
            storeSearchApi: StoreSearchApi,
            view: View,
            tab: LabelResourceProvider,
            mode: DeliveryMode
    ): StoreViewHolder2 = JoinWaitlistViewHolder(activity, hostStateApi, storeSearchApi, view, tab, mode, onStoreSelected)

    /**
     * Restyling runs once per created view, not per bind, so anything a holder's bind sets later
     * wins. Holders that are not StoreItemViewHolder are returned untouched.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        if (viewHolder is StoreItemViewHolder) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
            viewHolder.itemView.findViewById<ImageView>(R.id.favoriteImageView).visibility = View.INVISIBLE
            viewHolder.itemView.findViewById<Button>(R.id.start_order_button).setText(R.string.select_favorite_location_cta_text)

            viewHolder.itemView.findViewById<Button>(R.id.start_order_button).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<View>(R.id.startOrderButtonsContainer).visibility = View.GONE
        }

        return viewHolder
    }

}
