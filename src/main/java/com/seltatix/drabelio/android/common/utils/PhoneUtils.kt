package com.seltatix.drabelio.android.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object PhoneUtils {

    /**
     * Opens the dialer with the number filled in. A null activity does nothing.
     */
    @JvmStatic
    fun dial(activity: Activity?, phoneNumber: String) {
        activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }
}
