/*
 * Checks a gift card's number length, then registers the card through a PaymentMethodCreator on an
 * IO coroutine. It reports progress, the returned balance or an error back to the view on the main
 * thread. Calls only reach a view set by attachView; after detachView, later callbacks are
 * silently dropped.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards

import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodCreator
import com.seltatix.drabelio.feature.paymentmethods.model.impl.AddGiftCardPaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AddGiftCardPresenter(val giftCardRepository: PaymentMethodCreator) {
    private var view: AddGiftCardView? = null
    /**
     * Background work starts on the IO dispatcher, and each view call inside it switches to Main
     * first.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun attachView(view: AddGiftCardView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
    }

    fun showTitles() {
        view?.showTitles()
    }

    fun submitGiftCard(addGiftCardPaymentMethod: AddGiftCardPaymentMethod) {
        // Only a number of exactly 19 characters goes on; a 16-character number, for example, gets
        // showInvalidCardNumber and no request starts.
        if (addGiftCardPaymentMethod.cardNumber.length == 19) processGiftCard(addGiftCardPaymentMethod)
        else view?.showInvalidCardNumber()
    }

    private fun processGiftCard(giftCard: AddGiftCardPaymentMethod) {
        // Only the last four characters of the number are logged.
        Timber.d("processGiftCard(card ending ${giftCard.cardNumber.takeLast(4)})")
        view?.showProgress()
        scope.launch {
            try {
                withContext(Dispatchers.Main) {
                    view?.showProgress()
                }
                // Any throw here skips showBalance and goes to the catch, which hands it to
                // showError.
                val giftCardWithBalance = giftCardRepository.createPaymentMethod(giftCard)
                Timber.d("processGiftCard(card ending ${giftCard.cardNumber.takeLast(4)}) balance received")
                withContext(Dispatchers.Main) { view?.showBalance(giftCardWithBalance) }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) { view?.showError(e) }
            } finally {
                // Runs after the other main-thread blocks have returned
                withContext(Dispatchers.Main) { view?.hideProgress() }
            }
        }
    }
}
