/*
 * Turns minimum and maximum waits in minutes into display text. It picks a minutes-only, mixed or
 * hours format depending on whether each bound is under 60, with one variant for general use and
 * one for the confirmation screen.
 */
package com.seltatix.libs.waitlist.ui

import android.content.Context
import com.olo.bubbas33.R

object WaitlistUtil {

    /**
     * Splits minutes into whole hours and leftover minutes; for example, 135 gives 2 and 15.
     */
    private fun toHourMinFormat(duration: Int, ctx: Context): String {
        val hours = duration / 60
        val minutes = duration % 60
        return ctx.getString(R.string.mixed_hour_min_format, hours, minutes)
    }

    /**
     * With min 45 and max 90, the middle branch gets 45 and the hour text for 1 and 30. A min of
     * 60 or more uses the hour format for both bounds, even when max is below 60.
     */
    fun formatWaitingTime(min: Int, max: Int, ctx: Context): String =
        if (min < 60 && max < 60) ctx.getString(
            R.string.sub_sixty_min_format,
            min,
            max
        )
        else if (min < 60 && max >= 60)
            ctx.getString(
                R.string.special_case_format,
                min, toHourMinFormat(max, ctx)
            )
        else ctx.getString(
            R.string.hour_hour_format,
            toHourMinFormat(min, ctx),
            toHourMinFormat(max, ctx)
        )

    /**
     * Uses the same branching as formatWaitingTime, but with the confirmation-screen string
     * resources.
     */
    fun formatWaitingTimeForConfirmationScreen(
        min: Int,
        max: Int,
        ctx: Context
    ): String =
        if (min < 60 && max < 60) ctx.getString(
            R.string.sub_sixty_min_confirmation_format,
            min, max
        )
        else if (min < 60 && max >= 60)
            ctx.getString(
                R.string.special_case_confirmation_format,
                min, toHourMinFormat(max, ctx)
            )
        else ctx.getString(
            R.string.hour_hour_confirmation_format,
            toHourMinFormat(min, ctx), toHourMinFormat(max, ctx)
        )
}
