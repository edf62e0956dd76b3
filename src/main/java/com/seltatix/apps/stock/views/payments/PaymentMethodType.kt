/*
 * Maps payment model classes to constants whose ordinals serve as the adapter's view types, so
 * reordering them renumbers those types.
 */
package com.seltatix.apps.stock.views.payments

import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentDetails
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod
import kotlin.reflect.KClass

internal enum class PaymentMethodType(kc: KClass<out PaymentMethod>) {
    GiftCard(PaymentDetails::class),
    CreditCard(CreditCardMethod::class)
}
