/*
 * Exception that wraps a cause and records both the previous and the new WaitingTime.
 */
package com.seltatix.libs.waitlist.repository

import com.seltatix.libs.waitlist.repository.models.WaitingTime

public class WaitlistTimeChangedException(public val oldTime: WaitingTime, public val newTime: WaitingTime, throwable: Throwable) : Exception(throwable)
