/*
 * Width choices for a tooltip. Only Small and Medium change the width.
 */
package com.seltatix.apps.stock.sync

enum class TooltipSize {
    Small,
    Medium,
    Large,
    Unspecified
}
