/*
 * Inflates its promo code layout into itself and lets the caller control it through two calls.
 * showCouponCode fills the field and switches between input mode and disclaimer mode. setListener
 * passes the field's current text to a callback when the button is tapped. Each call looks up its
 * views by id instead of caching them.
 */
package com.seltatix.apps.stock.views.order.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.olo.bubbas33.R

class PromoCodeInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.promocode_input_view_layout, this)
    }

    fun showCouponCode(couponCode: String?, showDisclaimer: Boolean) {
        val applyButton = findViewById<TextView>(R.id.promocodes_input_view_apply_button)
        val input = findViewById<EditText>(R.id.promocodes_input_view_input_field)
        val disclaimer = findViewById<TextView>(R.id.promocodes_input_view_subtitle)
        // Null and an empty code both leave the button labelled apply; a non-empty code such as
        // "SAVE10" relabels it remove.
        applyButton.setText(if ((couponCode ?: "").isEmpty()) R.string.promo_code_apply else R.string.promo_code_remove)
        input.setText(couponCode)
        // In disclaimer mode the field and button are hidden, so the click listener cannot fire
        // until the view is shown again with showDisclaimer false.
        if (showDisclaimer) {
            input.visibility = GONE
            applyButton.visibility = GONE
            disclaimer.visibility = VISIBLE
        } else {
            input.visibility = VISIBLE
            applyButton.visibility = VISIBLE
            disclaimer.visibility = GONE
        }
    }

    /**
     * The callback receives the raw text, which may be empty, whatever the button's label says, so
     * the caller decides between apply and remove; a second call replaces the earlier listener.
     */
    fun setListener(promoCodeApplyCallback: (String) -> Unit) {
        findViewById<View>(R.id.promocodes_input_view_apply_button).setOnClickListener {
            val input = findViewById<EditText>(R.id.promocodes_input_view_input_field)
            promoCodeApplyCallback(input.text.toString())
        }
    }
}
