/*
 * Builds the RecyclerView row shown when there is no recent order: an empty-state view with a
 * description and one button that runs the supplied callback. create inflates the row, and the
 * constructor sets the texts and the button once, so a bound row needs no further setup.
 */
package com.seltatix.apps.stock.orders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.databinding.RowStartNewOrderBinding
import com.seltatix.toolkit.views.EmptyStateView

class NoRecentOrderViewHolder(private val binding: RowStartNewOrderBinding, startNewOrder: Runnable) : RecyclerView.ViewHolder(binding.root) {
    init {
        val resources = binding.root.resources
        binding.emptyStateView.setDescription(resources.getString(R.string.no_recent_order_description_text))
        // The lambda keeps the callback and runs it on every tap of the button.
        binding.emptyStateView.setPrimaryCta(EmptyStateView.CtaData(resources.getString(R.string.no_recent_order_start_order_cta)) { startNewOrder.run() })
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, startNewOrder: Runnable): NoRecentOrderViewHolder {
            // The row is inflated with attachToRoot false because RecyclerView adds the view to
            // the parent itself.
            return NoRecentOrderViewHolder(RowStartNewOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false), startNewOrder)
        }
    }
}
