package com.seltatix.drabelio.core.api.values

/**
 * True when the user wants marketing push notifications.
 */
class PushSubscriptionUserProperty(value: Boolean) : BaseUserProperty<Boolean>(value)
