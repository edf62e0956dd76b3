/*
 * Requests fine and coarse location in one system prompt; the answer reaches the activity's
 * onRequestPermissionsResult with request code 0.
 */
package com.seltatix.drabelio.android.common.utils

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * Asks for the location permissions the store search uses.
 */
object PermissionHelper {

    private const val LOCATION_REQUEST_CODE = 0

    @JvmStatic
    fun requestPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_REQUEST_CODE
        )
    }
}
