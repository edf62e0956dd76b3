package com.seltatix.drabelio.android.social.facebook

import com.seltatix.drabelio.core.api.Flagged
import org.joda.time.LocalDate

/**
 * Facebook auth data, gathered for user.
 */
data class FacebookAuthData(
    val token: String,
    val email: String? = null,
    val birthday: LocalDate? = null,
    val gender: Flagged? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val id: String? = null
)
