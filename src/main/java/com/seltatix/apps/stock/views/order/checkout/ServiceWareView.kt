/*
 * Shows a service-ware item as a checkbox, a quantity text and minus/plus buttons. bind stores the
 * item and refreshes the widgets. The click handlers wired by setListener only propose a new
 * quantity, and notifyListener compares it with the stored item to pick removal, selection or a
 * quantity change. The view never changes its own count; it relies on bind being called again with
 * updated data. A click that arrives before bind fails in requireData.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import com.olo.bubbas33.R
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import logging.Logger

class ServiceWareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * This is the last bound item. Clicks compute quantities from it, so it stays stale until bind
     * runs again.
     */
    private var data: ServiceWareData? = null

    init {
        inflate(context, R.layout.service_ware_view_layout, this)
    }

    fun bind(serviceWareData: ServiceWareData) {
        Logger.log("update(" + serviceWareData + ") isSelected = " + serviceWareData.isInBasket + " count = " + serviceWareData.quantity)
        data = serviceWareData

        findViewById<AppCompatCheckBox>(R.id.silverWareCheckBox).apply {
            isChecked = serviceWareData.isInBasket
        }

        findViewById<DrabeLioTextView>(R.id.modifierQuantity).apply {
            text = serviceWareData.quantity.toString()
        }

        findViewById<Group>(R.id.serviceWareQuantityGroup).apply {
            // The visibility of the quantity controls follows isInBasket.
            fadeToggle(serviceWareData.isInBasket)
        }
    }

    fun setListener(listener: ServiceWareListener) {
        // The isPressed check ignores changes made in code, such as bind setting isChecked or the
        // title's toggle(). Only a direct tap on the box notifies here.
        findViewById<AppCompatCheckBox>(R.id.silverWareCheckBox).setOnCheckedChangeListener { btn, checked ->
            if (btn.isPressed) notifyListener(listener, if (checked) 1 else 0)
        }

        // The title toggles the box itself and notifies with the new checked state. The box's own
        // listener stays silent because the box is not pressed.
        findViewById<android.widget.TextView>(R.id.service_ware_title).setOnClickListener {
            findViewById<AppCompatCheckBox>(
                R.id.silverWareCheckBox
            ).apply { toggle(); notifyListener(listener, if (isChecked) 1 else 0) }
        }


        findViewById<android.widget.ImageButton>(R.id.service_ware_minus_button).setOnClickListener {
            // The minus button sends quantity - 1. For example, from 1 this gives 0, which becomes
            // a removal.
            notifyListener(listener, requireData().quantity - 1)
        }

        findViewById<android.widget.ImageButton>(R.id.service_ware_plus_button).setOnClickListener {
            notifyListener(listener, requireData().quantity + 1)
        }
    }

    /**
     * Branch order matters, and equal quantities notify nothing. For example: stored 3 → 0 is
     * removed, stored 0 → 1 is selected, and stored 2 → 3 is a quantity change.
     */
    private fun notifyListener(listener: ServiceWareListener, quantity: Int) {
        val data = requireData()

        when {
            // When the quantity dropped to zero
            quantity != data.quantity && quantity == 0 -> {
                listener.onProductRemoved(data)
            }
            // When Checkbox was checked from unchecked
            quantity != data.quantity && quantity == 1 && data.quantity == 0 -> {
                listener.onProductSelected(data)
            }
            // When plus or minus button was clicked
            quantity != data.quantity -> {
                listener.onQuantityChanged(data, quantity)
            }
        }
    }

    /**
     * This throws NullPointerException if a handler runs before bind has stored an item.
     */
    private fun requireData(): ServiceWareData =
        this.data!!

}
