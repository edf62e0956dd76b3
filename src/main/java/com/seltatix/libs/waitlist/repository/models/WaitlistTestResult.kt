/*
 * Reports whether a store supports the waitlist, as a single flag.
 */
package com.seltatix.libs.waitlist.repository.models

data class WaitlistTestResult(
    val supportsWaitlist: Boolean
)
