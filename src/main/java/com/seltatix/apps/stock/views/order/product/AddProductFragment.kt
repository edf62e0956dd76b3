/*
 * Adds a configured product to the basket as a new line. The product comes from navigation
 * arguments unwrapped with Parceler, both for building the ProductModel and for getProduct. When
 * the user confirms, showProduct runs the basket call and analytics through TaskRunner. The
 * callback then either shows the error or navigates to the basket. The progress indicator is shown
 * before the task and hidden in both branches.
 */
package com.seltatix.apps.stock.views.order.product

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.drabelio.manager.BasketManager
import app.core.TaskRunner
import app.core.TaskRunner.ThrowingRunnable
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.analytics.AnalyticsTracker
import com.seltatix.apps.stock.utils.AppUtils
import org.parceler.Parcels

class AddProductFragment : ProductDetailFragment() {
    /**
     * Falls back to an empty ProductModel when there are no arguments or the wrapped product
     * unwraps to null.
     */
    override fun createProductViewModel(categories: List<ProductModifierCategory>): ProductModel {
        val args = arguments
        if (args != null) {
            val fragmentArgs = AddProductFragmentArgs.fromBundle(args)
            val product = Parcels.unwrap<Product>(fragmentArgs.product)
            if (product != null) {
                return ProductModel(product, categories)
            }
        }

        return ProductModel()
    }

    override fun getProduct(): Product? {
        val args = arguments
        if (args != null) {
            val fragmentArgs = AddProductFragmentArgs.fromBundle(args)
            return Parcels.unwrap<Product>(fragmentArgs.product)
        }
        return null
    }

    override fun showProduct(productModel: ProductModel) {
        showProgress()
        // The work inside run may throw, and the callback below then receives the exception as e
        // instead of it escaping.
        TaskRunner.runAsyncWithCallback(object : ThrowingRunnable {
            override fun run() {
                val modifiers = productModel.getSelectedModifiers()
                val instructions = productModel.instructions
                val quantity = productModel.quantity
                val product = productModel.product
                val recipientName = productModel.recipientName

                BasketManager.getInstance().addProductWithModifiers(
                    product,
                    quantity,
                    modifiers,
                    instructions,
                    recipientName
                )

                // Read after the add, so the store fields logged are those of the basket the
                // product just went into.
                val basket = BasketManager.getInstance().basket

                // Without a basket the add-to-cart event is skipped, but the task still counts as
                // a success.
                if (basket != null) {
                    AnalyticsTracker.getInstance().logAddToCart(
                        quantity,
                        "category",
                        product.productName,
                        product.productId,
                        basket.store.storeId,
                        basket.store.name,
                        product.cost
                    )
                }
            }
        }) { e ->
            if (e != null) {
                hideProgress()
                AppUtils.showThrowable(activity, e)
            } else {
                hideProgress()
                // Only after a successful add does the user move on to the basket screen.
                val action = AddProductFragmentDirections.actionNavAddProductToNavBasket()
                findNavController().navigate(action)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = requireView().findViewById<View>(ViewIds.productAddOrUpdateText)
        (container as TextView).text = getString(R.string.productAdd)
    }
}
