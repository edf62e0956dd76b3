/*
 * Callbacks the presenter drives. NullProductDetailsView ignores both, so the presenter can call
 * it while no screen is attached.
 */
package com.seltatix.apps.stock.views.order.product

interface ProductDetailsView {
  fun render(data: ProductDetailsData)
  fun showProduct(productModel: ProductModel)

  object NullProductDetailsView : ProductDetailsView {
    override fun showProduct(productModel: ProductModel) {
    }

    override fun render(data: ProductDetailsData) {
    }

  }

}
