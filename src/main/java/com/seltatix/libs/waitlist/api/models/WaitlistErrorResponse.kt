/*
 * Maps the backendError and message strings of an error reply from JSON through Gson.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class WaitlistErrorResponse(
    @SerializedName("backendError") val backendError: String,
    @SerializedName("message") val message: String
)
