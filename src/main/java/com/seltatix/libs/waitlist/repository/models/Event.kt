/*
 * Serializable event record in which only title, startTime and eventType are required, and every
 * other field defaults to null.
 */
package com.seltatix.libs.waitlist.repository.models

import java.io.Serializable

import org.joda.time.LocalDateTime

public data class Event(
    val title: String,
    val subTitle: String? = null,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime? = null,
    val imageUrl: String? = null,
    val facebookLink: String? = null,
    val eventType: EventType
) : Serializable
