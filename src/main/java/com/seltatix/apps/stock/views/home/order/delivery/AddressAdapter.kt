/*
 * Customises the delivery address rows. After the base class binds a row, its location text is
 * replaced with the full delivery address string and the separate street line is hidden.
 */
package com.seltatix.apps.stock.views.home.order.delivery

import android.view.View
import com.seltatix.apps.stock.views.order.delivery.completeDeliveryAddress
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.feature.delivery.address.selection.fragment.AddressSelectionAdapter

class AddressAdapter internal constructor(): AddressSelectionAdapter() {

    override fun bindAddress(addressViewHolder: AddressSelectionAdapter.AddressViewHolder, address: DeliveryLocation, selected: Boolean) {
        // The base binding runs first so these two overrides take effect.
        super.bindAddress(addressViewHolder, address, selected)
        addressViewHolder.locationText?.text = address.completeDeliveryAddress()
        addressViewHolder.streetText?.visibility = View.GONE
    }

}
