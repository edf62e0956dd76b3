/*
 * Shows delivery locations in a RecyclerView and marks one selected entry with an overlay.
 * updateAddresses swaps the list and lets DiffUtil work out insertions, removals and moves by
 * comparing locations with equals. Setting selectedAddress runs a second diff over the same list,
 * so only rows whose selected state flipped are rebound. Each bind fills the location and street
 * lines, shows or hides the overlay, and wires a click handler that passes the row's location to
 * clickListener.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.olo.bubbas33.R
import com.seltatix.drabelio.core.api.DeliveryLocation

open class AddressSelectionAdapter : RecyclerView.Adapter<AddressSelectionAdapter.AddressViewHolder>() {

    private var addresses: List<DeliveryLocation> = emptyList()

    fun updateAddresses(deliveryAddresses: List<DeliveryLocation>) {
        // The previous list is captured before the swap so the diff can compare it with the new
        // one; the field is updated before dispatch because the notifications make RecyclerView
        // read counts and bind from it.
        val oldAddresses = addresses
        addresses = deliveryAddresses
        val diffResult = DiffUtil.calculateDiff(AddressDiffCallback(oldAddresses, deliveryAddresses))
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Assigning the same value again produces no changed rows, since no position's selected state
     * differs.
     */
    var selectedAddress: DeliveryLocation? = null
        set(value) {
            val prevAddress = field
            field = value
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Positions map one to one because the list itself is unchanged by a selection
                    // change.
                    return oldItemPosition == newItemPosition
                }

                // An item changes only when its selection state differs from before
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Example: previous selection at index 1 and new at index 3 gives true xor
                    // false at rows 1 and 3, so both rebind, while row 0 gives false xor false and
                    // is left alone. selectedAddress already reads the new value here.
                    return !(addresses[oldItemPosition] == prevAddress).xor(addresses[newItemPosition] == selectedAddress)
                }

                override fun getOldListSize() = addresses.size

                override fun getNewListSize() = addresses.size

            })
            diffResult.dispatchUpdatesTo(this)
        }

    /**
     * The default does nothing; row lambdas read this property when clicked, so a listener set
     * after binding still applies.
     */
    var clickListener: (DeliveryLocation) -> Unit = {}

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById yields null when the layout lacks the id, and bindAddress's safe calls then
         * skip that view.
         */
        val container = itemView.findViewById<ViewGroup>(R.id.container)
        val overlay = itemView.findViewById<FrameLayout>(R.id.overlay)
        val locationText = itemView.findViewById<DrabeLioTextView>(R.id.locationText)
        val streetText = itemView.findViewById<DrabeLioTextView>(R.id.streetText)
    }

    class AddressDiffCallback(
        private val oldList: List<DeliveryLocation>,
        private val newList: List<DeliveryLocation>
    ) : DiffUtil.Callback() {
        /**
         * Both checks use equals, so a location unequal to its old self counts as a removal plus
         * an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }

    protected open fun bindAddress(addressViewHolder: AddressViewHolder, address: DeliveryLocation, selected: Boolean) {
        // Set on every bind because holders are recycled across positions.
        addressViewHolder.container?.setOnClickListener { clickListener(address) }

        if (selected) {
            addressViewHolder.overlay?.visibility = View.VISIBLE
        } else {
            addressViewHolder.overlay?.visibility = View.GONE
        }

        // TextUtils.isEmpty treats null and "" alike. Example: city "Oslo" and zip "0150" give
        // "Oslo, 0150", only the zip gives "0150", and neither gives an empty line.
        if (!TextUtils.isEmpty(address.city)) {
            if (!TextUtils.isEmpty(address.zipCode)) {
                addressViewHolder.locationText?.text = "%s, %s".format(address.city, address.zipCode)
            } else {
                addressViewHolder.locationText?.text = address.city
            }
        } else if (!TextUtils.isEmpty(address.zipCode)) {
            addressViewHolder.locationText?.text = address.zipCode
        } else {
            addressViewHolder.locationText?.text = ""
        }

        addressViewHolder.streetText?.text = if (!TextUtils.isEmpty(address.streetAddress)) address.streetAddress else ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_address, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        // Selection is matched by equals, not by position.
        bindAddress(holder, address, address == selectedAddress)
    }

    override fun getItemCount() = addresses.size

    fun indexOfAddress(deliveryAddress: DeliveryLocation): Int {
        // Returns -1 when no element equals the argument.
        return addresses.indexOf(deliveryAddress)
    }
}
