/*
 * Optional checkout primary and secondary action callbacks; both default to doing nothing.
 */
package com.seltatix.apps.stock.views.order.checkout

interface CheckoutActionListener {

    fun onPrimaryAction() {

    }
    fun onSecondaryAction() {

    }
}
