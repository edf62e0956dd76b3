/*
 * Wires an EventsApi into a new DefaultEventsRepository, returned as an EventsRepository.
 */
package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.api.EventsApi

public class EventsRepositoryModule {

    public fun provideWaitListRepository(eventsApi: EventsApi): EventsRepository {
        return DefaultEventsRepository(eventsApi)
    }
}
