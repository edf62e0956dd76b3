/*
 * Extensions on Context that read and write one app-wide private SharedPreferences file;
 * putGlobalBoolean saves in the background through apply().
 */
package com.seltatix.drabelio.android.common

import android.content.Context
import android.content.SharedPreferences

val Context.globalPreferences: SharedPreferences
  get() {
    return getSharedPreferences("GLOBAL_PREFERENCES", Context.MODE_PRIVATE)
  }

fun Context.putGlobalBoolean(key: String, value: Boolean) {
    getSharedPreferences("GLOBAL_PREFERENCES", Context.MODE_PRIVATE)
    .edit()
    .putBoolean(key, value)
    .apply()
}
