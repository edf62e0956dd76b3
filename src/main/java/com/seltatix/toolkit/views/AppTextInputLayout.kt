package com.seltatix.toolkit.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.seltatix.toolkit.R
import logging.Logger

/**
 * Custom [TextInputLayout] which draws a state-aware background drawable behind all of its content. The drawable
 * receives an error state whenever an error text is set.
 *
 * Resizes the end icon, if there is one, and pads the bottom of the indicator area while an error is shown.
 *
 * Send this a [TextInputLayout.setError] (maybe un-) to enable/disable the error state.
 */
class AppTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Extra drawable state added while an error text is set.
     */
    private val errorStateArray = intArrayOf(R.attr.state_error)
    private val errorDrawable = ContextCompat.getDrawable(context, R.drawable.text_input_layout_background)

    init {
        errorDrawable?.state = drawableState
        // Runs after the superclass has built its children, so the end icon can be found by id
        // here.
        endIcon?.layoutParams?.height = resources.getDimensionPixelOffset(R.dimen.dimen_medium)
        endIcon?.layoutParams?.width = resources.getDimensionPixelOffset(R.dimen.dimen_medium)
    }

    private fun updateIndicatorPadding(hasError: Boolean) {
        val paddingAmount = if (hasError) resources.getDimensionPixelOffset(R.dimen.dimen_small) else 0

        indicatorArea
            ?.let { ViewCompat.setPaddingRelative(it, 0, 0, 0, paddingAmount) }
            ?: IndicatorAreaErrorLogger()
    }

    /**
     * Assumes the indicator area is the second child. With fewer than two children the padding is
     * skipped and a log line is written.
     */
    private val indicatorArea: View?
        get() = if (childCount < 2) null else getChildAt(1)

    private val endIcon: View?
        get() = findViewById(R.id.endIcon)

    /**
     * Drawn before super so the background sits behind all content.
     */
    override fun draw(canvas: Canvas) {
        errorDrawable?.draw(canvas)
        super.draw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        errorDrawable?.state = drawableState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one slot for state_error. mergeDrawableStates needs that room in the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (!error.isNullOrEmpty())
            // mergeDrawableStates writes into drawableState in place, so its return value is not
            // needed.
            combineStates(drawableState, errorStateArray)
        return drawableState
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The height leaves out the indicator area, so the background covers the input box but not
        // the helper or error text.
        errorDrawable?.setBounds(0, 0, this.right - this.left, this.bottom - this.top - (indicatorArea?.height ?: 0))
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        updateIndicatorPadding(!errorText.isNullOrEmpty())
        // Rebuilds the drawable state so onCreateDrawableState sees the new error value.
        refreshDrawableState()
    }

    /**
     * Used as the elvis fallback. It runs only when indicatorArea is null.
     */
    private object IndicatorAreaErrorLogger : (() -> Unit) {
        override fun invoke() {
            Logger.log("Failed to get getIndicatorArea()")
        }
    }

    companion object {
        fun combineStates(baseState: IntArray, additionalState: IntArray): IntArray = View.mergeDrawableStates(baseState, additionalState)
    }

}
