/*
 * Shows one boolean preference as a row with its key and a checkbox, and writes each click
 * straight to the shared preferences file named by R.string.user_defaults. bind sets the box from
 * the entry's stored text and installs a click listener. The listener passes the box's new state
 * to saveBoolean, which updates the shared list entry and the file together.
 */
package com.seltatix.apps.stock.views.debugpanel.viewholders

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.realm.migration.AppContextHolder
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.debugpanel.sharedprefs.SharedPrefsStore.SharedPref
import com.seltatix.drabelio.android.common.views.DrabeLioTextView

class BooleanPrefViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val trueValue = "true"
    private val falseValue = "false"

    /**
     * Keeps the list entry and the file in step: the entry's value becomes the text "true" or
     * "false", and parseBoolean turns that same text into the Boolean that is written.
     */
    private fun saveBoolean(isChecked: Boolean, mList: ArrayList<SharedPref>, pos: Int, context: Context) {
        val prefs = AppContextHolder.context.getSharedPreferences(context.getString(R.string.user_defaults), 0)
        val editor = prefs.edit()
        if (isChecked) {
            itemView.findViewById<AppCompatCheckBox>(ViewIds.sharedPrefsCheckbox).isChecked = true
            mList[pos].value = trueValue
            editor.putBoolean(mList[pos].key, java.lang.Boolean.parseBoolean(mList[pos].value))
        } else {
            itemView.findViewById<AppCompatCheckBox>(ViewIds.sharedPrefsCheckbox).isChecked = false
            mList[pos].value = falseValue
            editor.putBoolean(mList[pos].key, java.lang.Boolean.parseBoolean(mList[pos].value))
        }
        editor.apply()
    }

    fun bind(sharedPrefsObject: ArrayList<SharedPref>, pos: Int, context: Context) {
        itemView.findViewById<DrabeLioTextView>(ViewIds.sharedPrefsKey).text = sharedPrefsObject[pos].key
        // Any stored text other than the R.string.constant_true string, including an empty value,
        // shows as unchecked.
        if (sharedPrefsObject[pos].value == context.getString(R.string.constant_true)) {
            itemView.findViewById<AppCompatCheckBox>(ViewIds.sharedPrefsCheckbox).isChecked = true
        } else {
            itemView.findViewById<AppCompatCheckBox>(ViewIds.sharedPrefsCheckbox).isChecked = false
        }

        itemView.findViewById<AppCompatCheckBox>(ViewIds.sharedPrefsCheckbox).setOnClickListener { saveBoolean(itemView.findViewById<AppCompatCheckBox>(ViewIds.sharedPrefsCheckbox).isChecked, sharedPrefsObject, pos, context) }
    }


}
