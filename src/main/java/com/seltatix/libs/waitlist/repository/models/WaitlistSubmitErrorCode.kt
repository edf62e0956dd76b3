/*
 * Lists the submission error codes that Gson reads from JSON strings.
 */
package com.seltatix.libs.waitlist.repository.models

import com.google.gson.annotations.SerializedName

enum class WaitlistSubmitErrorCode {
    /**
     * The JSON string wait_minutes_outdated maps here, and Gson turns unknown strings into null.
     */
    @SerializedName("wait_minutes_outdated")
    QuoteOutdated
}
