package com.seltatix.libs.waitlist.repository.models

import com.google.gson.u.c

enum class WaitlistSubmitErrorCode {
    @c("wait_minutes_outdated")
    QuoteOutdated
}
