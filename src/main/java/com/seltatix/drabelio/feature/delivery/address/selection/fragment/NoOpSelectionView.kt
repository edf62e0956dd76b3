/*
 * A do-nothing SelectionView that detachView installs, so load results and calls arriving after
 * detach update no screen.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment

import com.seltatix.drabelio.core.api.DeliveryLocation

object NoOpSelectionView : SelectionView {
    override fun clearSelectedAddress() {}
    override fun showGeneralError() {}
    override fun showContinueButton() {}
    override fun showManualEntry() {}
    override fun showEmptyState() {}
    override fun hideInvalidAddressMessage() {}
    override fun showLoading() {}
    override fun hideLoading() {}
    /**
     * Reporting no selection sends an offline refresh to its empty-state branch, which also does
     * nothing here.
     */
    override val selectedAddress: DeliveryLocation?
        get() = null
    override fun showAddressList() {}
    override fun showError(throwable: Throwable) {}
    override fun hideAddressList() {}
    override fun hideContinueButton() {}
    override fun setSavedAddresses(deliveryAddresses: List<DeliveryLocation>) {}
    override fun hideSearchResults() {}
    override fun setSelectedAddress(deliveryAddress: DeliveryLocation) {}
    override fun setAddressText(address: String) {}
    override fun showAddressForm() {}
}
