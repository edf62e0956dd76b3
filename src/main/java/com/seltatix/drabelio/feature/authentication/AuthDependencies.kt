/*
 * Holds the host-supplied API and navigation in a process-wide object, so feature code can reach
 * them directly.
 */
package com.seltatix.drabelio.feature.authentication

import com.seltatix.drabelio.feature.authentication.api.AuthApi
import com.seltatix.drabelio.feature.authentication.api.AuthNavigation

object AuthDependencies {
    private lateinit var _api: AuthApi

    private lateinit var _navigation: AuthNavigation

    @JvmStatic
    val api: AuthApi
        get() = _api

    @JvmStatic
    val navigation: AuthNavigation
        get() = _navigation

    /**
     * Must run before api or navigation is read, because unset lateinit fields throw.
     */
    @JvmStatic
    fun setDependencies(api: AuthApi, navigation: AuthNavigation) {
        _api = api
        _navigation = navigation
    }
}
