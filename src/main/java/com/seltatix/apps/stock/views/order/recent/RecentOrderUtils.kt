package com.seltatix.apps.stock.views.order.recent

/**
 * Reads a recent order's status as the ordering API reports it ("In Progress", "Completed",
 * "Canceled").
 */
object RecentOrderUtils {

    @JvmStatic
    fun isCompleted(status: String?): Boolean = "Completed".equals(status, ignoreCase = true)

    /**
     * A dispatch order reports no separate delivery status: it reads Completed once delivered.
     */
    @JvmStatic
    fun isDelivered(status: String?): Boolean = isCompleted(status)
}
