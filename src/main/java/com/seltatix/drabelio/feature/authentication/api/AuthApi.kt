/*
 * Host-supplied services: input length limits, a Joda-Time date formatter and a user repository.
 */
package com.seltatix.drabelio.feature.authentication.api

import com.seltatix.drabelio.core.api.rx.repository.UserRepository

interface AuthApi {
    val inputLimits: AuthResourceIds
    val formatter: org.joda.time.format.DateTimeFormatter
    val userRepository: UserRepository
}
