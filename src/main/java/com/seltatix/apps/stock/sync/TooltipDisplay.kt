/*
 * Shows a tooltip at a view and returns whether it was actually shown.
 */
package com.seltatix.apps.stock.sync

import android.view.View

interface TooltipDisplay {
    fun show(view: View, tooltip: TooltipType, config: TooltipConfig = TooltipConfig()): Boolean
}
