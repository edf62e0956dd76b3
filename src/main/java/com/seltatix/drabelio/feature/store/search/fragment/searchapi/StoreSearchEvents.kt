/*
 * Declares store search events on Store, each with an empty default body. DefaultEvents overrides
 * none of them, so an instance ignores every event.
 */
package com.seltatix.drabelio.feature.store.search.fragment.searchapi

import com.seltatix.DrabeLioCoreSDK.Models.Store

interface StoreSearchEvents {
    fun onReset() {}
    fun onStoreClicked(store: Store, isClicked: Boolean) {}
    fun onStoreFavoriteChanged(store: Store, isFav: Boolean) {}
    fun onStoreRemoved(store: Store) {}


    companion object EventsProvider {
        private var implementation: StoreSearchEvents = DefaultEvents()
    }

    class DefaultEvents : StoreSearchEvents
}
