package com.seltatix.drabelio.core.api.values

/**
 * True when the user wants marketing SMS.
 */
class SmsSubscriptionUserProperty(value: Boolean) : BaseUserProperty<Boolean>(value)
