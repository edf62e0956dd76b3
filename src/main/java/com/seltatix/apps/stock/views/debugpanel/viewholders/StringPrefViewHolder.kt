/*
 * Shows one text preference as an editable row with a save button, and writes the typed text to
 * the shared preferences file named by R.string.user_defaults. bind refills the field from the
 * entry's editedValue and enables the button only while that differs from the saved value. The
 * text watcher copies each edit into editedValue, and a click passes the field's text to
 * saveString. saveString looks up what the file currently holds under the key to decide whether
 * the text must parse as a number and which put call stores it.
 */
package com.seltatix.apps.stock.views.debugpanel.viewholders

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.realm.migration.AppContextHolder
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.debugpanel.sharedprefs.SharedPrefsStore.SharedPref
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.met.MaterialEditText

class StringPrefViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Watcher added by the latest bind, kept only so the next bind can detach it.
     */
    private var watcher: TextWatcher? = null

    /**
     * prefs.all gives the current value under the key, so the check follows what is stored now
     * rather than what the list entry says. For example, with a Float stored, "1.5" passes and is
     * saved with putFloat as 1.5f. With the same Float stored, "abc" returns here without saving
     * and leaves the button enabled.
     */
    private fun saveString(userInput: String, mList: ArrayList<SharedPref>, pos: Int, context: Context) {
        val prefs = AppContextHolder.context.getSharedPreferences(context.getString(R.string.user_defaults), 0)
        val stored = prefs.all[mList[pos].key]
        if ((stored is Int && userInput.toIntOrNull() == null) || (stored is Long && userInput.toLongOrNull() == null) || (stored is Float && userInput.toFloatOrNull() == null)) return
        mList[pos].value = userInput
        itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).alpha = context.getString(R.string.debug_alpha_mod).toFloat()
        itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).isClickable = false

        val editor = prefs.edit()
        // A number shown in a text row (a negative or a float) keeps the type it is stored under.
        // Text is stored as typed, so an empty field saves an empty string under the key rather
        // than removing it.
        when (stored) {
            is Int -> editor.putInt(mList[pos].key, mList[pos].value.toInt())
            is Long -> editor.putLong(mList[pos].key, mList[pos].value.toLong())
            is Float -> editor.putFloat(mList[pos].key, mList[pos].value.toFloat())
            else -> editor.putString(mList[pos].key, mList[pos].value)
        }
        editor.apply()
    }

    fun bind(sharedPrefsList: ArrayList<SharedPref>, pos: Int, context: Context) {
        // The watcher of the row's previous binding goes first, so it no longer writes edits into
        // that binding's position.
        itemView.findViewById<MaterialEditText>(ViewIds.sharedPrefsEdittext).removeTextChangedListener(watcher)
        // The old watcher is detached first, so this setText fires no watcher and the refill is
        // not recorded as an edit. The new watcher is attached only after it.
        itemView.findViewById<MaterialEditText>(ViewIds.sharedPrefsEdittext).setText(sharedPrefsList[pos].editedValue)

        itemView.findViewById<MaterialEditText>(ViewIds.sharedPrefsEdittext).setHint(sharedPrefsList[pos].key)
        itemView.findViewById<MaterialEditText>(ViewIds.sharedPrefsEdittext).floatingLabelText=sharedPrefsList[pos].key
        itemView.findViewById<MaterialEditText>(ViewIds.sharedPrefsEdittext).setFloatingLabelAlwaysShown(true)

        // A row whose edit equals the saved value, such as a freshly loaded one, shows a dimmed,
        // disabled button. The alpha levels come from string resources parsed as floats.
        if (sharedPrefsList[pos].editedValue == sharedPrefsList[pos].value) {
            itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).alpha = context.getString(R.string.debug_alpha_mod).toFloat()
            itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).isClickable = false
        }else{
            itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).alpha = context.getString(R.string.debug_alpha_full).toFloat()
            itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).isClickable = true
        }

        watcher = object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).alpha = context.getString(R.string.debug_alpha_full).toFloat()
                itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).isClickable = true
                sharedPrefsList[pos].editedValue = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {            }

        }
        itemView.findViewById<MaterialEditText>(ViewIds.sharedPrefsEdittext).addTextChangedListener(watcher)

        itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).setOnClickListener { saveString(itemView.findViewById<MaterialEditText>(ViewIds.sharedPrefsEdittext).text!!.toString(), sharedPrefsList, pos, context) }
        // Set again after the listener, because setOnClickListener makes the button clickable.
        itemView.findViewById<DrabeLioButton>(ViewIds.saveButton).isClickable = sharedPrefsList[pos].editedValue != sharedPrefsList[pos].value
    }
}
