package com.seltatix.drabelio.core.api.repository

import com.seltatix.drabelio.core.api.Record

/**
 * The signed-in user's saved credit cards.
 */
interface CreditCardRepository {

    fun getCreditCards(): List<Record>

    fun removeCreditCard(creditCardToRemove: Record)
}
