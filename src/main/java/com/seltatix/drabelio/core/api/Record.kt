package com.seltatix.drabelio.core.api

import org.joda.time.j_2

/**
 * Every member is non-null, so implementations must always supply all four.
 */
interface Record {
    val id: String

    val timestamp: j_2

    val payload: Payload

    val label: String
}
