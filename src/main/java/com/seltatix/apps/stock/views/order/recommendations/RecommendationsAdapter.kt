/*
 * Shows recommended menu items as rows in a RecyclerView and hands each row's add-to-order tap to
 * the RecommendationListener given at construction. updateProducts replaces the backing list and
 * redraws all rows. onCreateViewHolder gives every row the same width, taken from the screen size.
 * bind attaches the item, listener, click handler and accessibility text each time a holder is
 * reused.
 */
package com.seltatix.apps.stock.views.order.recommendations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.databinding.RowBasketRecommendationBinding2
import com.seltatix.drabelio.android.common.AccessibilityUtils
import com.seltatix.drabelio.android.common.utils.ActivityUtils
import com.seltatix.drabelio.core.api.MenuItem2

class RecommendationsAdapter(context: Context,
							 private val listener: RecommendationListener) :
	RecyclerView.Adapter<RecommendationsAdapter.RecommendationViewHolder>() {
	private val products = mutableListOf<MenuItem2>()

	/**
	 * Subtracts 43 dp from the screen width, shrinks the result by a factor of 1.1, then halves
	 * it. For example, on a 1080 px screen where 43 dp is 129 px: 951 / 1.1 truncates to 864, so
	 * each row is 432 px.
	 */
	private fun calculateItemWidth(): Int {
		var rcWidth = (ActivityUtils.getScreenSize(DrabeLioApplication.getInstance()).x - ActivityUtils.dpToPx(43))
		rcWidth = (rcWidth / 1.1).toInt()
		return rcWidth / 2
	}

	override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
		holder.bind(products[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
		val binding = RowBasketRecommendationBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
		binding.root.apply {
			// The root is inflated with a parent but not attached, so it already has layout params
			// whose width can be overwritten.
			layoutParams.width = calculateItemWidth()
		}
		return RecommendationViewHolder(binding, listener)
	}

	class RecommendationViewHolder(private val binding: RowBasketRecommendationBinding2, val listener: RecommendationListener)
		: RecyclerView.ViewHolder(binding.root) {

		fun bind(product: MenuItem2) {
			binding.item = product
			binding.listener = this.listener
			binding.executePendingBindings()

			// The listener is replaced on every bind, so a recycled holder always reports the
			// product it currently shows, not an earlier one.
			itemView.findViewById<Button>(R.id.addToOrderButton).setOnClickListener(object: View.OnClickListener {
				override fun onClick(v: View?) {
					this@RecommendationViewHolder.listener.addProduct(product)
				}
			})

			AccessibilityUtils.setDescriptionFormatted(itemView.context, itemView,
					R.string.view_info_accessibility_btn_upsell_add_to_order, product.name)
		}
	}

	/**
	 * Copies into the adapter's own list, so later changes to the caller's list are not shown
	 * until this is called again.
	 */
	fun updateProducts(products: List<MenuItem2>) {
		this.products.clear()
		this.products.addAll(products)
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int = products.size
}
