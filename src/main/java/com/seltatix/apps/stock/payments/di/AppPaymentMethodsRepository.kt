/*
 * Connects the payment methods feature to the app's card services. Saved credit cards come from
 * the core credit card repository and saved billing accounts from the user API, and each is
 * wrapped in a nested payment method type. Removal picks the service from that wrapper type.
 * Adding a gift card first applies it to the current basket. Every operation runs on the IO
 * dispatcher, and the user API calls pass the session token stored under "olo".
 */
package com.seltatix.apps.stock.payments.di

import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.drabelio.core.api.Record
import com.seltatix.drabelio.core.api.repository.CreditCardRepository
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.NewGiftCardPaymentMethod
import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod
import com.seltatix.drabelio.feature.paymentmethods.model.GiftCardMethod
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentDetails
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodCreator
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodStore
import app.drabelio.manager.BasketManager
import app.drabelio.manager.SessionManager
import app.olo.api.UserApi as OloUserService
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

class AppPaymentMethodsRepository : PaymentMethodStore, PaymentMethodCreator {
    /**
     * This is read from the application component when the repository is constructed, so that
     * component must already exist.
     */
    private val coreApi: CreditCardRepository = DrabeLioApplication.getAppComponent().creditCardRepository

    /**
     * Despite its name, this removes a method by its runtime type. A credit card wrapper goes to
     * coreApi.removeCreditCard, and a gift card wrapper deletes the billing account by its
     * accountId. Any other PaymentMethod throws IllegalStateException.
     */
    override suspend fun savePaymentMethod(paymentMethod: com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod): Unit = withContext(Dispatchers.IO) {
        when (paymentMethod) {
            is AppPaymentMethodsRepository.PaymentMethod.AppCreditCardPaymentMethod -> coreApi.removeCreditCard(paymentMethod.creditCard)
            is AppPaymentMethodsRepository.PaymentMethod.AppGiftCardPaymentMethod -> OloUserService.deleteBillingAccount(SessionManager.getInstance().getToken("olo"), paymentMethod.accountId)
            else -> throw IllegalStateException("This payment method($paymentMethod) can not be deleted.")
        }
    }

    /**
     * The card is applied to the current basket first, and the balance it returns goes into the
     * new method. saveOnfile follows saveOnFile.
     */
    override suspend fun createPaymentMethod(
            giftCard: GiftCardMethod
    ): com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod = withContext(Dispatchers.IO) {
        return@withContext BasketManager.getInstance()
                .applyStoreValueCard(StoreValueCard().apply {
                    cardNumber = giftCard.cardNumber
                    cardPin = giftCard.cardPin
                }).let {
                    NewGiftCardPaymentMethod(
                            cardNumber = giftCard.cardNumber,
                            cardPin = giftCard.cardPin,
                            balance = it.balance,
                            saveOnfile = giftCard.saveOnFile
                    )
                }
    }

    /**
     * Both sources are fetched at the same time and the results are joined. If either fetch
     * throws, the surrounding withContext scope cancels the other, and the exception is passed to
     * the caller.
     */
    override suspend fun getPaymentMethods(): List<com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod> = withContext(Dispatchers.IO) {
        // Each credit card Record becomes one wrapper that reads its fields from that record.
        val creditCards = async {
            coreApi.getCreditCards().map { record ->
                AppPaymentMethodsRepository.PaymentMethod.AppCreditCardPaymentMethod(record)
            }
        }
        // Accounts whose accountType matches "creditcard" in any case, such as "CreditCard", are
        // dropped. Credit cards in the result therefore come only from coreApi.
        val giftCards = async {
            OloUserService.getSavedBillingAccounts(SessionManager.getInstance().getToken("olo"))
                .filter { account -> !account.accountType.equals("creditcard", ignoreCase = true) }
                .map { account ->
                    AppPaymentMethodsRepository.PaymentMethod.AppGiftCardPaymentMethod(
                            accountId = account.accountId,
                            label = account.label,
                            balance = account.balance?.balance
                    )
                }
        }

        // This requests the unfiltered account list a second time and uses it only for the log
        // line below.
        val raw = OloUserService.getSavedBillingAccounts(SessionManager.getInstance().getToken("olo"))
        Logger.log("getPaymentMethods() raw = " + raw.joinToString())
        // Awaiting giftCards here and again at the return gives the same result, because a
        // Deferred keeps its value after it completes.
        Logger.log("getPaymentMethods() gift = " + giftCards.await().joinToString())

        // Credit cards always come before gift cards in the list, whichever fetch finishes first.
        return@withContext creditCards.await() + giftCards.await()
    }


    sealed class PaymentMethod : com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod {
        data class AppCreditCardPaymentMethod(val creditCard: Record) : com.seltatix.apps.stock.payments.di.AppPaymentMethodsRepository.PaymentMethod(), CreditCardMethod {
            /**
             * The last four digits are read from the record's label, and the expiry date is read
             * from its timestamp.
             */
            override val lastFour: String
                get() = creditCard.label
            override val expirationDate: LocalDate
                get() = creditCard.timestamp
        }

        /**
         * The balance is null when the account has no balance object.
         */
        data class AppGiftCardPaymentMethod(val accountId: Long,
                                            override val label: String,
                                            override val balance: Double?
        ) : PaymentDetails
    }
}
