/*
 * Mediates between a ProductModel and the details screen. Edits to quantity, modifiers,
 * instructions and recipient are applied to the model. Each edit that changes what is shown is
 * followed by refresh, which builds a fresh ProductDetailsData snapshot for view.render.
 * Disclaimers are read from the current basket's store on every refresh. The model is not cached.
 */
package com.seltatix.apps.stock.views.order.product

import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected
import com.seltatix.apps.stock.base.BaseRxPresenter
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierActionBase
import com.seltatix.apps.stock.views.order.product.modifiers.Change as ModifierChange
import app.drabelio.manager.BasketManager

class ProductDetailsPresenter : BaseRxPresenter<ProductDetailsView>(), ProductDetailsPresenterContract {
    /**
     * Starts as, and returns to, the no-op view, so calls made before attachView or after
     * detachView are silently dropped instead of needing null checks.
     */
    private var view: ProductDetailsView = ProductDetailsView.NullProductDetailsView
    private var model = ProductModel()

    override fun detachView() {
        view = ProductDetailsView.NullProductDetailsView
    }

    /**
     * Hands the live model itself to the view, unlike refresh, which sends a computed snapshot.
     */
    override fun updateView() {
        view.showProduct(model)
    }

    override fun applyModifierChanges(vararg change: ModifierChange) {
        change.forEach {
            when(it.action) {
                ModifierActionBase.Remove -> selectModifier(it.category, it.modifier)
                ModifierActionBase.Reset -> removeModifier(it.category, it.modifier)
                is ModifierActionBase.UpdateQuantity -> updateModifierQuantity(it.category, it.modifier, it.action.quantity)
            }
        }

        // Renders once after the whole batch, so several changes produce a single redraw.
        refresh()
    }

    private fun removeModifier(category: ProductModifierCategory, modifier: ProductModifier) {
        category.removeSelectedModifier(modifier, true)
    }

    /**
     * With no basket the view receives an empty list and shows no disclaimers.
     */
    private fun loadDisclaimers(): List<Disclaimer> {
        val basket = BasketManager.getInstance().basket
        return if (basket != null) basket.store.disclaimers else ArrayList()
    }

    private fun selectModifier(category: ProductModifierCategory, modifier: ProductModifier) {
        category.updateSelectedModifier(modifier)

        if (modifier.hasChildren()) {
            // Check whether this parent modifier has been selected.
            val selected: ProductModifierSelected? = category.getSelectedModifierWithId(modifier.modifierId)
            // Child categories get their defaults only if the parent actually ended up selected
            // after the update.
            if (selected != null) {
                modifier.modifierCategories.forEach{
                    it.selectDefaultModifiersTopDown()
                }
            }
        }
    }

    /**
     * The category is given a delta rather than a target. For example, a current quantity of 2 and
     * a requested 5 passes +3. With no existing selection, a requested 5 passes 5.
     */
    private fun updateModifierQuantity(category: ProductModifierCategory, modifier: ProductModifier, quantity: Int) {
        // look to see if we have an existing modifier quantity
        val selected: ProductModifierSelected? = category.getSelectedModifierWithId(modifier.modifierId)
        category.updateModifierQuantity(modifier, quantity - (selected?.quantity ?: 0))
    }

    /**
     * Renders only if the model accepted the step. At the upper bound nothing is redrawn.
     */
    override fun increaseQuantity() {
        if (model.increaseQuantity()) {
            refresh()
        }
    }

    /**
     * Stored without a refresh, because the rendered snapshot carries no recipient name.
     */
    override fun setRecipientName(recipientName: String) {
        if (model.recipientName != recipientName) {
            model.recipientName = recipientName
        }
    }

    /**
     * The new model is initialized before the first render, so basket or default selections
     * already appear in it.
     */
    override fun setModel(model: ProductModel) {
        this.model = model
        model.initialize()
        refresh()
    }

    override fun decreaseQuantity() {
        if (model.decreaseQuantity()) {
            refresh()
        }
    }

    override fun attachView(view: ProductDetailsView) {
        this.view = view
    }

    /**
     * Stored without a refresh, because the rendered snapshot carries no instructions.
     */
    override fun setInstructions(instructions: String) {
        if (model.instructions != instructions) {
            model.instructions = instructions
        }
    }

    override fun refresh() {
        view.render(
            ProductDetailsData(
                model.product,
                model.categories,
                loadDisclaimers(),
                model.getTotalCost(),
                model.getCalories(),
                model.quantity,
                model.getSelectedModifiers()
            )
        )
    }

    override fun dispose() {
    }

}
