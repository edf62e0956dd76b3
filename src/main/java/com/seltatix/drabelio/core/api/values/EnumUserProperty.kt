/*
 * Wraps a Flagged value as its own Component class for typed lookup.
 */
package com.seltatix.drabelio.core.api.values

import com.seltatix.drabelio.core.api.Flagged

class EnumUserProperty(value: Flagged) : BaseUserProperty<Flagged>(value)
