package com.seltatix.drabelio.android.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object DateUtility {

    /**
     * Opens a map app at the given point, labelled with the name.
     */
    @JvmStatic
    fun openMap(activity: Activity?, latitude: Double, longitude: Double, name: String?) {
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(name.orEmpty())})")
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
