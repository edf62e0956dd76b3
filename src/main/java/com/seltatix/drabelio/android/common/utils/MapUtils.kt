package com.seltatix.drabelio.android.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object MapUtils {

    /**
     * Opens a maps app at the point, with the label as its marker. A null activity does nothing.
     */
    @JvmStatic
    fun openMap(activity: Activity?, latitude: Double, longitude: Double, label: String?) {
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(label ?: "")})")
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
