/*
 * Callbacks driven by the gift card presenter, where showProgress and hideProgress bracket each
 * request that ends in showBalance or showError.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards

import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod

interface AddGiftCardView {
    fun showInvalidCardNumber()
    fun showError(error: Throwable)
    fun showProgress()
    fun hideProgress()
    fun showBalance(giftCardWithBalance: PaymentMethod)
    fun showTitles()
}
