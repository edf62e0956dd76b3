/*
 * Options for one tooltip. Size defaults to Unspecified, which leaves the tooltip width unset.
 */
package com.seltatix.apps.stock.sync

data class TooltipConfig(
    val size: TooltipSize = TooltipSize.Unspecified
)
