/*
 * Names three event shapes: a single time, a single-day range, or multiple days.
 */
package com.seltatix.libs.waitlist.repository.models

public enum class EventType {
    SingleDaySingleTime,
    SingleDayTimeRange,
    MultiDay,
}
