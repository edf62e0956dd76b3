/*
 * Binds one pizza topping row in the modifier list: the topping name, three side buttons (left,
 * whole, right), two quantity buttons and a calories/price caption. bind reads the topping's
 * primary category for the side options and its secondary category for the quantity options,
 * matching sides by metadata tag and quantities by list position. Every tap becomes one or more
 * ModifierChange objects handed to the ModifierChangeListener. The holder keeps no fields of its
 * own, so every selection it shows comes from the categories' isSelected at bind time.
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
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierActionBase
import com.seltatix.apps.stock.views.order.product.modifiers.Change as ModifierChange
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.apps.stock.views.order.product.modifiers.PizzaMetaData
import com.seltatix.apps.stock.views.order.product.modifiers.PizzaToppingPartialViewItem
import com.seltatix.drabelio.android.common.fadeToggle

class PizzaToppingViewHolder private constructor(
    view: View
) :
    ProductModifierViewHolder<PizzaToppingPartialViewItem>(view) {

    companion object Factory {
        /**
         * Inflates the layout without attaching it, so the caller's parent decides when the view
         * is added.
         */
        fun create(parent: ViewGroup): PizzaToppingViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.modifier_pizza_topping_partial, parent, false)
            return PizzaToppingViewHolder(view)
        }
    }

    /**
     * As called from bind, modifier and category are a side option and the primary category, while
     * otherModifier and otherCategory are the topping itself and the category that lists it.
     */
    private fun bindToppingView(
        view: View,
        modifier: ProductModifier,
        category: ProductModifierCategory,
        otherModifier: ProductModifier,
        otherCategory: ProductModifierCategory,
        modifierChangeListener: ModifierChangeListener
    ) {
        if (view is TextView) {
            view.text = modifier.name
        }

        // Both flags are read once at bind time and captured by the click listener, so a click
        // acts on the state from the last bind rather than on the view's current isSelected.
        val otherSelected = otherCategory.isSelected(otherModifier)
        val selected = category.isSelected(modifier)
        view.isSelected = category.isSelected(modifier)

        view.setOnClickListener {
            // There are three cases. If the topping is unselected, the listener gets two Remove
            // changes in one call, topping first and then side. If the topping is selected but
            // this side is not, it gets one Remove for the side. If both are selected, it gets a
            // Reset on the topping. For example, tapping left on an unselected topping sends
            // (topping, Remove) and (left, Remove) together.
            if (otherSelected.not()) {
                // the other modifier is not selected yet, so both get changed
                val changeOne = ModifierChange(
                    otherCategory,
                    otherModifier,
                    ModifierActionBase.Remove
                )
                val changeTwo = ModifierChange(
                    category,
                    modifier,
                    ModifierActionBase.Remove
                )

                modifierChangeListener.apply(changeOne, changeTwo)
            } else if (selected.not()) {
                val changeOne =
                    ModifierChange(category, modifier, ModifierActionBase.Remove)
                modifierChangeListener.apply(changeOne)
            } else {
                val changeTwo = ModifierChange(otherCategory, otherModifier, ModifierActionBase.Reset)
                modifierChangeListener.apply(changeTwo)
            }
        }
    }

    /**
     * Used for the quantity buttons. It checks the view's live isSelected, so a tap on an already
     * selected option does nothing and action runs only when switching to an unselected one.
     */
    private fun bindActionView(
        view: View,
        modifier: ProductModifier,
        category: ProductModifierCategory,
        action: () -> Unit
    ) {
        if (view is TextView) {
            view.text = modifier.name
        }
        view.isSelected = category.isSelected(modifier)
        view.setOnClickListener {
            if (it.isSelected.not()) {
                action()
            }
        }
    }

    override fun bind(viewItem: PizzaToppingPartialViewItem, listener: ModifierChangeListener) {
        val selectedCategory = viewItem.parent
        val modifier = viewItem.modifier
        val name: TextView = itemView.findViewById(ViewIds.modifierName)
        name.text = modifier.name

        val selected = selectedCategory.isSelected(modifier)
        // Despite its name, this holds the primary (sides) category. Each side view is bound only
        // when an option with the matching tag exists, and the first such option wins.
        val secondary = modifier.findPrimaryCategory()

        secondary?.modifiers?.firstOrNull {
            it.metaDataList?.contains(PizzaMetaData.leftSideOption) == true
        }?.let {
            val view: ImageView = itemView.findViewById(ViewIds.pizzaLeftPart)
            bindToppingView(view, it, secondary, modifier, selectedCategory, listener)
        }

        secondary?.modifiers?.firstOrNull {
            it.metaDataList?.contains(PizzaMetaData.wholeSideOption) == true
        }?.let {
            val view: ImageView = itemView.findViewById(ViewIds.pizzaWhole)
            bindToppingView(view, it, secondary, modifier, selectedCategory, listener)
        }

        secondary?.modifiers?.firstOrNull {
            it.metaDataList?.contains(PizzaMetaData.rightSideOption) == true
        }?.let {
            val view: ImageView = itemView.findViewById(ViewIds.pizzaRightPart)
            bindToppingView(view, it, secondary, modifier, selectedCategory, listener)
        }

        // The visibility of both quantity buttons follows whether the topping itself is selected,
        // via fadeToggle.
        val regular: TextView = itemView.findViewById(ViewIds.modifierRegular)
        regular.fadeToggle(selected)
        val extra: TextView = itemView.findViewById(ViewIds.modifierExtra)
        extra.fadeToggle(selected)

        val secondaryCategory = modifier.findSecondaryCategory()
        // Quantity options are assigned by position: index 0 goes to the regular view and index 1
        // to the extra view. A missing index means no new click listener is set on that view.
        secondaryCategory?.modifiers?.getOrNull(0)?.let {
            val secondaryModifier = it
            val view: TextView = itemView.findViewById(ViewIds.modifierRegular)
            bindActionView(view, secondaryModifier, secondaryCategory) {
                val change =
                    ModifierChange(secondaryCategory, secondaryModifier, ModifierActionBase.Remove)
                listener.apply(change)
            }
        }

        secondaryCategory?.modifiers?.getOrNull(1)?.let {
            val secondaryModifier = it
            val view: TextView = itemView.findViewById(ViewIds.modifierExtra)
            bindActionView(view, secondaryModifier, secondaryCategory) {
                val change =
                    ModifierChange(secondaryCategory, secondaryModifier, ModifierActionBase.Remove)
                listener.apply(change)
            }
        }

        // Only the first selected quantity option feeds the caption. This lambda's modifier
        // shadows the topping modifier declared above.
        secondaryCategory?.selectedModifiers?.firstOrNull()?.productModifier?.let { modifier ->
            var priceString = ""
            // Cost is shown only when it is strictly positive; zero or a negative value adds
            // nothing.
            if (modifier.cost > 0) {
                priceString = itemView.context.getString(R.string.modifier_added_cost, modifier.cost)
            }

            var caloriesString = ""
            // Null calories make the comparison null == false, which is false, so both null and
            // blank values skip the calories text.
            if (modifier.calories?.trim()?.isNullOrEmpty() == false) {
                caloriesString =
                    itemView.context.getString(R.string.modifier_added_calories, modifier.calories)
            }

            val cals: TextView = itemView.findViewById(ViewIds.modifierCalories)
            // Joins whichever parts are present: with both, the text is the calories string, then
            // " | ", then the price string. With only one, that part is shown alone, and with
            // neither the text is cleared.
            if (priceString.isNotEmpty() && caloriesString.isNotEmpty()) {
                cals.text = caloriesString + " | " + priceString
            } else if (priceString.isNotEmpty()) {
                cals.text = priceString
            } else if (caloriesString.isNotEmpty()) {
                cals.text = caloriesString
            } else {
                cals.text = ""
            }
        }
    }
}
