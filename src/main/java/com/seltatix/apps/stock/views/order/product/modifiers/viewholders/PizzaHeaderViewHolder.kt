/*
 * Binds a pizza-size header row for one modifier category by finding the first modifier tagged for
 * small display and the first tagged for large display. For each size it finds, it shows the name
 * and formatted cost and sets the pizza image to selected or unselected. A selected size gets a
 * shared do-nothing click listener. An unselected size gets a listener that sends a change to that
 * modifier, for this category, through the given ModifierChangeListener. Holders are built only
 * through the Factory's create, which inflates the header layout.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.order.product.modifiers.Change as ModifierChange
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.apps.stock.views.order.product.modifiers.PizzaHeaderViewItem
import com.seltatix.apps.stock.views.order.product.modifiers.PizzaMetaData

/**
 * The constructor is private, so Factory.create is the only way to get a holder, and it always
 * supplies the pizza header layout.
 */
class PizzaHeaderViewHolder private constructor(v: View) : ProductModifierViewHolder<PizzaHeaderViewItem>(v) {
    override fun bind(viewItem: PizzaHeaderViewItem, listener: ModifierChangeListener) {
        // If no modifier carries a size tag, or a modifier or its metaDataList is null,
        // firstOrNull yields null and that size's views are left untouched by this bind.
        val category = viewItem.category
        // Small Pizza
        category.modifiers.firstOrNull { it?.metaDataList?.contains(PizzaMetaData.pizzaDisplaySmall) == true }?.let { smallPizzaParentModifer ->
            itemView.findViewById<TextView>(ViewIds.smallPizzaModifierTitle).text = smallPizzaParentModifer.name
            // The cost is passed as a format argument to the productDetailCost string resource
            // rather than being shown raw.
            itemView.findViewById<TextView>(ViewIds.smallPizzaModifierCost).text = itemView.resources.getString(R.string.productDetailCost, smallPizzaParentModifer.cost)
            // Both branches replace the container's click listener, so a listener from an earlier
            // bind never stays on the view.
            when (category.isSelected(smallPizzaParentModifer)) {
                true -> {
                    itemView.findViewById<ImageView>(ViewIds.smallPizzaModifierImage).setImageResource(R.drawable.img_pizza_selected)
                    // Tapping the size that is already selected does nothing.
                    itemView.findViewById<View>(ViewIds.smallPizzaModifierContainer).setOnClickListener(SmallPizzaNoOpListener.instance)
                }
                false -> {
                    itemView.findViewById<ImageView>(ViewIds.smallPizzaModifierImage).setImageResource(R.drawable.img_pizza_unselected)
                    // A new listener is made on each bind, capturing this modifier, category and
                    // change listener.
                    itemView.findViewById<View>(ViewIds.smallPizzaModifierContainer).setOnClickListener(SmallPizzaSelectListener(smallPizzaParentModifer, category, listener))
                }
            }
        }
        // Large Pizza
        category.modifiers.firstOrNull { it?.metaDataList?.contains(PizzaMetaData.pizzaDisplayLarge) == true }?.let { largePizzaParentModifer ->
            itemView.findViewById<TextView>(ViewIds.largePizzaModifierTitle).text = largePizzaParentModifer.name
            itemView.findViewById<TextView>(ViewIds.largePizzaModifierCost).text = itemView.resources.getString(R.string.productDetailCost, largePizzaParentModifer.cost)
            // This mirrors the small-size block, using the large-size view ids and the large
            // listeners.
            when (category.isSelected(largePizzaParentModifer)) {
                true -> {
                    itemView.findViewById<ImageView>(ViewIds.largePizzaModifierImage).setImageResource(R.drawable.img_pizza_selected)
                    itemView.findViewById<View>(ViewIds.largePizzaModifierContainer).setOnClickListener(LargePizzaNoOpListener.instance)
                }
                false -> {
                    itemView.findViewById<ImageView>(ViewIds.largePizzaModifierImage).setImageResource(R.drawable.img_pizza_unselected)
                    itemView.findViewById<View>(ViewIds.largePizzaModifierContainer).setOnClickListener(LargePizzaSelectListener(largePizzaParentModifer, category, listener))
                }
            }
        }
    }

    /**
     * This is a stateless singleton: the private constructor plus the companion instance means
     * every selected small size shares one object.
     */
    private class SmallPizzaNoOpListener private constructor() : View.OnClickListener {
        override fun onClick(view: View) { /* No Operation */
        }

        companion object {
            val instance = SmallPizzaNoOpListener()
        }
    }

    private class SmallPizzaSelectListener(private val modifier: ProductModifier,
                                           private val category: ProductModifierCategory,
                                           private val listener: ModifierChangeListener) : View.OnClickListener {
        override fun onClick(view: View) {
            // Builds a Change from the captured category and modifier and hands it to the
            // listener. Any change in selection and rebinding is left to that listener.
            listener.apply(ModifierChange(category, modifier))
        }
    }

    private class LargePizzaNoOpListener private constructor() : View.OnClickListener {
        override fun onClick(view: View) { /* No Operation */
        }

        companion object {
            val instance = LargePizzaNoOpListener()
        }
    }

    private class LargePizzaSelectListener(private val modifier: ProductModifier,
                                           private val category: ProductModifierCategory,
                                           private val listener: ModifierChangeListener) : View.OnClickListener {
        override fun onClick(view: View) {
            listener.apply(ModifierChange(category, modifier))
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): PizzaHeaderViewHolder {
            // attachToRoot is false, so the parent supplies layout parameters but the view is not
            // added to it here.
            var v = LayoutInflater.from(parent.context).inflate(R.layout.modifier_pizza_top_header, parent, false)
            return PizzaHeaderViewHolder(v)
        }
    }
}
