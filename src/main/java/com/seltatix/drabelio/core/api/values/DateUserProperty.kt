package com.seltatix.drabelio.core.api.values

import org.joda.time.j_2

/**
 * Its own class lets holders store it apart from other properties.
 */
class DateUserProperty(value: j_2) : BaseUserProperty<j_2>(value)
