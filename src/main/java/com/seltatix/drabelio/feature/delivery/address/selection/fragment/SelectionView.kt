/*
 * The contract the address-selection presenter drives: show/hide calls for the list, empty state,
 * continue button, loading and manual entry, plus setters for address data.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment

import com.seltatix.drabelio.core.api.DeliveryLocation

interface SelectionView {
    fun clearSelectedAddress()
    fun showGeneralError()
    fun showContinueButton()
    fun showManualEntry()
    fun showEmptyState()
    fun hideInvalidAddressMessage()
    fun showLoading()
    fun hideLoading()
    /**
     * The offline refresh reads this as the one address to offer and preselect.
     */
    val selectedAddress: DeliveryLocation?
    fun showAddressList()
    fun showError(throwable: Throwable)
    fun hideAddressList()
    fun hideContinueButton()
    fun setSavedAddresses(deliveryAddresses: List<DeliveryLocation>)
    fun hideSearchResults()
    fun setSelectedAddress(deliveryAddress: DeliveryLocation)
    fun setAddressText(address: String)

    /**
     * show address edit form
     */
    fun showAddressForm()
}
