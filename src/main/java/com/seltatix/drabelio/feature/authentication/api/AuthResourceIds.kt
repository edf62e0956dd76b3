package com.seltatix.drabelio.feature.authentication.api

/**
 * Input length limits the host supplies through AuthApi.inputLimits for this feature.
 */
interface AuthResourceIds {
    val minPasswordLength: Int
    val maxPasswordLength: Int
    val phoneNumberLength: Int
}
