/*
 * Callbacks for favorite-order actions: selecting or removing a FavoriteOrder, and calling or
 * getting directions to a Store.
 */
package com.seltatix.apps.stock.views.home.order.dashboard

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store

interface FavoriteOrderListener {
    fun onFavoriteOrderSelected(favorite: FavoriteOrder)

    fun onCallStore(store: Store)

    fun onOpenDirections(store: Store)

    fun onFavoriteOrderRemoved(favorite: FavoriteOrder)
}
