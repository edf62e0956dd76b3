/*
 * Binds the shared basket to the order-details widget. The basket is read from BasketManager
 * whenever the view attaches to a window or refreshBasket is called. setEditable switches the
 * store, time and vehicle fields between navigating to their edit destinations and doing nothing.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import app.drabelio.manager.BasketManager
import com.seltatix.apps.stock.NavGraphDirections

class BasketConnectedOrderDetailsView @JvmOverloads constructor(context: Context,
                                                                attrs: AttributeSet? = null,
                                                                defStyleAttr: Int = 0,
                                                               ) : SimpleOrderDetailsView(context, attrs, defStyleAttr) {

    fun refreshBasket() {
        // When there is no basket, nothing happens and the details already shown stay on screen.
        BasketManager.getInstance().basket?.let { basket ->
            setOrderDetailsData(createDetails(basket, resources))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-reading on every attach means the view shows basket changes made while it was
        // detached.
        refreshBasket()
    }

    fun setEditable(isEditable: Boolean) {
        // findNavController is resolved at click time, so the view only needs to sit inside a
        // navigation host when a field is tapped.
        if (isEditable) {
            setOnStoreEditClickListener { findNavController().navigate(NavGraphDirections.actionGlobalChangeBasketStore()) }
            setOnTimeEditClickListener { findNavController().navigate(NavGraphDirections.actionGlobalChangeBasketTime()) }
            setOnVehicleEditClickListener { findNavController().navigate(NavGraphDirections.actionGlobalCurbsideVehicle(
                false)) }
        } else {
            // Clearing the listeners also removes the underline that the base class adds to
            // tappable fields.
            setOnStoreEditClickListener(null)
            setOnTimeEditClickListener(null)
            setOnVehicleEditClickListener(null)
        }
    }
}
