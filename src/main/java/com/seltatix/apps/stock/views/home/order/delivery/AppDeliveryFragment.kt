/*
 * Configures the delivery address screen by giving the base fragment its presenter, the
 * autocomplete map fragment, the address adapter and the Places API key. When the presenter has
 * settled on a store, the fragment passes that store and the address up to a parent that acts as
 * DeliveryHost. deliveryAdapter is lateinit, so showContinueButton needs createAdapter to have run
 * first.
 */
package com.seltatix.apps.stock.views.home.order.delivery

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.feature.delivery.address.selection.fragment.ViewIds as DeliveryViewIds
import com.seltatix.apps.stock.utils.parentAs
import com.seltatix.apps.stock.views.home.order.AppAutocompleteFragment
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.Restaurant
import com.seltatix.drabelio.feature.delivery.address.selection.fragment.BaseDeliveryAddressFragment

class AppDeliveryFragment : BaseDeliveryAddressFragment() {

    lateinit var deliveryAdapter: AddressAdapter

    override fun createPresenter() = DeliveryPresenter()

    override fun createMapFragment() = AppAutocompleteFragment()

    override fun createAdapter(): AddressAdapter {
        // The adapter is kept in a field so showContinueButton can read the selection and its
        // index.
        deliveryAdapter = AddressAdapter()
        return deliveryAdapter
    }

    override fun getPlacesApiKey() = getString(R.string.google_maps_key)

    override fun showContinueButton() {
        val button = requireView().findViewById<AppCompatButton>(ViewIds.continueButton)
        // The list scrolls only when the button is about to appear. If the button is already
        // visible or nothing is selected, the scroll position is left alone.
        if (button.visibility == View.GONE) {
            deliveryAdapter.selectedAddress?.let {
                requireView().findViewById<RecyclerView>(DeliveryViewIds.deliveryAddressesRecyclerView).scrollToPosition(deliveryAdapter.indexOfAddress(it))
            }
        }
        super.showContinueButton()
    }

    fun forwardStoreSelection(store: Restaurant, deliveryAddress: DeliveryLocation) {
        // Throws IllegalStateException when parentAs finds no DeliveryHost, so this fragment must
        // sit under a parent that implements it.
        val host = parentAs(DeliveryHost::class.java) ?: throw IllegalStateException("No parent as DeliveryHost")
        host.onStoreChosen(store, deliveryAddress)
    }
}
