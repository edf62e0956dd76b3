/*
 * Pairs a modifier with its category and an action. If no action is given, the change means
 * removal.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

data class Change(val category: ProductModifierCategory, val modifier: ProductModifier, val action: ModifierAction = ModifierActionBase.Remove)
