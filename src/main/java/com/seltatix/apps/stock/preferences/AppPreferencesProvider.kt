/*
 * Supplies the app-private SharedPreferences file named APP_PREFERENCES, asking the context again
 * for that same file on each call.
 */
package com.seltatix.apps.stock.preferences

import android.content.Context
import android.content.SharedPreferences

class AppPreferencesProvider(private val context: Context) : PreferencesSource {

    override fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
    }
}
