/*
 * A marker type for the actions a Change can carry. It declares no members.
 */
package com.seltatix.apps.stock.views.order.product.modifiers

interface ModifierAction
