/*
 * Declares store search callbacks on Restaurant, each with an empty default body, so implementers
 * override only the ones they need. The companion's get() returns the DefaultCallbacks instance
 * created when the companion initializes.
 */
package com.seltatix.drabelio.feature.store.search.fragment.searchapi

import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.Restaurant

interface StoreSearchCallbacks {
    fun onReset() {}

    fun onStoreSelected(store: Restaurant, isClicked: Boolean, isForced: Boolean) {}

    fun onStoreChanged(store: Restaurant, isStoreCleared: Boolean) {}

    fun onDeliveryModeChanged(deliveryMode: DeliveryMode) {}

    // Holds the no-op callbacks used when nothing else is registered.
    companion object CallbacksProvider {
        private var implementation: StoreSearchCallbacks = DefaultCallbacks()
        /**
         * Taken once at initialization, so get() returns this same instance on every call, not
         * whatever implementation holds later.
         */
        private val defaultCallbacks = implementation
        fun get(): StoreSearchCallbacks {
            return defaultCallbacks
        }
    }

    class DefaultCallbacks : StoreSearchCallbacks
}
