/*
 * Converts whole dp values to pixels for a context by delegating to an imported dpToPx extension
 * on Context.
 */
package com.seltatix.apps.stock.sync

import android.content.Context
import com.seltatix.drabelio.android.common.dpToPx as viewDpToPx

object DimensionUtils {
    fun dpToPx(context: Context, dp: Int): Int = dpToPxInternal(context, dp)

    private fun dpToPxInternal(context: Context, dp: Int): Int = context.viewDpToPx(dp.toFloat())
}
