/*
 * Maps one API event record to the repository Event, parsing both dates once and reusing them for
 * classification.
 */
package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.api.models.EventsResponse
import com.seltatix.libs.waitlist.repository.models.Event
import com.seltatix.libs.waitlist.repository.models.EventType

internal fun EventsResponse.Event.toEvent(): Event {
    val startTime = DefaultEventsRepository.mapTime(this.startDate)
    val endTime = DefaultEventsRepository.mapTime(this.endDate)
    val type = DefaultEventsRepository.mapEventType(
        startTime = startTime,
        endTime = endTime
    )

    // A single-time event gets a null endTime, since its end equals its start; other types keep
    // the parsed end.
    return Event(
        title = this.title,
        subTitle = this.subtitle,
        startTime = startTime,
        endTime = if (type == EventType.SingleDaySingleTime) null else endTime,
        imageUrl = this.image,
        eventType = type
    )
}
