/*
 * Lets the address screen's parent fragment or activity supply the current address and receive the
 * chosen place.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment

import com.google.android.libraries.places.api.model.Place
import com.seltatix.drabelio.core.api.DeliveryLocation

interface DeliveryFragmentHost {
    fun getDeliveryAddress(): DeliveryLocation?

    fun selectPlace(place: Place?)
}
