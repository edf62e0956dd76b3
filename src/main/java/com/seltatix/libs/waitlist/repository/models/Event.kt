package com.seltatix.libs.waitlist.repository.models

import java.io.Serializable

import org.joda.time.k_2

/**
 * Because this implements Serializable, every property type must be serializable too, or writing
 * an Event fails.
 */
public data class Event(
    val title: String,
    val subTitle: String? = null,
    val startTime: k_2,
    val endTime: k_2? = null,
    val imageUrl: String? = null,
    val facebookLink: String? = null,
    val eventType: EventType
) : Serializable
