package com.seltatix.drabelio.core.api.values

/**
 * The user's last name.
 */
class LastNameUserProperty(value: String) : BaseUserProperty<String>(value)
