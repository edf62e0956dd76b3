package com.seltatix.drabelio.core.api.values

/**
 * The e-mail address typed a second time.
 */
class EmailConfirmationUserProperty(value: String) : BaseUserProperty<String>(value)
