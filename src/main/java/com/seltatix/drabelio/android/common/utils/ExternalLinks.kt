package com.seltatix.drabelio.android.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens a social page in its app when one is installed, else its web address in the browser.
 */
object ExternalLinks {

    @JvmStatic
    fun openPage(activity: Activity, pageId: String, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/$pageId")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
