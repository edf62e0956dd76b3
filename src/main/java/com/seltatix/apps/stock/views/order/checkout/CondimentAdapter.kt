/*
 * Feeds condiment rows to a RecyclerView, swapping and redrawing the whole list on each update.
 * View holders get the listener-supplying lambda, not a listener.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class CondimentAdapter(
    private val getListener: () -> CondimentListener
) : RecyclerView.Adapter<CondimentViewHolder>() {

    private var _condiments = emptyList<CondimentData>()

    override fun onBindViewHolder(holder: CondimentViewHolder, position: Int) {
        holder.bind(_condiments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CondimentViewHolder {
        return CondimentViewHolder.Factory.create(parent, getListener)
    }

    /**
     * Redraws every row, with no per-item diffing.
     */
    fun setCondiments(value: List<CondimentData>) {
        this._condiments = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return _condiments.size
    }

}
