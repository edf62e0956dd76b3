package com.seltatix.drabelio.core.api.values

/**
 * The password typed a second time.
 */
class PasswordConfirmationUserProperty(value: String) : BaseUserProperty<String>(value)
