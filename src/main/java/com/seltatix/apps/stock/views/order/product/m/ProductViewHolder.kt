/*
 * Fills one RecyclerView row from a Product: its name, a cost and calories line, a description
 * with optional availability hours, the main image, and an optional label image. bind is the only
 * entry point, and it calls the private helpers, which also hide or show their views. Rows are
 * reused, so every view that bind touches is reset on each call rather than only set when data is
 * present.
 */
package com.seltatix.apps.stock.views.order.product.m

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.utils.getMobileLargeImage
import com.seltatix.apps.stock.utils.isEmpty
import com.seltatix.drabelio.android.common.fadeToggle

class ProductViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val productImage: ImageView = itemView.findViewById(R.id.productImage)
    private val labelImage: ImageView = itemView.findViewById(R.id.labelImage)
    private val productName: TextView = itemView.findViewById(R.id.productName)
    private val productCostAndCalories: TextView = itemView.findViewById(R.id.productCostAndCalories)
    private val productDescription: TextView = itemView.findViewById(R.id.productDescription)

    /**
     * Midnight (0 or 24) and noon (12) use their own strings. Any other hour is hour % 12 followed
     * by an am or pm marker, so 15 gives "3" plus the pm string and 9 gives "9" plus the am
     * string.
     */
    private fun formatHour(hour: Int) =
            when (hour) {
                0, 24 -> context.getString(R.string.hourMidnight)
                12 -> context.getString(R.string.hourNoon)
                else ->
                    itemView.context.run {
                        (if (hour < 12) getString(R.string.am) else getString(R.string.pm)).let { marker ->
                            "${(hour % 12)}$marker"
                        }
                    }
            }

    private fun bindCostAndCalories(product: Product) : Unit = product.run {
        ArrayList<String>().apply {
            // A cost below 0.01, including zero, adds no part, so a free product shows no price.
            if (cost >= 0.01) {
                add(context.resources.getString(R.string.product_cost, cost))
            }
            baseCalories?.let {
                if (!it.isEmpty())
                    add(context.resources.getString(R.string.product_calories, it))
            }
        }.also { parts ->
            productCostAndCalories.fadeToggle(parts.isNotEmpty())
            productCostAndCalories.text = parts.joinToString(" | ")
        }
    }

    private fun bindDescription(product: Product) : Unit = product.run {
        description.let {
            (if (startHour > 0 || endHour < 24) {
                val availability = String.format(context.getString(R.string.productAvailability), formatHour(startHour), formatHour(endHour))
                if (it == null || it.isEmpty()) availability
                else "${it}\n${availability}"
            } else it).let {
                // The description view is set to GONE when there is nothing to show, so it takes
                // no space in the row.
                if (it == null || it.isEmpty()) {
                    productDescription.visibility = View.GONE
                } else {
                    productDescription.visibility = View.VISIBLE
                }
                productDescription.text = it
            }
        }
    }

    /**
     * A null product changes nothing, so the views keep whatever the previous binding put there.
     */
    fun bind(product: Product?) {

        product?.let {
            productName.text = it.productName
            bindCostAndCalories(it)
            bindDescription(it)
            // The same placeholder is shown while the image loads and if the load fails.
            Picasso.with(DrabeLioApplication.getInstance()).load(it.getMobileLargeImage()).apply {
                placeholder(R.drawable.product_placeholder)
                error(R.drawable.product_placeholder)
            }.into(productImage)

            // Any pending label load from the previous binding is cancelled and the view is
            // cleared first, so a late result cannot put an old label into a reused row.
            Picasso.with(DrabeLioApplication.getInstance()).cancelRequest(labelImage)
            labelImage.setImageDrawable(null)
            labelImage.contentDescription = null
            // Only the first key the iterator returns is used. That key's "mobile-app" entry
            // becomes the image URL, and the key itself becomes the content description.
            it.menuLabelsHash?.let { labelsHash ->
                labelsHash.keys.iterator().let { iterator ->
                    if (iterator.hasNext()) {
                        var labelUrl: String? = null
                        iterator.next().let { menuKey ->
                            labelsHash[menuKey]!!.let { hash ->
                                labelUrl = hash["mobile-app"]
                            }
                            Picasso.with(DrabeLioApplication.getInstance()).load(labelUrl).into(labelImage)
                            labelImage.contentDescription = menuKey
                        }
                    }
                }
            }
        }
    }
}
