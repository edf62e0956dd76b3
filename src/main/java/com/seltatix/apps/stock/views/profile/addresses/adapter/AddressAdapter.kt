/*
 * Shows a list of delivery locations in a RecyclerView and reports which one the user picks.
 * setAddresses replaces the backing list and redraws every row. Each row is inflated from
 * item_address and filled by AddressViewHolder.bind. The row's select button passes that row's
 * location to the listener given to the adapter.
 */
package com.seltatix.apps.stock.views.profile.addresses.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.order.delivery.completeDeliveryAddress
import com.seltatix.drabelio.core.api.DeliveryLocation

class AddressAdapter(val listener: OnAddressClickListener) :
    RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and no rows are drawn until setAddresses is called.
     */
    private var addresses: List<DeliveryLocation> = emptyList()

    interface OnAddressClickListener {
        fun onAddressSelected(location: DeliveryLocation)
    }

    /**
     * No diff between the old and new list is computed, so every visible row is rebound after the
     * swap.
     */
    fun setAddresses(newData: List<DeliveryLocation>) {
        this.addresses = newData
        notifyDataSetChanged() // This refreshes the list
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        holder.bind(address)
    }

    /**
     * Declared inner so the click handler can reach the adapter's listener.
     */
    inner class AddressViewHolder(private val rootView: View) : RecyclerView.ViewHolder(
        rootView
    ) {
        fun bind(location: DeliveryLocation) {

            // Views are looked up again on each bind. The click listener is replaced on every
            // bind, so a recycled row reports the location it shows now, not an earlier one.
            val btnSelect = rootView.findViewById<TextView>(ViewIds.selectAddress)
            btnSelect.setOnClickListener {
                val outerListener = this@AddressAdapter.listener
                outerListener.onAddressSelected(location)
            }

            // Set name
            val tvAddressLine1 = rootView.findViewById<TextView>(ViewIds.name)
            // The view with id name gets only the street address. The adress view below gets the
            // longer text built by completeDeliveryAddress.
            tvAddressLine1.text = location.streetAddress

            // Set formatted address
            val tvAddress = rootView.findViewById<TextView>(ViewIds.adress)
            tvAddress.text = location.completeDeliveryAddress()

        }
    }
}
