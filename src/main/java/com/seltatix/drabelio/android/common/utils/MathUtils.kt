package com.seltatix.drabelio.android.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    /**
     * Rounds half up to the given number of decimals, for example round(2.345, 2) gives 2.35.
     */
    @JvmStatic
    fun round(value: Double, places: Int): Double {
        return BigDecimal(value.toString()).setScale(places, RoundingMode.HALF_UP).toDouble()
    }
}
