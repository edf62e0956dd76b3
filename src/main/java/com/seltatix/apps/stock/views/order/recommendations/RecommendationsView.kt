/*
 * A FrameLayout holding a horizontal carousel of recommended items with previous and next buttons.
 * It also acts as the adapter's RecommendationListener. init inflates the layout, attaches the
 * layout manager, adapter and spacing, and then wires the buttons, which read the layout manager's
 * visible range. setData passes the list to both the binding and the adapter. An add tap opens the
 * add-product destination, but only when the hosting context is a DashboardActivity.
 */
package com.seltatix.apps.stock.views.order.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.databinding.RecommendationsBinding
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.order.product.AddProductFragmentArgs
import com.seltatix.drabelio.android.common.recyclerview.HorizontalSpacingItemDecoration
import com.seltatix.drabelio.android.common.utils.ActivityUtils
import com.seltatix.drabelio.core.api.MenuItem2
import org.parceler.Parcels

class RecommendationsView @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
	: FrameLayout(context, attrs, defStyleAttr), RecommendationListener {

	private val binding: RecommendationsBinding
	private val layoutManager : LinearLayoutManager
	private var adapter: RecommendationsAdapter

	init {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.basket_recommendation_view, this, true)
		layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		adapter = RecommendationsAdapter(context, this)
		binding.recommendationsRecyclerView.apply {
			layoutManager = this@RecommendationsView.layoutManager
			adapter = this@RecommendationsView.adapter
			// Puts 27 dp of spacing between items on both sides.
			addItemDecoration(HorizontalSpacingItemDecoration(ActivityUtils.dpToPx(27), ActivityUtils.dpToPx(27)))
		}
		binding.nextButton.setOnClickListener(object : OnClickListener {
			override fun onClick(v: View?) {
				// With items 0 and 1 fully visible out of 5, nextItem is 1, which is below 4, so
				// the list scrolls to item 2. When no item is fully visible, the layout manager
				// returns -1 and the list scrolls to item 0.
				val nextItem = layoutManager.findLastCompletelyVisibleItemPosition()
				if (nextItem < layoutManager.getItemCount() - 1) {
					binding.recommendationsRecyclerView.smoothScrollToPosition(nextItem + 1)
				}
			}
		})

		binding.previousButton.setOnClickListener(object : OnClickListener {
			override fun onClick(v: View?) {
				val prevItem = layoutManager.findFirstCompletelyVisibleItemPosition()
				// Scrolls only when an item before the first fully visible one exists. A result of
				// 0 or -1 leaves the list where it is.
				if (prevItem> 0 ) {
					binding.recommendationsRecyclerView.smoothScrollToPosition(prevItem - 1 )
				}
			}
		})
	}

	override fun addProduct(product: MenuItem2) {
		// When the context is not a DashboardActivity, for example a wrapping context, the tap
		// does nothing.
		val dashboardActivity : DashboardActivity? = context as? DashboardActivity
		dashboardActivity?.let {
			// The product is wrapped with Parceler so it can travel in the navigation arguments
			// bundle.
			val args = AddProductFragmentArgs.Builder(Parcels.wrap(product)).build().toBundle()
			it.navController.navigate(R.id.nav_add_product, args)
		}
	}

	fun setData(products: List<MenuItem2>) {
		// The binding receives the same list, so the layout can react to it alongside the adapter.
		binding.products = products
		adapter.updateProducts(products)
	}
}
