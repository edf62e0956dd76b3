/*
 * Shows a list of ProfileItem objects in a RecyclerView, and each item builds and binds its own
 * row view. View types are each item class's registry id. onCreateViewHolder inflates the row from
 * the first item with that type, so rows of one class share holders. updateItems swaps the list,
 * then either diffs it or redraws everything.
 */
package com.seltatix.drabelio.feature.profiles

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ProfileAdapter(
    profileItems: List<ProfileItem>,
    private val animateChanges: Boolean = true
) : RecyclerView.Adapter<ProfileViewHolder>() {
    private var items: List<ProfileItem> = profileItems

    fun updateItems(items: List<ProfileItem>) {
        if (animateChanges) {
            val oldItems = this.items
            this.items = items
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Identity is only the item class, and areContentsTheSame is always false, so
                    // every matched row is dispatched as a change and rebound.
                    return oldItems[oldItemPosition].getType() == this@ProfileAdapter.items[newItemPosition].getType()
                }

                override fun getNewListSize(): Int {
                    return this@ProfileAdapter.items.size
                }

                override fun getOldListSize(): Int {
                    return oldItems.size
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return false
                }
            }).dispatchUpdatesTo(this@ProfileAdapter)
        } else {
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        // Throws when no current item has this class's type id.
        val item = items.firstOrNull { it.getType() == viewType } ?: throw IllegalArgumentException(
            "profileItems not contains type = $viewType"
        )
        item.attachContext(parent.context)
        return ProfileViewHolder(item.createViewHolder(parent))
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = items[position]
        // Context is attached again on every bind, so an item always sees the context of the row
        // it is filling.
        item.attachContext(holder.itemView.context)
        item.bindView(holder.itemView)
    }

    override fun getItemViewType(position: Int): Int = items[position].getType()

    override fun getItemCount(): Int = items.size
}
