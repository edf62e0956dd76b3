/*
 * Maps a signed-in user to an analytics login method: FACEBOOK when the profile is flagged as a
 * Facebook user, otherwise EMAIL.
 */
package com.seltatix.apps.stock.views.auth

import com.seltatix.drabelio.core.api.CustomerProfile

enum class LoginMethod(val value: String) {
    EMAIL("email"),
    FACEBOOK("facebook");

    companion object {
        fun fromUser(user: CustomerProfile): LoginMethod {
            return if (user.isFacebookUser) FACEBOOK else EMAIL
        }
    }
}
