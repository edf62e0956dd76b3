package com.seltatix.drabelio.core.api.values

/**
 * The user's first name.
 */
class FirstNameUserProperty(value: String) : BaseUserProperty<String>(value)
