package com.seltatix.libs.waitlist.repository.models

import com.google.gson.u.c

/**
 * waitQuote and errorCode are nullable; onlineStatus is always a non-null Boolean.
 */
data class WaitlistSubmitError(
    @c("WaitQuote")
    val waitQuote: WaitQuote?,
    @c("error_code")
    val errorCode: WaitlistSubmitErrorCode?,
    @c("onlineStatus")
    val onlineStatus: Boolean
)
