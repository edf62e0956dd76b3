/*
 * Reports whether a destination id has an entry on a NavController back stack.
 */
package com.seltatix.apps.stock.views.dashboard.cancelorder

import androidx.navigation.NavController

object BackStackUtils {
    fun isOnBackStack(controller: NavController, destinationId: Int): Boolean {
        return hasBackStackEntry(controller, destinationId)
    }

    private fun hasBackStackEntry(controller: NavController, destinationId: Int): Boolean {
        return try {
            // getBackStackEntry throws IllegalArgumentException when the id has no entry; that
            // case yields false.
            controller.getBackStackEntry(destinationId).destination.id == destinationId
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
