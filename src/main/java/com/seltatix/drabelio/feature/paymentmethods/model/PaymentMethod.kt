package com.seltatix.drabelio.feature.paymentmethods.model

import java.io.Serializable

/**
 * Marker type for any payment method; it only needs to be Serializable.
 */
interface PaymentMethod : Serializable
