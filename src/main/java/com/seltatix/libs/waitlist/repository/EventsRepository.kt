/*
 * Declares per-store event lookup; the Noop object throws IllegalStateException on every call
 * instead of returning a list.
 */
package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.repository.models.Event

interface EventsRepository {

    object Noop : EventsRepository {
        override suspend fun getEvents(storeRef: String): List<Event> {
            throw IllegalStateException("Noop implementation")
        }
    }

    suspend fun getEvents(storeRef: String): List<Event>
}
