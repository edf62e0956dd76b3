/*
 * Callback that reports a store together with the delivery mode chosen for it.
 */
package com.seltatix.apps.stock.views.store

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode

interface StoreDeliveryListener {
    fun onDeliveryTypeSelected(store: Store, deliveryMode: DeliveryMode)

    object NoopStoreDeliveryListener : StoreDeliveryListener {
        override fun onDeliveryTypeSelected(store: Store, deliveryType: DeliveryMode) {
            // Any call fails, so this object only suits places where the callback must never fire.
            throw IllegalStateException("Noop implementation")
        }
    }
}
