/*
 * Adapter that shows at most one row, for a single nullable item: the factory builds the holder
 * from the current item, and the binder fills it. Assigning item refreshes the whole list, so
 * setting it to null removes the row.
 */
package com.seltatix.apps.stock.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class ItemAdapter<T, VH>(
    private val factory: (ViewGroup, T) -> VH,
    private val binder: (T, VH) -> Unit,
    initialItem: T?
) : RecyclerView.Adapter<VH>() where VH : ItemAdapter.ItemViewHolder {

    var item: T? = initialItem
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * One row while an item is set, none otherwise.
     */
    override fun getItemCount(): Int = if (item == null) 0 else 1

    override fun onBindViewHolder(holder: VH, position: Int) {
        item?.let {
            binder(it, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Only reached while item is non-null, because the count is zero otherwise.
        if (item == null) throw IllegalStateException()
        return factory.invoke(parent, item!!) ?: throw IllegalStateException()
    }
}
