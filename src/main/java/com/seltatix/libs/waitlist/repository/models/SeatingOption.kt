/*
 * Pairs a seating choice's numeric id with its description text.
 */
package com.seltatix.libs.waitlist.repository.models

public data class SeatingOption(public val id: Long, public val description: String)
