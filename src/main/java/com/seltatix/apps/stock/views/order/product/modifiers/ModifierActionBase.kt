/*
 * A closed set of actions: reset, remove, or set a quantity carried in the object.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

sealed class ModifierActionBase : ModifierAction {
    object Reset : ModifierActionBase()
    object Remove : ModifierActionBase()
    data class UpdateQuantity(val quantity: Int) : ModifierActionBase()
}
