/*
 * Plain data holder for GiftCardMethod, with value equality and copy; neither it nor its interface
 * is Serializable.
 */
package com.seltatix.drabelio.feature.paymentmethods.model.impl

import com.seltatix.drabelio.feature.paymentmethods.model.GiftCardMethod

data class AddGiftCardPaymentMethod(override val cardNumber: String,
                                    override val cardPin: String,
                                    override val saveOnFile: Boolean) : GiftCardMethod
