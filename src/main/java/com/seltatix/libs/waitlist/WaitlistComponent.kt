/*
 * Exposes a waitlist repository; its Factory needs an OkHttp client, a WaitlistConfig and a
 * PhoneProcessor, all supplied together when the component is created.
 */
package com.seltatix.libs.waitlist

import com.seltatix.libs.waitlist.repository.PhoneProcessor
import com.seltatix.libs.waitlist.repository.WaitlistRepository
import okhttp3.OkHttpClient

interface WaitlistComponent {
    val waitlistRepository: WaitlistRepository

    interface Factory {
        fun create(
            okHttpClient: OkHttpClient,
            waitlistConfig: WaitlistConfig,
            phoneProcessor: PhoneProcessor,
        ): WaitlistComponent
    }
}
