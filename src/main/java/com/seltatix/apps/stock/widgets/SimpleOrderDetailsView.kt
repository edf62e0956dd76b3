/*
 * Displays an order summary in an inflated constraint layout: delivery mode, address, order time,
 * ready-time hint and vehicle, plus an optional "switch to" link naming another delivery mode.
 * setOrderDetailsData fills the texts and fades optional rows in or out. The
 * setOn…EditClickListener methods and setSwitchTo make fields tappable and underline each tappable
 * field, removing the underline when the listener is cleared. Data and listeners are applied
 * independently, so they can be set in any order and reapplied. The class is open so subclasses
 * can supply data and listeners themselves.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import logging.Logger
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.presenters.orders.models.PickupTime
import com.seltatix.apps.stock.utils.getDeliveryModeText
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.core.api.DeliveryMode

open class SimpleOrderDetailsView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0,
                                                           ) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_simple_order_details, this)
    }

    /**
     * The when has no else branch, so it must cover every PickupTime value; a new value would need
     * a branch here before this compiles.
     */
    private fun formatOrderTime(orderTime: PickupTime) = when (orderTime) {
        PickupTime.ASAP -> resources.getString(R.string.basketOrderASAP)
        PickupTime.LATER -> resources.getString(R.string.basketOrderLater)
    }

    fun setSwitchTo(switchToMode: DeliveryMode?, listener: ((DeliveryMode) -> Unit)?) {
        // A null mode fades the link out, but the header text is still formatted below with no
        // mode name inserted.
        findViewById<AppCompatTextView>(ViewIds.switchTo).fadeToggle(switchToMode != null)
        findViewById<AppCompatTextView>(ViewIds.switchTo).text = resources.getString(R.string.basket_switch_to_header, switchToMode?.getDeliveryModeText(resources) ?: "")
        if (listener == null) {
            findViewById<AppCompatTextView>(ViewIds.switchTo).setOnClickListener(null)
            // and-ing with the inverted flag clears only the underline bit; other paint flags such
            // as anti-aliasing keep their values.
            findViewById<AppCompatTextView>(ViewIds.switchTo).paintFlags = findViewById<AppCompatTextView>(ViewIds.switchTo).paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        } else {
            // With a non-null listener and a null mode the link is hidden, and a click does
            // nothing because run is reached only through the safe call.
            findViewById<AppCompatTextView>(ViewIds.switchTo).setOnClickListener { switchToMode?.run(listener) }
            findViewById<AppCompatTextView>(ViewIds.switchTo).paintFlags = findViewById<AppCompatTextView>(ViewIds.switchTo).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Delivery type and address share one listener, so tapping either starts the same store edit,
     * and both rows are underlined or cleared together.
     */
    fun setOnStoreEditClickListener(listener: (() -> Unit)?) {
        if (listener == null) {
            findViewById<AppCompatTextView>(ViewIds.deliveryType).setOnClickListener(null)
            findViewById<AppCompatTextView>(ViewIds.addressText).setOnClickListener(null)
            findViewById<AppCompatTextView>(ViewIds.deliveryType).paintFlags = findViewById<AppCompatTextView>(ViewIds.deliveryType).paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            findViewById<AppCompatTextView>(ViewIds.addressText).paintFlags = findViewById<AppCompatTextView>(ViewIds.addressText).paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        } else {
            // The lambda adapts the Kotlin function to View.OnClickListener and ignores the
            // clicked View.
            findViewById<AppCompatTextView>(ViewIds.deliveryType).setOnClickListener { listener.invoke() }
            findViewById<AppCompatTextView>(ViewIds.addressText).setOnClickListener { listener.invoke() }
            findViewById<AppCompatTextView>(ViewIds.deliveryType).paintFlags = findViewById<AppCompatTextView>(ViewIds.deliveryType).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            findViewById<AppCompatTextView>(ViewIds.addressText).paintFlags = findViewById<AppCompatTextView>(ViewIds.addressText).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * This follows the same pattern as the store listener, applied to the order time and
     * ready-time rows as a pair.
     */
    fun setOnTimeEditClickListener(listener: (() -> Unit)?) {
        if (listener == null) {
            findViewById<AppCompatTextView>(ViewIds.orderTime).setOnClickListener(null)
            findViewById<AppCompatTextView>(ViewIds.readyTime).setOnClickListener(null)
            findViewById<AppCompatTextView>(ViewIds.orderTime).paintFlags = findViewById<AppCompatTextView>(ViewIds.orderTime).paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            findViewById<AppCompatTextView>(ViewIds.readyTime).paintFlags = findViewById<AppCompatTextView>(ViewIds.readyTime).paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        } else {
            findViewById<AppCompatTextView>(ViewIds.orderTime).setOnClickListener { listener.invoke() }
            findViewById<AppCompatTextView>(ViewIds.readyTime).setOnClickListener { listener.invoke() }
            findViewById<AppCompatTextView>(ViewIds.orderTime).paintFlags = findViewById<AppCompatTextView>(ViewIds.orderTime).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            findViewById<AppCompatTextView>(ViewIds.readyTime).paintFlags = findViewById<AppCompatTextView>(ViewIds.readyTime).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Only the vehicle row is affected, and its underline is set independently of whether
     * setOrderDetailsData shows the row.
     */
    fun setOnVehicleEditClickListener(listener: (() -> Unit)?) {
        if (listener == null) {
            findViewById<AppCompatTextView>(ViewIds.vehicleInfo).setOnClickListener(null)
            findViewById<AppCompatTextView>(ViewIds.vehicleInfo).paintFlags = findViewById<AppCompatTextView>(ViewIds.vehicleInfo).paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        } else {
            findViewById<AppCompatTextView>(ViewIds.vehicleInfo).setOnClickListener { listener.invoke() }
            findViewById<AppCompatTextView>(ViewIds.vehicleInfo).paintFlags = findViewById<AppCompatTextView>(ViewIds.vehicleInfo).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    fun setOrderDetailsData(orderDetailsData: SimpleOrderDetailsData) {
        Logger.log("setOrderDetailsData($orderDetailsData)")
        findViewById<AppCompatTextView>(ViewIds.deliveryType).text = orderDetailsData.deliveryMode.getDeliveryModeText(resources)
        findViewById<AppCompatTextView>(ViewIds.addressText).text = orderDetailsData.address
        // A null orderTime fades the time row out, and its text is set to null rather than to a
        // formatted string.
        findViewById<AppCompatTextView>(ViewIds.orderTime).fadeToggle(orderDetailsData.orderTime != null)
        // For example, PickupTime.ASAP inserts the basketOrderASAP string into
        // basketOrderTimePattern; String.format here uses the default locale.
        findViewById<AppCompatTextView>(ViewIds.orderTime).text = orderDetailsData.orderTime?.let { String.format(resources.getString(R.string.basketOrderTimePattern), formatOrderTime(it)) }
        // The ready-time hint hides on both null and empty text, while orderTime and
        // vehicleDescription hide only on null. An empty vehicle description therefore leaves a
        // visible blank row.
        findViewById<AppCompatTextView>(ViewIds.readyTime).fadeToggle(orderDetailsData.timeReadyHint.isNullOrEmpty().not())
        findViewById<AppCompatTextView>(ViewIds.readyTime).text = orderDetailsData.timeReadyHint
        findViewById<AppCompatTextView>(ViewIds.vehicleInfo).fadeToggle(orderDetailsData.vehicleDescription != null)
        findViewById<AppCompatTextView>(ViewIds.vehicleInfo).text = orderDetailsData.vehicleDescription
    }
}
