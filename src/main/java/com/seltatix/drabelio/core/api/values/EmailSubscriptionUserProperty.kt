package com.seltatix.drabelio.core.api.values

/**
 * True when the user wants marketing e-mail.
 */
class EmailSubscriptionUserProperty(value: Boolean) : BaseUserProperty<Boolean>(value)
