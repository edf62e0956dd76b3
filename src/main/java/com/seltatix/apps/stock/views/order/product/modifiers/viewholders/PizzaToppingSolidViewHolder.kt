/*
 * Shows one pizza topping row with two choices, taken from the first and second modifiers of the
 * topping's first category, plus a cost and calorie line for the current selection. The factory
 * inflates the row. bind sets each choice's selected state from the category, wires clicks through
 * bindModifier to the ModifierChangeListener, and fills in the summary text.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.order.product.modifiers.Change as ModifierChange
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.apps.stock.views.order.product.modifiers.PizzaToppingSolidViewItem

class PizzaToppingSolidViewHolder private constructor(view:View):ProductModifierViewHolder<PizzaToppingSolidViewItem>(view) {

    companion object Factory {
        fun create(parent: ViewGroup): PizzaToppingSolidViewHolder =
            PizzaToppingSolidViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.modifier_pizza_topping_solid,
                    parent,
                    false))
    }

    private fun bindModifier(view:TextView, modifier:ProductModifier, category:ProductModifierCategory, listener:ModifierChangeListener) {
        view.text = modifier.name
        view.setOnClickListener {
            // A tap on a choice that is already selected sends nothing, so only switching choices
            // produces a change. This relies on bind setting isSelected before the listener is
            // attached.
            if(!it.isSelected) {
                listener.apply(ModifierChange(category, modifier))
            }
        }
    }

    override fun bind(viewItem: PizzaToppingSolidViewItem, listener: ModifierChangeListener) {
        val pizzaHalfModifier = viewItem.modifier
        itemView.findViewById<TextView>(ViewIds.modifierName).text = pizzaHalfModifier.name
        // Only the first category is used. If the category list or the modifier at either index is
        // null or missing, that part of the row is skipped.
        pizzaHalfModifier.modifierCategories?.firstOrNull()?.let { category ->
            category.modifiers?.getOrNull(0)?.let { productModifier ->
                itemView.findViewById<TextView>(ViewIds.modifierRegular).isSelected = category.isSelected(productModifier)
                bindModifier(itemView.findViewById(ViewIds.modifierRegular), productModifier, category, listener)
            }
            category.modifiers?.getOrNull(1)?.let { productModifier ->
                itemView.findViewById<TextView>(ViewIds.modifierExtra).isSelected = category.isSelected(productModifier)
                bindModifier(itemView.findViewById(ViewIds.modifierExtra), productModifier, category, listener)
            }
            // The summary line is only written when the category has a selection, and it describes
            // just the first selected modifier.
            category.selectedModifiers.firstOrNull()?.productModifier?.let { productModifier ->
                val addedCost = if (productModifier.cost > 0) { itemView.context.getString(R.string.modifier_added_cost, productModifier.cost) } else { "" }
                // Null or whitespace-only calories count as absent.
                val addedCalories = if (productModifier.calories?.trim()?.isNotEmpty() == true) { itemView.context.getString(R.string.modifier_added_calories, productModifier.calories) } else { "" }
                itemView.findViewById<TextView>(ViewIds.modifierCalories).text = when {
                    // With both values present, the calories text comes first and the cost
                    // follows, joined by " | ". With only one present, that one is shown alone.
                    addedCost.isNotEmpty() && addedCalories.isNotEmpty() -> "$addedCalories | $addedCost"
                    addedCost.isNotEmpty() -> addedCost
                    addedCalories.isNotEmpty() -> addedCalories
                    else -> ""
                }
            }
        }
    }
}
