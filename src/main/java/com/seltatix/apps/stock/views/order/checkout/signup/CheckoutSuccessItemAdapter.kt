/*
 * Turns a possibly null list of basket products into RecyclerView rows. getItemCount reports zero
 * for a null list. onCreateViewHolder inflates each row through the holder's Creator.
 * onBindViewHolder hands the product at a position to bind, which fills the row's four text views.
 */
package com.seltatix.apps.stock.views.order.checkout.signup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.realm.migration.MoneyUtils
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apps.stock.ViewIds

class CheckoutSuccessItemAdapter(private val products: List<BasketProduct>?)
    : RecyclerView.Adapter<CheckoutSuccessItemAdapter.CheckoutSuccessItemViewHolder>() {

    override fun onBindViewHolder(holder: CheckoutSuccessItemViewHolder, i: Int) {
        // The non-null assertion relies on RecyclerView binding only positions below getItemCount,
        // and that count is zero when the list is null.
        holder.bind(products!![i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CheckoutSuccessItemViewHolder {
        return CheckoutSuccessItemViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    /**
     * The private constructor means holders are built only through Creator.create, which inflates
     * the row layout first.
     */
    class CheckoutSuccessItemViewHolder private constructor(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(product: BasketProduct) {
            rootView.findViewById<AppCompatTextView>(ViewIds.checkoutSuccessItemViewProductName).text = product.productNameWithQuantity
            rootView.findViewById<AppCompatTextView>(ViewIds.checkoutSuccessItemViewProductOptions).text = product.commaSeparatedChoices()
            // The total cost is formatted by MoneyUtils with 2 as its second argument, then placed
            // into the productListInfoCost string.
            rootView.findViewById<AppCompatTextView>(ViewIds.checkoutSuccessItemViewPrice).text = rootView.resources.getString(R.string.productListInfoCost,
                    MoneyUtils.formatDecimal(product.totalCost, 2))
            rootView.findViewById<AppCompatTextView>(ViewIds.checkoutSuccessItemViewAmount).text = rootView.resources.getString(R.string.productListQty, product.quantity)
        }

        companion object Creator {
            fun create(parent: ViewGroup): CheckoutSuccessItemViewHolder {
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params while leaving attachment to RecyclerView.
                val rootView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.checkout_success_product_view, parent, false)
                return CheckoutSuccessItemViewHolder(rootView)
            }
        }
    }

}
