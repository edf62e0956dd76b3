/*
 * Gson body for creating an account from a guest order, holding the password, an opt-in and
 * AdditionalData under the key "drabelio". The public constructor turns the Boolean opt-in into
 * "true" or "false" and keeps null as null.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class GuestOrderRequest private constructor(
    @SerializedName("password") private val password: String,
    @SerializedName("optin") private val optIn: String?,
    @SerializedName("drabelio") private val additionalData: AdditionalData?
) {
    // The opt-in flag is sent as a string.
    constructor(
        password: String,
        emailSubscription: Boolean?,
        additionalData: AdditionalData?
    ) : this(password, emailSubscription?.toString(), additionalData)
}
