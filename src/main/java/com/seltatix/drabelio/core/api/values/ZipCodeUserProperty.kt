package com.seltatix.drabelio.core.api.values

/**
 * The user's zip (postal) code.
 */
class ZipCodeUserProperty(value: String) : BaseUserProperty<String>(value)
