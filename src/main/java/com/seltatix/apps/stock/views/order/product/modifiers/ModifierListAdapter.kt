/*
 * Shows a flat list of product-detail view items in a RecyclerView, with one view-holder type per
 * item subclass. getItemViewType reports each item's sealed index. onCreateViewHolder turns that
 * index back into a subclass through getSealedSubclass and builds the matching holder.
 * onBindViewHolder hands the item at that position and the shared listener to the holder, and
 * setViewItems swaps in a new list and redraws every row.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.CategoryHeaderViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.DividerViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.GenericModifierViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.NestedCategoryHeaderViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.NestedGenericModifierViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.PizzaHeaderViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.PizzaToppingSolidViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.PizzaToppingViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.viewholders.ProductModifierViewHolder

class ModifierListAdapter(
    private val listener: ModifierChangeListener
) : RecyclerView.Adapter<ProductModifierViewHolder<out ProductDetailsViewItem>>() {

    /**
     * Starts empty, so the list shows no rows until setViewItems is called.
     */
    private var viewItems: List<ProductDetailsViewItem> = listOf()

    override fun getItemCount() = viewItems.size

    /**
     * The view type is the item's sealed index, and onCreateViewHolder depends on
     * getSealedSubclass mapping that same index back to the item's class.
     */
    override fun getItemViewType(position: Int) = viewItems[position].sealedIndex()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductModifierViewHolder<out ProductDetailsViewItem> {
        val viewItemClass = ProductDetailsViewItem.getSealedSubclass(viewType)

        // Each item class maps to exactly one holder, and partial pizza toppings use
        // PizzaToppingViewHolder. A class missing from this list throws instead of falling back to
        // a default row.
        val viewHolder = when (viewItemClass) {
            PizzaHeaderViewItem::class -> PizzaHeaderViewHolder.create(parent)
            PizzaToppingSolidViewItem::class -> PizzaToppingSolidViewHolder.create(parent)
            PizzaToppingPartialViewItem::class -> PizzaToppingViewHolder.create(parent)
            CategoryHeaderViewItem::class -> CategoryHeaderViewHolder.create(parent)
            GenericModifierViewItem::class -> GenericModifierViewHolder.create(parent)
            NestedCategoryHeaderViewItem::class -> NestedCategoryHeaderViewHolder.create(parent)
            NestedGenericModifierViewItem::class -> NestedGenericModifierViewHolder.create(parent)
            SmallDividerViewItem::class -> DividerViewHolder.create(parent)
            else -> throw IllegalStateException("Unknown viewType($viewType) for class: ${ProductDetailsViewItem.getSealedSubclass(viewType)}")
        }

        return viewHolder
    }

    /**
     * The holder is out-projected, so bindViewItem cannot take an item until the holder is cast to
     * the plain item type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ProductModifierViewHolder<out ProductDetailsViewItem>, position: Int) {
        try {
            (holder as ProductModifierViewHolder<ProductDetailsViewItem>).bindViewItem(
                viewItems[position],
                listener
            )
        } catch (e: ClassCastException) {
            // A holder that was paired with the wrong item type shows up here as a
            // ClassCastException, which is rethrown with the item, holder and position.
            throw IllegalStateException("Can not cast ${viewItems[position]} to $holder's item at position $position")
        }

    }

    /**
     * The old list is dropped, and notifyDataSetChanged rebinds every visible row because no
     * per-item change is computed.
     */
    fun setViewItems(viewItem: List<ProductDetailsViewItem>) {
        this.viewItems = viewItem
        notifyDataSetChanged()
    }

}
