package com.seltatix.drabelio.core.api.values

/**
 * The password that replaces the current one.
 */
class NewPasswordUserProperty(value: String) : BaseUserProperty<String>(value)
