/*
 * Host and client id joined into the waitlist API base URL.
 */
package com.seltatix.libs.waitlist

data class WaitlistConfig(
    val drabelioHost: String,
    val drabelioClientId: String,
)
