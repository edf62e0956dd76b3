/*
 * Shows a date dialog for a Joda LocalDate and styles it with the app accent color. showDatePicker
 * inflates the DatePicker and seeds it from the date. It then builds an AlertDialog whose positive
 * button hands the picked date back, tints the pickers' dividers, shows the dialog, tints its
 * title views and hides the fields that Config turns off. Exceptions in the tint steps are logged,
 * not thrown.
 */
package com.seltatix.drabelio.android.common.datepicker

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.seltatix.drabelio.android.common.ColorResources
import com.seltatix.drabelio.android.common.DimenResources
import com.seltatix.drabelio.android.common.ErrorStrings
import com.seltatix.drabelio.android.common.LayoutResources
import org.joda.time.LocalDate
import timber.log.Timber

object DatePickerHelper {

    /**
     * Finds the day, month and year NumberPickers by their platform ids; a lookup that finds no
     * view yields null, which setDividerColor skips.
     */
    private fun tintPickerDividers(context: Context, picker: DatePicker) {
        // These resource IDs exist on Android platform; referencing them on device is expected.
        val systemRes = Resources.getSystem()
        val dayId = systemRes.getIdentifier("day", "id", "android")
        val monthId = systemRes.getIdentifier("month", "id", "android")
        val yearId = systemRes.getIdentifier("year", "id", "android")
        val dayPicker = picker.findViewById<NumberPicker>(dayId)
        val monthPicker = picker.findViewById<NumberPicker>(monthId)
        val yearPicker = picker.findViewById<NumberPicker>(yearId)
        setDividerColor(context, dayPicker)
        setDividerColor(context, monthPicker)
        setDividerColor(context, yearPicker)
    }

    /**
     * Uses reflection to swap the picker's private mSelectionDivider drawable for one in the
     * accent color, then invalidates the picker so it redraws; any exception is logged and
     * swallowed, leaving the default divider.
     */
    private fun setDividerColor(context: Context, picker: NumberPicker?) {
        if (picker == null) return
        val count = picker.childCount
        for (i in 0 until count) {
            try {
                val field = picker.javaClass.getDeclaredField("mSelectionDivider")
                field.isAccessible = true
                field[picker] = ColorDrawable(
                    ContextCompat.getColor(
                        context, ColorResources.datePickerAccent
                    )
                )
                picker.invalidate()
            } catch (e: Exception) {
                // Timber.tag applies only to the next log call, so just the warning below carries
                // this tag.
                Timber.tag("setDividerColor")
                Timber.w(e)
            }
        }
    }

    /**
     * Colors the title divider and the title text and sets the title text size in pixels from the
     * dimension resource; views that are not found are skipped through the null-safe calls.
     */
    private fun tintDialogViews(context: Context, dialog: AlertDialog) {
        try {
            val titleDividerId = dialog.context.resources.getIdentifier(
                "android:id/titleDivider", null, null
            )
            val titleDivider = dialog.findViewById<View?>(titleDividerId)
            titleDivider?.setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorResources.datePickerAccent
                )
            )
            val systemRes = Resources.getSystem()
            val alertTitleId = systemRes.getIdentifier("alertTitle", "id", "android")
            val alertTitle = dialog.findViewById<TextView?>(alertTitleId)
            alertTitle?.let {
                it.setTextColor(ContextCompat.getColor(context, ColorResources.datePickerAccent))
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(DimenResources.titleTextSize)
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * GONE removes a field from layout, so the remaining fields close up instead of leaving a
     * blank slot.
     */
    private fun applyVisibility(picker: DatePicker, config: Config) {
        val systemRes = Resources.getSystem()
        val dayId = systemRes.getIdentifier("day", "id", "android")
        val monthId = systemRes.getIdentifier("month", "id", "android")
        val yearId = systemRes.getIdentifier("year", "id", "android")
        val dayPicker = picker.findViewById<NumberPicker>(dayId)
        val monthPicker = picker.findViewById<NumberPicker>(monthId)
        val yearPicker = picker.findViewById<NumberPicker>(yearId)
        monthPicker.visibility = if (config.showMonth) View.VISIBLE else View.GONE
        dayPicker.visibility = if (config.showDay) View.VISIBLE else View.GONE
        yearPicker.visibility = if (config.showYear) View.VISIBLE else View.GONE
    }

    /**
     * Returns the inflated picker so the caller can adjust it while the dialog is open; listener
     * runs only on the positive button, and the negative button just dismisses.
     */
    fun showDatePicker(
        context: Context,
        listener: (DatePicker, LocalDate) -> Unit,
        title: Int,
        date: LocalDate,
        config: Config = Config(),
    ): DatePicker {
        val inflater = LayoutInflater.from(context)
        //noinspection InflateParams
        val dialogView = inflater.inflate(LayoutResources.datePicker, null, false) as DatePicker
        dialogView.updateDate(date.year, date.monthOfYear - 1 /* joda 1-based months */, date.dayOfMonth)

        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        // Example: a picker showing 15 March reports month 2, which is read back as
        // LocalDate(year, 3, 15).
        builder.setPositiveButton(context.getString(ErrorStrings.positiveButton)) { _, _ ->
            listener(
                dialogView, LocalDate(
                    dialogView.year, dialogView.month + 1, /* Android months are 0-based; convert to 1-based Joda */
                    dialogView.dayOfMonth
                )
            )
        }
        builder.setNegativeButton(context.getString(ErrorStrings.negativeButton), null)
        val dialog = builder.create()
        tintPickerDividers(context, dialogView)
        dialog.setTitle(title)
        dialog.show()
        // Runs only after show, because AlertDialog builds its title views when the dialog is
        // first shown.
        tintDialogViews(context, dialog)
        applyVisibility(dialogView, config)
        return dialogView
    }

    /**
     * Every flag defaults to true, so Config() shows day, month and year; Config(showDay = false)
     * leaves only month and year.
     */
    data class Config(
        val showDay: Boolean = true,
        val showMonth: Boolean = true,
        val showYear: Boolean = true
    )
}
