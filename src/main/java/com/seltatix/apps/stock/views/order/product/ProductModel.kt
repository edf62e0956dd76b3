/*
 * Holds the editable state of one product being ordered: its modifier categories, quantity,
 * special instructions and recipient name. This state is optionally seeded from an existing basket
 * item. The presenter calls initialize once the model is set, which selects modifiers from the
 * basket item's saved choices or from the categories' defaults. After that, the presenter reads
 * cost, calories and selected modifiers to render, and steps quantity between 1 and 10.
 */
package com.seltatix.apps.stock.views.order.product

import app.drabelio.manager.SessionManager
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected

/**
 * The primary constructor only fixes product and basketProduct. Each secondary constructor then
 * fills the mutable fields.
 */
class ProductModel private constructor(val product: Product, val basketProduct: BasketProduct?){
  var categories: List<ProductModifierCategory> = listOf()
  var instructions: String? = null
  var quantity: Int = 0
  var recipientName: String? = null

  constructor() : this(Product(), null) {
    categories = mutableListOf()
    instructions = ""
    quantity = Companion.MIN_QUANTITY
    recipientName = ""
  }

  /**
   * Used for a new item: quantity starts at 1, and the recipient is the signed-in user's first
   * name, or empty when no user is set.
   */
  constructor(product_: Product, categoryModels:List<ProductModifierCategory>):this(product_, null) {
    categories = categoryModels
    instructions = ""
    quantity = Companion.MIN_QUANTITY
    val user = SessionManager.getInstance().user
    recipientName = if (user != null) user.firstName else ""
  }

  /**
   * When a basket item is given, its quantity, recipient and instructions are used; instructions
   * fall back to empty. Otherwise this behaves like the new-item constructor.
   */
  constructor(product_: Product, basketProduct_: BasketProduct?, categoryModels:List<ProductModifierCategory>):this(product_, basketProduct_) {
    categories = categoryModels
    if (basketProduct_ != null) {
      quantity = basketProduct_.quantity
      recipientName = basketProduct_.recipientName
    } else {
      quantity = Companion.MIN_QUANTITY
      val user = SessionManager.getInstance().user
      recipientName = if (user != null) user.firstName else ""
    }
    instructions = basketProduct_?.specialInstructions ?: ""
  }

  /**
   * Compares the lowercased modifier name against each product default's name, which is not
   * lowercased here. For example, "Extra Cheese" matches a default named "cheese" but not one
   * named "Cheese".
   */
  fun isDefaultModifier(modifier: ProductModifier):Boolean {
    for (idx in product.productDefaults) {
      if ((modifier.name.lowercase().contains(idx.getModifierName()))) {
        return true
      }
    }
    return false
  }

  fun initialize() {
    // Existing basket items restore their saved choices and quantity. New items take each
    // category's defaults, applied top-down.
    if (basketProduct != null) {
      val choices = basketProduct.choices
      categories.forEach {
        it.selectBasketModifiers(choices)
      }
      quantity = basketProduct.quantity
    } else {
      categories.forEach{
        it.selectDefaultModifiersTopDown()
      }
    }

    val selectedModifiers = getSelectedModifiers()
    for (selectedModifier in selectedModifiers) {
      val modifier = selectedModifier.productModifier
      isDefaultModifier(modifier)
    }
  }

  /**
   * Returns whether the quantity changed. At 1 it stays 1 and returns false, so the presenter
   * skips rendering.
   */
  fun decreaseQuantity():Boolean {
    if (quantity > Companion.MIN_QUANTITY) {
      --quantity
      return true
    }
    return false
  }

  fun getCalories(): String = product.calories

  /**
   * Cost of one unit, not multiplied by quantity. For example, a 5.00 product with categories
   * costing 0.50 and 1.00 gives 6.50.
   */
  fun getTotalCost():Double {
    var totalCost = product.cost
    categories.forEach{
      totalCost += it.selectedCost
    }
    return totalCost
  }

  /**
   * Flattens every category's selected modifiers into a new list, keeping category order.
   */
  fun getSelectedModifiers():List<ProductModifierSelected> {
    val selectedModifiers = ArrayList<ProductModifierSelected>()
    categories.forEach {
      selectedModifiers.addAll(it.getAllSelectedModifiers(true))
    }
    return selectedModifiers
  }

  fun increaseQuantity():Boolean {
    if (quantity < Companion.MAX_QUANTITY) {
      ++quantity
      return true
    }
    return false
  }

  /**
   * Quantity bounds enforced by increaseQuantity and decreaseQuantity. Constructors taking a
   * basket item copy its quantity without checking it against them.
   */
  companion object {
    private const val MAX_QUANTITY = 10
    private const val MIN_QUANTITY = 1
  }

}
