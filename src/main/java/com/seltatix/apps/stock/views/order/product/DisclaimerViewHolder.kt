/*
 * Shows one disclaimer row. If the disclaimer's images map has an entry keyed by the mobile_app
 * string resource, the text, code and that image are passed to ImageTextLoader.setImageSpanText.
 * Otherwise only the plain disclaimer text is set.
 */
package com.seltatix.apps.stock.views.order.product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.apps.stock.utils.ImageTextLoader

class DisclaimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var disclaimerText = itemView.findViewById(R.id.disclaimerText) as TextView

    fun bind(disclaimer: Disclaimer) {
        val images = disclaimer.images
        val image = images[itemView.context.getString(R.string.mobile_app)]

        if(image != null){
            ImageTextLoader.setImageSpanText(
                itemView.context,
                disclaimerText,
                disclaimer.disclaimer,
                disclaimer.code,
                image
            )
        } else {
            // An image found under any key other than mobile_app is ignored here.
            disclaimerText.text = disclaimer.disclaimer
        }
    }

}
