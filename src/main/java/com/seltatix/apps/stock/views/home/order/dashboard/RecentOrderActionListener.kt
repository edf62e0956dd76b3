package com.seltatix.apps.stock.views.home.order.dashboard

/**
 * Taps on the views of an order card (row_reorder_order_view), one method per view.
 */
interface RecentOrderActionListener {
    fun onCardClick()

    fun onStatusIconClick()

    fun onSecondaryButtonClick()

    fun onCallButtonClick()

    fun onActionButtonClick()

    fun onTrackButtonClick()

    fun onReorderButtonClick()

    fun onPrimaryButtonClick()
}
