package com.seltatix.drabelio.android.social.facebook

/**
 * Facebook auth configuration object
 *
 */
data class FacebookManagerConfig(
    /**
     * Switch to load user info from Facebook's
     */
    val loadUserInfo: Boolean = false,
    /**
     * Switch to keep logged in. If false, after token receiving will logout user from Facebook.
     */
    val keepLoggedIn: Boolean = false
)
