/*
 * Shows featured products as a single horizontal carousel that snaps to items, with left and right
 * arrows inside one ItemAdapter row. A ProductAdapter made once holds the list, and setProducts
 * swaps its data. The arrows jump one item past the current visible edge. The scroll listener
 * refreshes arrow visibility once scrolling settles or after a layout pass, so the arrows track
 * the visible range.
 */
package com.seltatix.apps.stock.views.order.menu.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.apps.stock.base.adapter.ItemAdapter
import com.seltatix.drabelio.android.common.fadeToggle

class FeaturedProductListViewHolder(
        itemView: View,
        onProductClick: (Product) -> Unit
) : ItemAdapter.ItemViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup, onProductClick: (Product) -> Unit): FeaturedProductListViewHolder {
            val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.featured_product_list_view, parent, false)
            return FeaturedProductListViewHolder(itemView, onProductClick)
        }
    }

    /**
     * Made once with an empty list, later calls replace its data, not the adapter.
     */
    private var productAdapter = ProductAdapter(emptyList(), onProductClick)
    private val recyclerView: RecyclerView = itemView.rv_featured_item_list_fpl
    private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    private val prevArrow: AppCompatImageView = itemView.iv_left_arrow_fpl
    private val nextArrow: AppCompatImageView = itemView.iv_right_arrow_fpl

    init {
        prevArrow.setOnClickListener {
            // The name aside, this is the first visible item; with item 3 first, a tap jumps to 2,
            // and at 0 there is nothing before it.
            val lastVisibleItem = layoutManager.findFirstVisibleItemPosition()
            if (lastVisibleItem <= 0) return@setOnClickListener
            recyclerView.scrollToPosition(lastVisibleItem - 1)
        }
        nextArrow.setOnClickListener {
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Stops at the last index; with 3 products, last visible 2 does nothing.
            if (lastVisibleItem >= productAdapter.itemCount - 1) return@setOnClickListener
            recyclerView.scrollToPosition(lastVisibleItem + 1)
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Waiting for idle keeps fadeToggle from running on every frame of a drag or
                // fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                updateArrows()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Zero deltas mean the visible range changed by a layout pass, such as a jump or new items.
                if (dx != 0 || dy != 0) return
                updateArrows()
            }
        })
        // Snapping lets a fling come to rest on an item rather than between two.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = productAdapter

        // The list is still empty here, so both positions are NO_POSITION (-1): -1 > 0 and -1 < -1
        // are false, which hides both arrows.
        updateArrows()
    }

    // Shows each arrow only while there is something left to scroll to on its side.
    private fun updateArrows() {
        prevArrow.fadeToggle(layoutManager.findFirstVisibleItemPosition() > 0, true)
        nextArrow.fadeToggle(layoutManager.findLastVisibleItemPosition() < productAdapter.itemCount - 1, true)
    }

    fun setProducts(products: List<Product>) {
        productAdapter.setProducts(products)
        // Positions read now may still be from before the next layout pass; the zero-delta
        // onScrolled branch refreshes them once layout runs.
        updateArrows()
    }
}

// Views of featured_product_list_view, looked up by id.
private val View.rv_featured_item_list_fpl: RecyclerView
    get() = findViewById(R.id.rv_featured_item_list_fpl)
private val View.iv_left_arrow_fpl: AppCompatImageView
    get() = findViewById(R.id.iv_left_arrow_fpl)
private val View.iv_right_arrow_fpl: AppCompatImageView
    get() = findViewById(R.id.iv_right_arrow_fpl)
