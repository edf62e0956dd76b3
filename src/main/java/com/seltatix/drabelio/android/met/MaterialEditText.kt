package com.seltatix.drabelio.android.met

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text with a floating label, shown as its hint.
 */
open class MaterialEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var floatingLabelAlwaysShown = false

    var floatingLabelText: CharSequence?
        get() = hint
        set(value) {
            hint = value
        }

    /**
     * The label is the hint, which the edit text shows while it is empty. Always shown, it is also
     * drawn above the value, in the hint's colour, in a strip of one text size added to the top.
     */
    fun setFloatingLabelAlwaysShown(alwaysShown: Boolean) {
        if (alwaysShown != floatingLabelAlwaysShown) {
            val strip = if (alwaysShown) textSize.toInt() else -textSize.toInt()
            setPadding(paddingLeft, paddingTop + strip, paddingRight, paddingBottom)
            floatingLabelAlwaysShown = alwaysShown
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val label = floatingLabelText ?: return
        if (floatingLabelAlwaysShown) {
            val labelPaint = Paint(paint)
            labelPaint.textSize = textSize * 0.75f
            labelPaint.color = currentHintTextColor
            canvas.drawText(label.toString(), scrollX + paddingLeft.toFloat(), scrollY + paddingTop - textSize * 0.25f, labelPaint)
        }
    }
}
