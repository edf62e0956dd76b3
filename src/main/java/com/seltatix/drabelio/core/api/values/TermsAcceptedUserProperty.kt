package com.seltatix.drabelio.core.api.values

/**
 * True when the user accepted the terms.
 */
class TermsAcceptedUserProperty(value: Boolean) : BaseUserProperty<Boolean>(value)
