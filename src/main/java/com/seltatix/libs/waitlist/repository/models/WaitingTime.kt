/*
 * Minimum and maximum wait for the parties that a PartySize accepts.
 */
package com.seltatix.libs.waitlist.repository.models

public data class WaitingTime(public val partySize: PartySize, public val minTime: Int, public val maxTime: Int)
