/*
 * Reads every pair from the private "UserDefaults" preferences file and wraps each one as a
 * SharedPref with its value turned into text.
 */
package com.seltatix.apps.stock.views.debugpanel.sharedprefs

import android.content.Context
import app.realm.migration.AppContextHolder
import com.seltatix.apps.stock.base.adapter.ClearablePresenter

class SharedPrefsStore : ClearablePresenter<Any>() {

    /**
     * editedValue starts out equal to the loaded value.
     */
    inner class SharedPref(val key: String, var value: String) {
        var editedValue: String = value
    }


    private val prefsName = "UserDefaults"
    private var entries = ArrayList<SharedPref>()


    /**
     * The entries list is never cleared, so a second call appends every pair again to the same
     * list it returns.
     */
    fun loadEntries(): ArrayList<SharedPref> {
        val prefs = AppContextHolder.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val allMap = prefs.all

        for (map in allMap) {
            val key = map.key
            val value = map.value

                // Values of any stored type become text through toString, so numbers and booleans
                // show as their literal text.
                val sharedSettingItem = SharedPref(key, value.toString())
                entries.add(sharedSettingItem)

        }

        return entries
    }


}
