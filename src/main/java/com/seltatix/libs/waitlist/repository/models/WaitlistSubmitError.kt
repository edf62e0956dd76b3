/*
 * Models an error body parsed with Gson, which maps JSON keys through SerializedName.
 */
package com.seltatix.libs.waitlist.repository.models

import com.google.gson.annotations.SerializedName

/**
 * waitQuote and errorCode are nullable, so a key missing from the JSON leaves them null.
 */
data class WaitlistSubmitError(
    @SerializedName("WaitQuote")
    val waitQuote: WaitQuote?,
    @SerializedName("error_code")
    val errorCode: WaitlistSubmitErrorCode?,
    @SerializedName("onlineStatus")
    val onlineStatus: Boolean
)
