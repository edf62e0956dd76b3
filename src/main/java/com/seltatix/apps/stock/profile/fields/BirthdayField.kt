/*
 * Birthday row on top of TextFieldItem, made non-focusable so typing is off and a click opens a
 * date picker instead. The picked date is written into the text as yyyy-MM-dd, which sets off the
 * base class text watcher. validate then parses that text back, keeps it as the current birthday
 * and reports it as a DateUserProperty.
 */
package com.seltatix.apps.stock.profile.fields

import android.text.InputType
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.utils.DateUtils
import com.seltatix.drabelio.android.common.datepicker.DatePickerHelper
import com.seltatix.drabelio.core.api.values.DateUserProperty
import org.joda.time.LocalDate

class BirthdayField(
    private var birthday: LocalDate?,
    private val onPropertyChanged: (DateUserProperty) -> Unit,
    val notifyDataChanged: () -> Unit
) : TextFieldItem(
    text = birthday?.let { DateUtils.formatDate(it.toDate(), "yyyy-MM-dd") },
    hintRes = R.string.app_profile_birthday_hint,
    true,
    false,
    false
) {

    override fun configureInput(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.inputType =
            InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
    }

    override fun onEditTextClick(editText: EditText) {
        // With no birthday yet, the picker starts at today's date.
        val initial = birthday ?: LocalDate()

        DatePickerHelper.showDatePicker(
            context,
            { _, date ->
                editText.setText(DateUtils.formatDate(date.toDate(), "yyyy-MM-dd"))
                notifyDataChanged()
            },
            R.string.authentication_date_select_b_day,
            initial
        )
    }

    override fun validate(textInputLayout: TextInputLayout) {
        val text = textInputLayout.editText?.text?.toString().orEmpty()
        val birthday = DateUtils.parseDate(text, "yyyy-MM-dd")
        // When parseDate gives null, nothing is stored or reported, but the error is still
        // cleared.
        birthday?.let {
            this.birthday = LocalDate(it)
            onPropertyChanged(DateUserProperty(LocalDate(it)))
        }
        textInputLayout.error = null
    }
}
