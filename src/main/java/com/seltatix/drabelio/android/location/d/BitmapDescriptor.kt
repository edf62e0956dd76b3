package com.seltatix.drabelio.android.location.d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlin.math.max

object BitmapDescriptorUtils {

    /**
     * Gets a BitmapDescriptor of a drawable Image that you can use for your annotations on your map.
     */
    @JvmStatic
    @JvmOverloads
    fun createBitmapDescriptorWithSize(context: Context, resId: Int, width: Int = 0, height: Int = 0): BitmapDescriptor? {
        val d = ContextCompat.getDrawable(context, resId)
        if (d != null) {
            val canvas = Canvas()
            // Size never falls below the drawable's intrinsic size, so 0 keeps it: width 0 with
            // intrinsic 48 gives 48, and width 96 gives 96.
            val bitmap = Bitmap.createBitmap(
                max(width, d.intrinsicWidth),
                max(height, d.intrinsicHeight),
                Bitmap.Config.ARGB_8888
            )
            canvas.setBitmap(bitmap)
            // The bounds must cover the whole bitmap, because the drawable's default bounds are
            // empty and would draw nothing.
            d.setBounds(0, 0, bitmap.width, bitmap.height)
            d.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
        // Returned when no drawable could be loaded for resId.
        return null
    }

    /**
     * Gets a BitmapDescriptor of a drawable Image that you can use for your annotations on your map.
     */
    @JvmStatic
    fun createBitmapDescriptor(context: Context, resId: Int) = createBitmapDescriptorWithSize(context, resId, 0, 0)
}
