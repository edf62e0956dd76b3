/*
 * Wraps a Joda-Time LocalDate as its own Component class for typed lookup.
 */
package com.seltatix.drabelio.core.api.values

import org.joda.time.LocalDate

class DateUserProperty(value: LocalDate) : BaseUserProperty<LocalDate>(value)
