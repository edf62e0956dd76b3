package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.api.EventsApi
import com.seltatix.libs.waitlist.repository.models.Event
import com.seltatix.libs.waitlist.repository.models.EventType
import org.joda.time.k_2
import org.joda.time.y.b
import org.joda.time.y.j_2

class DefaultEventsRepository(
    private val eventsApi: EventsApi
) : EventsRepository {
    override suspend fun getEvents(storeRef: String): List<Event> {
        return eventsApi.events(storeRef)
            .results
            .map { it.toEvent() }
    }

    companion object {
        val TIME_FORMAT: b = j_2.b()
        fun mapEventType(startTime: k_2, endTime: k_2): EventType {
            return when {
                // Identical start and end are a single point in time; toEvent then drops the end
                // time.
                startTime == endTime -> EventType.SingleDaySingleTime
                // Any difference in o() or m() between the two times counts as MultiDay; otherwise
                // a time range.
                startTime.o() != endTime.o() || startTime.m() != endTime.m() -> EventType.MultiDay
                else -> EventType.SingleDayTimeRange
            }
        }

        fun mapTime(time: String): k_2 {
            return TIME_FORMAT.e(time).I()
        }
    }
}
