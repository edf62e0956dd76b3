/*
 * Fetches a store's events through EventsApi and converts each result into an Event. The companion
 * parses ISO date-time strings into LocalDateTime and sorts each start/end pair into one of three
 * kinds: a single time, a range within one day, or a span over several days.
 */
package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.api.EventsApi
import com.seltatix.libs.waitlist.repository.models.Event
import com.seltatix.libs.waitlist.repository.models.EventType
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class DefaultEventsRepository(
    private val eventsApi: EventsApi
) : EventsRepository {
    override suspend fun getEvents(storeRef: String): List<Event> {
        return eventsApi.events(storeRef)
            .results
            .map { it.toEvent() }
    }

    companion object {
        val TIME_FORMAT: DateTimeFormatter = ISODateTimeFormat.dateTimeParser()
        fun mapEventType(startTime: LocalDateTime, endTime: LocalDateTime): EventType {
            return when {
                // Only an exact match, down to the millisecond, counts as a single time.
                startTime == endTime -> EventType.SingleDaySingleTime
                // Any difference in year or dayOfYear between the two times counts as MultiDay; otherwise
                // a time range.
                startTime.year != endTime.year || startTime.dayOfYear != endTime.dayOfYear -> EventType.MultiDay
                else -> EventType.SingleDayTimeRange
            }
        }

        fun mapTime(time: String): LocalDateTime {
            // The zone is dropped after parsing, so mapEventType compares only local date and time
            // fields.
            return TIME_FORMAT.parseDateTime(time).toLocalDateTime()
        }
    }
}
