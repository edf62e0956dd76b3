/*
 * Immutable snapshot that the presenter builds on every refresh and passes to the view's render.
 * It holds the product, categories, store disclaimers, computed cost, calories, quantity and
 * flattened selected modifiers.
 */
package com.seltatix.apps.stock.views.order.product

import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected

data class ProductDetailsData(
  val product: Product,
  val categories: List<ProductModifierCategory>,
  val disclaimers: List<Disclaimer>,
  val productCost: Double,
  val productCalories: String,
  val quantity: Int,
  val modifiers: List<ProductModifierSelected>
)
