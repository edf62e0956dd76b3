package com.seltatix.drabelio.core.api.rx.repository

import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.data.user.Resource
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import rx.Observable

/**
 * The user session: the signed-in profile and the account operations. observeUser emits Success
 * with the profile while signed in and Error while signed out.
 */
interface UserRepository : ConnectivityMonitor {

    fun observeUser(): Observable<Resource<CustomerProfile>>

    fun signIn(userProperties: ComponentHolder): CustomerProfile

    fun forgotPassword(userProperties: ComponentHolder)

    fun signUp(userProperties: ComponentHolder): CustomerProfile

    fun updateUser(userPropertiesToUpdate: ComponentHolder): CustomerProfile

    fun signOut()

    // The names some callers use for the members above.
    fun observe(): Observable<Resource<CustomerProfile>> = observeUser()

    fun observeChanges(): Observable<Resource<CustomerProfile>> = observeUser()

    val customerProfile: Observable<Resource<CustomerProfile>>
        get() = observeUser()

    fun isUserSignedIn(): Boolean = isSignedIn()

    fun updateProperties(userProperties: ComponentHolder): CustomerProfile = updateUser(userProperties)
}
