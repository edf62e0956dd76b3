/*
 * Draws and wires one modifier row. bind looks up this modifier's current selection and picks one
 * of three looks: quantity steppers, a radio button or a checkbox. It then shows the name with a
 * cost and calorie label, and finally attaches click handlers. The bind* methods record in
 * quantityMode which look was chosen, and bindListeners reads that flag, so the look must be set
 * before listeners are attached. The handlers report every change through ModifierChangeListener
 * as a Change built from the stored category and modifier.
 */
package com.seltatix.apps.stock.views.order.product.modifiers.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierActionBase
import com.seltatix.apps.stock.views.order.product.modifiers.Change as ModifierChange
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.drabelio.android.common.AccessibilityUtils

internal class ModifierRowBinder(private val view: View) {
    private val container: RelativeLayout = view.findViewById(R.id.modifierContainer)
    private val nameView: TextView = view.findViewById(R.id.productModifierName)
    private val costView: TextView = view.findViewById(R.id.productModifierCostAndCalories)
    private val quantityView: TextView = view.findViewById(R.id.modifierQuantity)
    /**
     * These are set on every bind and read later by the click handlers. quantity is also changed
     * locally by the stepper buttons before the change is reported.
     */
    lateinit var category: ProductModifierCategory
    lateinit var modifier: ProductModifier
    var quantity: Int = 0

    /**
     * This is the per-modifier cap that the increase button enforces.
     */
    private var maxQuantity: Int = 0

    private val quantityContainer: View = view.findViewById(R.id.quantityContainer)

    private val selectionContainer: ViewGroup = view.findViewById(R.id.selectionContainer)

    /**
     * True only after bindQuantity runs. It decides which click handlers bindListeners installs.
     */
    private var quantityMode: Boolean = false

    private val radioButton: AppCompatRadioButton = view.findViewById(R.id.radioButton)

    /**
     * When no quantity is selected the unit cost is shown. For example, cost 0.5 with quantity 3
     * gives 1.5, and with quantity 0 it stays 0.5.
     */
    private fun scaleByQuantity(cost: Double): Double {
        if (quantity != 0) {
            return quantity * cost
        }

        return cost
    }

    private fun bindCheckbox() {
        quantityContainer.visibility = View.GONE
        radioButton.visibility = View.VISIBLE

        radioButton.setBackgroundResource(R.drawable.checkbox_selector)

        val isSelected = quantity > 0
        radioButton.isChecked = isSelected
        quantityMode = false
        announceSelection(isSelected)
    }

    /**
     * This reads modifier.name, so modifier must be assigned before any bind* method runs, as bind
     * does.
     */
    private fun announceSelection(isSelected: Boolean) {
        AccessibilityUtils.setDescriptionFromResource(this.view.context, selectionContainer,
            if (isSelected)
                R.string.message_info_accessibility_modifier_is_selected
            else
                R.string.message_info_accessibility_modifier_is_not_selected
        );

        AccessibilityUtils.setDescriptionFromResource(this.view.context, null,
            if (!isSelected)
                R.string.message_info_accessibility_modifier_is_not_selected
            else
                R.string.message_info_accessibility_modifier_is_selected
        )

        AccessibilityUtils.setDescription(radioButton, modifier.name)
    }

    /**
     * The clickable and focusable flags are set on the container, but the listener goes on the
     * modifierClickArea view inside it. A null callback removes any earlier listener.
     */
    private fun setClickAction(enableClick: Boolean, callback: ((View) -> Unit)?) {
        container.apply {
            isClickable = enableClick
            isFocusable = enableClick
            findViewById<RelativeLayout>(ViewIds.modifierClickArea).setOnClickListener(if (callback != null) FunctionClickListener(callback) else null)
        }
    }

    private fun bindRadio() {
        quantityContainer.visibility = View.GONE
        radioButton.visibility = View.VISIBLE
        radioButton.setBackgroundResource(R.drawable.radio_selector)

        val selected = quantity > 0
        radioButton.isChecked = selected
        quantityMode = false
        announceSelection(selected)
    }

    /**
     * The decrease button is enabled only when the category already holds a selection for this
     * modifier.
     */
    private fun bindQuantity(selected: Boolean) {
        quantityContainer.visibility = View.VISIBLE
        radioButton.visibility = View.GONE
        quantityView.text = quantity.toString()
        quantityMode = true
        view.findViewById<ImageButton>(ViewIds.decreaseQuantity).isEnabled = selected
        AccessibilityUtils.setDescriptionFormatted(view.context, view.findViewById<ImageButton>(ViewIds.decreaseQuantity), R.string.view_info_accessibility_decrease_quantity_modifiers, modifier.name)
        AccessibilityUtils.setDescriptionFormatted(view.context, view.findViewById<ImageButton>(ViewIds.increaseQuantity), R.string.view_info_accessibility_increase_quantity_modifiers, modifier.name)
    }

    fun bind(category: ProductModifierCategory, modifier: ProductModifier, listener: ModifierChangeListener) {
        // No stored selection means quantity 0, which shows as unselected or as a zero count.
        val modifierSelection = category.getSelectedModifierWithId(modifier.modifierId)

        this.category = category
        this.quantity = modifierSelection?.quantity ?: 0
        this.modifier = modifier

        this.maxQuantity = category.maxChoiceQuantity
        val categoryMaxQuantity = category.maxAggregateQuantity
        val hasQuantity = category.supportsChoiceQuantities

        // For example, maxSelects 1 with three modifiers gives radios, while maxSelects 1 with a
        // single optional modifier gives a checkbox. A mandatory category always gets radios
        // unless it supports quantities.
        if (hasQuantity) {
            bindQuantity(modifierSelection != null)
        } else if ((category.maxSelects == 1 && category.modifiers.size > 1) || category.isMandatory) {
            bindRadio()
        } else {
            bindCheckbox()
        }

        nameView.text = modifier.name

        val context = view.context
        // The label reflects the selected quantity, so two of a 1.25 modifier shows 2.5.
        val cost: CharSequence = AppUtils.formatModifierLabel(context,
            scaleByQuantity(modifier.cost), modifier.calories)

        // An empty label hides the cost line entirely rather than leaving a blank gap.
        if (cost.isEmpty()) {
            costView.visibility = View.GONE
        } else {
            costView.visibility = View.VISIBLE
            costView.text = cost
        }

        // This must come last, because it depends on quantityMode set by the chosen bind* method
        // above.
        bindListeners(listener)
    }

    fun bindListeners(listener: ModifierChangeListener) {
        if (quantityMode) {
            setClickAction(false, null)

            // Stepping down from 1 to 0 sends a plain Change with no action, the same as toggling
            // a non-quantity row. Stepping down from 3 to 2 sends UpdateQuantity(2). At 0 the tap
            // does nothing.
            view.findViewById<ImageButton>(ViewIds.decreaseQuantity).setOnClickListener { _ ->
                if (quantity > 0) {
                    quantity -= 1

                    if (quantity == 0) {
                        listener.apply(ModifierChange(category, modifier))
                    } else {
                        listener.apply(ModifierChange(category, modifier, ModifierActionBase.UpdateQuantity(quantity)))
                    }
                }
            }


            view.findViewById<ImageButton>(ViewIds.increaseQuantity).setOnClickListener { _ ->
                val modifierMax = maxQuantity

                // With maxQuantity 3 and quantity 3 the tap is ignored. A maxQuantity of 0 makes
                // the button do nothing at all.
                if (quantity + 1 <= modifierMax) {
                    quantity += 1
                    listener.apply(ModifierChange(category, modifier, ModifierActionBase.UpdateQuantity(quantity)))
                }
            }
        } else {
            // In radio and checkbox mode a tap anywhere in the click area sends a plain Change.
            // The listener decides what selecting or deselecting means.
            setClickAction(true) {
                listener.apply(ModifierChange(category, modifier))
            }
        }
    }
}
