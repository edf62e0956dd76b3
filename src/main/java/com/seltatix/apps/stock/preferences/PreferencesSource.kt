/*
 * Abstraction over where SharedPreferences come from, so callers can be given any source.
 */
package com.seltatix.apps.stock.preferences

import android.content.SharedPreferences

interface PreferencesSource {
    fun getPreferences(): SharedPreferences
}
