package com.seltatix.drabelio.core.api.values

/**
 * The user's contact phone number.
 */
class PhoneNumberUserProperty(value: String) : BaseUserProperty<String>(value)
