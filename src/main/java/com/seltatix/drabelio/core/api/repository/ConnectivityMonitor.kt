package com.seltatix.drabelio.core.api.repository

import com.seltatix.drabelio.core.api.CustomerProfile

/**
 * The user session as seen by screens that only ask who is signed in. The session is online while
 * a user is signed in.
 */
interface ConnectivityMonitor {

    fun currentUser(): CustomerProfile?

    fun isSignedIn(): Boolean

    fun isAuthenticated(): Boolean = isSignedIn()

    val isOnline: Boolean
        get() = isSignedIn()
}
