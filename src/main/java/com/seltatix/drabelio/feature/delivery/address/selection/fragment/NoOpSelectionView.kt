package com.seltatix.drabelio.feature.delivery.address.selection.fragment

import com.seltatix.drabelio.core.api.DeliveryLocation

/**
 * Installed by detachView so calls made after detaching do nothing. selectedAddress is always
 * null, so an offline refresh here only reaches showEmptyState.
 */
object NoOpSelectionView : SelectionView {
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showSelectedAddress() {}
    override fun showManualEntry() {}
    override fun showEmptyState() {}
    override fun resetForm() {}
    override fun dismiss() {}
    override fun clearSearchText() {}
    override val selectedAddress: DeliveryLocation?
        get() = null
    override fun showAddressList() {}
    override fun showError(throwable: Throwable) {}
    override fun hideAddressList() {}
    override fun clearAddressFields() {}
    override fun setSavedAddresses(deliveryAddresses: List<DeliveryLocation>) {}
    override fun hideSearchResults() {}
    override fun setSelectedAddress(deliveryAddress: DeliveryLocation) {}
    override fun setAddressText(address: String) {}
    override fun showAddressForm() {}
}
