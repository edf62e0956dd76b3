/*
 * Edits or removes a product line already in the basket. Navigation arguments carry both the
 * Product and the BasketProduct, unwrapped with Parceler, and the model is built from both so the
 * line's current choices can be changed. Once modifier categories load, populateFields copies the
 * line's instructions, choices and quantity into the form. Saving calls updateProductModifiers
 * through TaskRunner and then goes back. A delete menu item asks for confirmation before
 * removeProduct does the same with the line.
 */
package com.seltatix.apps.stock.views.order.product

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.drabelio.manager.BasketManager
import app.drabelio.manager.MenuCache
import app.core.TaskRunner
import app.core.TaskRunner.ThrowingRunnable
import com.olo.bubbas33.R
import com.seltatix.drabelio.android.met.MaterialEditText
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import org.parceler.Parcels

class UpdateProductFragment : ProductDetailFragment() {
    /**
     * Returns an empty ProductModel only when there are no arguments. Otherwise both unwrapped
     * objects are passed, even if one of them is null.
     */
    override fun createProductViewModel(categories: List<ProductModifierCategory>): ProductModel {
        val args = arguments
        if (args != null) {
            val fragmentArgs = UpdateProductFragmentArgs.fromBundle(args)
            if (fragmentArgs != null) {
                val product = Parcels.unwrap<Product>(fragmentArgs.product)
                val basketProduct = Parcels.unwrap<BasketProduct>(fragmentArgs.basketProduct)
                return ProductModel(product, basketProduct, categories)
            }
        }

        return ProductModel()
    }

    override fun getProduct(): Product? {
        val args = arguments
        if (args != null) {
            val fragmentArgs = UpdateProductFragmentArgs.fromBundle(args)
            if (fragmentArgs != null) {
                return Parcels.unwrap<Product>(fragmentArgs.product)
            }
        }
        return null
    }

    /**
     * Fills the form from the basket line once the modifier categories have loaded.
     */
    override fun onCategoriesLoaded() {
        populateFields()
    }

    /**
     * Reads the basket line from the arguments on each call, and returns null when there are none.
     */
    fun getBasketProduct(): BasketProduct? {
        val args = arguments
        if (args != null) {
            val fragmentArgs = UpdateProductFragmentArgs.fromBundle(args)
            return Parcels.unwrap<BasketProduct>(fragmentArgs.basketProduct)
        }
        return null
    }

    /**
     * Changes the existing basket line instead of adding one.
     */
    override fun showProduct(productModel: ProductModel) {
        showProgress()
        TaskRunner.runAsyncWithCallback(object : ThrowingRunnable {
            override fun run() {
                val modifiers = productModel.getSelectedModifiers()
                val instructions = productModel.instructions
                val quantity = productModel.quantity
                // The basket line, not the menu product, is passed, so the existing entry is
                // changed rather than a new one added.
                val product = productModel.basketProduct

                BasketManager.getInstance().updateProductModifiers(
                    product,
                    quantity,
                    modifiers,
                    instructions,
                    productModel.recipientName
                )
            }
        }) { e ->
            if (e != null) {
                hideProgress()
                AppUtils.showThrowable(activity, e)
            } else {
                hideProgress()
                // On success this returns to the previous screen, and on failure the user stays
                // here with the error shown.
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
        AppUtils.tintMenuIcons(menu, R.color.colorAction)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            showRemoveDialog()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the confirm button removes the line, and the cancel button passes no listener.
     */
    private fun showRemoveDialog() {
        AlertDialogs.showConfirmDialog(
            activity,
            getString(R.string.productRemovePrompt),
            getString(R.string.productRemoveFromOrder),
            getString(R.string.productRemoveText),
            { dialogInterface: DialogInterface?, i: Int -> removeProduct() },
            getString(R.string.confirmationCancel),
            null,
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu to be called and the delete item to appear.
        setHasOptionsMenu(true)
        val container = requireView().findViewById<View>(ViewIds.productAddOrUpdateText)
        (container as TextView).text = getString(R.string.productUpdate)
    }

    private fun removeProduct() {
        showProgress()
        TaskRunner.runAsyncWithCallback(object : ThrowingRunnable {
            override fun run() {
                BasketManager.getInstance().removeProduct(this@UpdateProductFragment.getBasketProduct())
            }
        }) { e ->
            hideProgress()
            // Progress is already hidden here for both outcomes: an error is shown, and a success
            // goes back.
            if (e != null) {
                AppUtils.showThrowable(activity, e)
            } else {
                if (getActivity() != null) getActivity()!!.onBackPressed()
            }
        }
    }

    private fun populateFields() {
        val product = getBasketProduct()

        val instructions = requireView().findViewById<MaterialEditText>(ViewIds.specialInstructionsInput)
        // Requires the basket line from the arguments, and the assertion throws if it is missing.
        instructions.setText(product!!.specialInstructions)

        val choices = product.choices
        val cachedModifiers = MenuCache.getInstance().modifiers
        // Each choice is looked up by its optionId in the cached modifiers and added to the
        // inherited selection with the chosen quantity. For example, a choice with quantity 2
        // becomes one ProductModifierSelected with quantity 2.
        for (choice in choices) {
            val modifier = cachedModifiers[choice.optionId]
            val modifierSelected = ProductModifierSelected(modifier, choice.quantity)
            this.selectedModifiers.add(modifierSelected)
        }

        // Applies the line's stored quantity through onQuantityChanged rather than setting a field
        // directly.
        onQuantityChanged(product.quantity)
    }
}
