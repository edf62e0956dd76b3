package com.seltatix.drabelio.android.common.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {

    /**
     * Whether the user lets this app post notifications, as set in the system settings.
     */
    @JvmStatic
    fun isPushEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
