package com.seltatix.drabelio.core.api.repository

import com.seltatix.drabelio.core.api.DeliveryLocation

/**
 * The signed-in user's saved delivery addresses.
 */
interface AddressRepository {

    fun getDeliveryAddresses(): List<DeliveryLocation>

    fun removeDeliveryAddress(deliveryAddressToRemove: DeliveryLocation)

    /**
     * The server keeps a delivery address when an order is sent to it; it has no call to save one
     * on its own.
     */
    fun saveDeliveryLocation(deliveryLocation: DeliveryLocation) {
        throw UnsupportedOperationException("Delivery addresses are saved with an order")
    }
}
