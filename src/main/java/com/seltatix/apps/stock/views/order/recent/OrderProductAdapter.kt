/*
 * Lists the products of an order in a RecyclerView, one row per product. showPrices is fixed at
 * construction and decides whether every row shows its price. setProducts swaps in a new list and
 * redraws all rows.
 */
package com.seltatix.apps.stock.views.order.recent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.databinding.RowOrderProductBinding

class OrderProductAdapter(private var products: List<OrderProduct> = emptyList(),
                          private val showPrices: Boolean = false
) : RecyclerView.Adapter<OrderProductAdapter.OrderProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductViewHolder {
        val binding = RowOrderProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderProductViewHolder(binding)
    }

    fun setProducts(products: List<OrderProduct>) {
        this.products = products
        // There is no diffing, so the whole list is treated as changed and every visible row is
        // rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: OrderProductViewHolder, position: Int) {
        // The position stays within the list because getItemCount reports products.size.
        holder.bind(products[position], showPrices)
    }

    class OrderProductViewHolder(private val binding: RowOrderProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: OrderProduct, showPrices: Boolean) {
            binding.productName.text = product.name
            // The quantity text is formatted through the application instance's resources rather
            // than the row's own context.
            binding.productQuantity.text = DrabeLioApplication.getInstance().getString(R.string.productQuantity, product.quantity)

            val description = product.commaSeparatedChoicesAndInstructions()
            // Both branches set visibility because holders are reused. GONE also removes the
            // line's space when a product has no choices or instructions.
            if (description.isNotEmpty()) {
                binding.productDescription.visibility = View.VISIBLE
                binding.productDescription.text = description
            } else {
                binding.productDescription.visibility = View.GONE
            }

            // As with the description, each bind resets visibility, so a reused row never keeps a
            // price from an earlier bind.
            if (showPrices) {
                binding.productPrice.visibility = View.VISIBLE
                binding.productPrice.text = itemView.context.getString(R.string.order_cost_format, product.totalCost)
            } else {
                binding.productPrice.visibility = View.GONE
            }
        }

    }
}
