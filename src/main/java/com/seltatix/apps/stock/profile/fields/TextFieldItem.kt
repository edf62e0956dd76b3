/*
 * Base class for editable profile rows. createViewHolder inflates a generic input layout, lets the
 * subclass set the input type and attaches a click handler and a text watcher. bindView then
 * applies the enabled, focusable and locked flags, the hint and the stored text. The watcher
 * copies each real change into text and calls validate, but only once bindView has run.
 */
package com.seltatix.apps.stock.profile.fields

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.android.common.AccessibilityUtils
import com.seltatix.drabelio.feature.profiles.base.BaseProfileFragment
import com.seltatix.toolkit.views.AppTextInputLayout

abstract class TextFieldItem(
    var text: String?,
    private val hintRes: Int? = null,
    private val enabled: Boolean = true,
    private val focusable: Boolean = true,
    private val locked: Boolean = false
) : BaseProfileFragment() {

    /**
     * Stays false until the first bindView ends and is never reset. On later binds, the text
     * comparison in the watcher is what skips the write-back.
     */
    private var bound = false

    override fun createViewHolder(parent: ViewGroup): View {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.profile_generic_edit_text_item_layout, parent, false)

        val textInputLayout = root.findViewById<AppTextInputLayout>(ViewIds.editTextLayout)
        val editText = root.findViewById<TextInputEditText>(ViewIds.editText)

        AccessibilityUtils.clearTextInputDescription(textInputLayout)
        configureInput(textInputLayout)

        editText.setOnClickListener { onEditTextClick(editText) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Changes are only handled once the item has been bound to its view
                if (bound) {
                    // Skips when the box already holds the stored text, as after the setText in
                    // bindView. A null text counts as empty, so an empty box against null text
                    // triggers nothing.
                    if ((text ?: "") != s.toString()) {
                        text = s.toString()
                        validate(textInputLayout)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        return root
    }

    override fun bindView(view: View) {
        val textInputLayout = view.findViewById<AppTextInputLayout>(ViewIds.editTextLayout)
        val editText = view.findViewById<TextInputEditText>(ViewIds.editText)

        editText.isFocusable = focusable
        editText.isFocusableInTouchMode = focusable
        editText.isLongClickable = focusable
        // enabled governs clicks and enabled state, while focusable alone governs typing and
        // long-press. A row that is enabled but not focusable still takes clicks, which is how
        // onEditTextClick is reached.
        editText.isClickable = enabled
        editText.isEnabled = enabled
        // Drawables are cleared in the unlocked case so a view bound earlier as locked drops its
        // lock icon.
        if (locked) {
            editText.setCompoundDrawablesWithIntrinsicBounds(
                /*left =*/ null,
                /*top =*/ null,
                /*right =*/ ContextCompat.getDrawable(context, R.drawable.ic_lock),
                /*bottom =*/ null
            );
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        textInputLayout.hint = hintRes?.let { view.context.getString(it) }
        editText.setText(text)

        bound = true
    }

    abstract fun configureInput(textInputLayout: TextInputLayout)
    abstract fun validate(textInputLayout: TextInputLayout)

    open fun onEditTextClick(editText: EditText) {}
}
