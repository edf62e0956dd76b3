/*
 * Picks the product detail image from imagesHash by a resource-defined key, falling back to
 * imageUrl when that entry is null or empty.
 */
package com.seltatix.apps.stock.utils

import android.text.TextUtils
import app.realm.migration.AppContextHolder
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Product

fun Product.getMobileLargeImage(): String? {
    val bigImage = imagesHash?.get(AppContextHolder.context.getString(R.string.productDetailImage))
    return if (TextUtils.isEmpty(bigImage)) imageUrl else bigImage
}
