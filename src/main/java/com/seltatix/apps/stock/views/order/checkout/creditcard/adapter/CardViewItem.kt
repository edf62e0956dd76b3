/*
 * Models the rows of a card list as a sealed hierarchy. Each row kind maps to an integer, its
 * position in the sealedSubclasses list read through Kotlin reflection, and back again.
 */
package com.seltatix.apps.stock.views.order.checkout.creditcard.adapter

import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard

sealed class CardViewItem {
    companion object CardViewItemCompanion {
        /**
         * Throws IndexOutOfBoundsException for an index outside the subclass count.
         */
        fun getSealedSubclass(index: Int) =
            CardViewItem::class.sealedSubclasses[index]
    }

    // Position of this item's class among the sealed subclasses
    fun getSubclassIndex() =
        CardViewItem::class.sealedSubclasses.indexOf(this::class)

    object GiftCardsHeader : CardViewItem()
    object CreditCardsHeader : CardViewItem()
    object AddCreditCardViewItem : CardViewItem()
    object AddPaymentMethodViewItem : CardViewItem()
    class CreditCardViewItem(val creditCard: CreditCard) : CardViewItem()
    class GiftCardViewItem(val storeValueCard: StoreValueCard) : CardViewItem()
    class PayInStoreViewItem(val isPayInStoreSelected: Boolean) : CardViewItem()

}
