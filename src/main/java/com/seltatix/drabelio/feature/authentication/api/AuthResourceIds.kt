package com.seltatix.drabelio.feature.authentication.api

/**
 * Integer ids the host supplies through AuthApi.resourceIds for this feature.
 */
interface AuthResourceIds {
    val messageResId: Int
    val titleResId: Int
    val iconResId: Int
}
