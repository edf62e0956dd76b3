/*
 * Builds a new DefaultWaitlistRepository from a WaitlistApi and a PhoneProcessor, and returns it
 * as a WaitlistRepository.
 */
package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.api.WaitlistApi

public class WaitlistRepositoryModule {

    public fun provideWaitListRepository(waitlistApi: WaitlistApi, phoneProcessor: PhoneProcessor): WaitlistRepository {
        return DefaultWaitlistRepository(waitlistApi, phoneProcessor)
    }
}
