/*
 * Shows each TooltipType at most once while its preference flag stays set. show first checks an
 * in-memory set and then a private preferences file. Only when neither holds the type does it mark
 * the type as shown in both places and build a Balloon below the anchor view. Marking happens
 * before the tooltip is built, so a failure while building still counts as shown.
 */
package com.seltatix.apps.stock.sync

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.olo.bubbas33.R
import com.skydoves.balloon.Balloon

object TooltipManager : TooltipDisplay {

    private val prefsName: String = "TooltipManager"
    /**
     * Process-wide cache of types already shown, which spares a preferences read on repeat calls.
     * It is lost on restart, and then the stored flag takes over.
     */
    private val shownTooltips = mutableSetOf<TooltipType>()

    private fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private fun showTooltip(view: View, tooltip: TooltipType, config: TooltipConfig) {
        val context = view.context

        // Tooltip appearance, padding and width
        val builder = Balloon.Builder(context).apply {

            arrowOrientation = com.skydoves.balloon.ArrowOrientation.TOP
            arrowPositionRules = com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR

            arrowTopPadding = DimensionUtils.dpToPx(context, 4)
            arrowSize = DimensionUtils.dpToPx(context, 12)

            cornerRadius = 3.0f
            backgroundColor = context.getColor(R.color.tooltip_background)

            textColor = context.getColor(R.color.palette_text_thunder)
            textSize = 10.0f
            textTypefaceObject = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.biorhyme_regular)

            dismissWhenClicked = true
            dismissWhenTouchOutside = true

            paddingTop = DimensionUtils.dpToPx(context, 10)
            paddingBottom = DimensionUtils.dpToPx(context, 10)
            paddingLeft = DimensionUtils.dpToPx(context, 14)
            paddingRight = DimensionUtils.dpToPx(context, 14)

            // Small sets 0.325 and Medium sets 0.5 as the fraction of screen width. Large and
            // Unspecified leave widthRatio at the builder's default.
            when (config.size) {
                TooltipSize.Small -> widthRatio = 0.325f
                TooltipSize.Medium -> widthRatio = 0.5f
                else -> {}
            }

            text = context.getString(tooltip.messageId)
        }

        // Placed below the anchor, with the top arrow aligned to it.
        builder.build().showAlignBottom(view)
    }

    private fun hasBeenShown(context: Context, tooltip: TooltipType): Boolean {
        if (shownTooltips.contains(tooltip)) return true
        val prefs = getPrefs(context)
        return prefs.getBoolean(tooltip.key, false)
    }

    private fun markShown(context: Context, tooltip: TooltipType) {
        shownTooltips.add(tooltip)
        // apply writes asynchronously, and the in-memory set covers calls made before the write
        // lands.
        getPrefs(context).edit().putBoolean(tooltip.key, true).apply()
    }

    override fun show(view: View, tooltip: TooltipType, config: TooltipConfig): Boolean {
        if (!hasBeenShown(view.context, tooltip)) {
            markShown(view.context, tooltip)
            showTooltip(view, tooltip, config)
            return true
        }
        return false
    }
}
