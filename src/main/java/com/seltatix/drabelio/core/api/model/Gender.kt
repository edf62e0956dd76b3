/*
 * Three gender values, each usable wherever a Flagged is expected.
 */
package com.seltatix.drabelio.core.api.model

import com.seltatix.drabelio.core.api.Flagged

enum class Gender : Flagged {
    MALE,
    FEMALE,
    UNKNOWN
}
