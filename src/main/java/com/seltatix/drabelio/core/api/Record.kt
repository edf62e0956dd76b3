/*
 * Pairs a Payload with a string id, a label and a date that has no time of day.
 */
package com.seltatix.drabelio.core.api

import org.joda.time.LocalDate

interface Record {
    val id: String

    val timestamp: LocalDate

    val payload: Payload

    val label: String
}
