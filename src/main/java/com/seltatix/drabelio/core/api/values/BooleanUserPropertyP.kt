/*
 * Wraps a Boolean as its own Component class, keyed apart in holders.
 */
package com.seltatix.drabelio.core.api.values

class BooleanUserPropertyP(value: Boolean) : BaseUserProperty<Boolean>(value)
