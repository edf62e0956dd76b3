/*
 * Gson model of one quote row, binding PascalCase JSON keys to camelCase Int party-size and quote
 * bounds.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class QuoteResponseItem(
    @SerializedName("MaxPartySize")
    val maxPartySize: Int,
    @SerializedName("MaxQuote")
    val maxQuote: Int,
    @SerializedName("MinPartySize")
    val minPartySize: Int,
    @SerializedName("MinQuote")
    val minQuote: Int
)
