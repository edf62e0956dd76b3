/*
 * Formats a menu item's price line and loads its picture into an ImageView. Both helpers read the
 * plain item fields, but when the item is a Product they append a calories string to the price and
 * load the product's mobile large image instead of the item's imageUrl.
 */
package com.seltatix.apps.stock.presenters.orders

import android.widget.ImageView
import com.olo.bubbas33.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.utils.getMobileLargeImage
import com.seltatix.drabelio.core.api.MenuItem2

object ProductViews {

    @JvmStatic
    fun buildPriceText(product: MenuItem2): String {
        val format: String = DrabeLioApplication.getInstance().getString(R.string.productDetailSignedPrice)
        // The price is formatted from the item's cost with the signed-price resource pattern; the
        // calories suffix is appended directly with no separator.
        var productPrice: String = String.format(format, product.cost)
        if (product is Product) {
            val product1: Product = product
            val format2: String = DrabeLioApplication.getInstance().getString(R.string.productDetailScopedCalories)
            val format1: String = String.format(format2, product1.calories)
            productPrice += format1
        }

        return productPrice;
    }

    @JvmStatic
    fun loadProductImage(view: ImageView, product: MenuItem2) {
        val imageUrl = product.imageUrl
        val imageName: String? = if (product is Product) product.getMobileLargeImage() else imageUrl
        // The same placeholder drawable shows while loading and again on failure, so a null or
        // broken image name still leaves a picture in the view.
        val instance = Picasso.with(DrabeLioApplication.getInstance()).load(imageName)
        instance.placeholder(R.drawable.product_placeholder)
        instance.error(R.drawable.product_placeholder)
        instance.into(view)
    }

}
