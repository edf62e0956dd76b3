/*
 * Shows the detail screen for one product, supplied by a subclass through getProduct, and routes
 * every user edit to a presenter that renders the result back through render. When the view is
 * created it binds the product info and store disclaimers, wires the inputs and quantity buttons,
 * and loads the modifier categories on a background task. Once loaded, the categories go into
 * modifierCategories and into a model built by createProductViewModel; the presenter then gets
 * that model and a refresh. The presenter is attached in onStart, detached in onStop and disposed
 * in onDestroyView.
 */
package com.seltatix.apps.stock.views.order.product

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.olo.bubbas33.R
import com.seltatix.drabelio.android.met.MaterialEditText
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.analytics.AnalyticsTracker
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.order.product.m.ProductViewHolder
import com.seltatix.apps.stock.views.order.product.modifiers.Change as ModifierChange
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierChangeListener
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierListAdapter
import com.seltatix.apps.stock.views.order.product.modifiers.ModifierViewItemFactory
import com.seltatix.drabelio.android.common.AccessibilityUtils
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.recyclerview.VerticalSpacingItemDecoration
import com.seltatix.drabelio.android.common.utils.ActivityUtils
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfig.NavigationIconType
import com.seltatix.stock.ui.dashboard.DashboardConfig.TitleType
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import app.core.TaskRunner
import app.drabelio.manager.BasketManager
import app.drabelio.manager.MenuCache

abstract class ProductDetailFragment : Fragment(), ProductDetailsView {
    /**
     * Built once per fragment instance, so the same presenter outlives view recreation until
     * dispose is called in onDestroyView.
     */
    private val presenter: ProductDetailsPresenterContract = ProductDetailsPresenter()
    /**
     * Assigned in setupModifiersRecycler during onViewCreated; render calls bindModifiers, which
     * needs this set first.
     */
    private lateinit var productModifiersAdapter: ModifierListAdapter
    /**
     * Only assigned when the store has disclaimers, which is why render checks isInitialized
     * before using it.
     */
    private lateinit var disclaimerAdapter: ProductDisclaimerAdapter
    /**
     * Assigned in initDisclaimers, which runs only when getProduct returns non-null; bind calls
     * elsewhere assume that has happened.
     */
    private lateinit var productInfoViewHolder: ProductViewHolder
    /**
     * Cleared and refilled on the main thread after each load, so it holds only the latest copied
     * categories.
     */
    val modifierCategories: MutableList<ProductModifierCategory> = mutableListOf()
    val selectedModifiers: MutableList<ProductModifierSelected> = mutableListOf()
    @Deprecated("This should be part of view model or presenter initialization")
    abstract fun getProduct(): Product?
    @Deprecated("This should be part of view model or presenter")
    abstract fun createProductViewModel(categories: List<ProductModifierCategory>) : ProductModel
    // Called on the main thread once the modifier categories have been loaded.
    open fun onCategoriesLoaded() {
    }
    /**
     * Recomputed from the basket singleton on every read; yields null when there is no basket or
     * the basket has no store.
     */
    private val storeDisclaimers: List<Disclaimer>? get() {
        val checkoutService = BasketManager.getInstance()
        val basket = checkoutService.basket
        return if (basket != null) {
            if (basket.store != null) {
                basket.store.disclaimers
            } else null
        } else null
    }

    /**
     * Reads categories off the main thread, then on the main thread stores them, calls the
     * onCategoriesLoaded hook, rebinds the product, activates the submit button and hands the
     * presenter a fresh model, whose refresh leads to render.
     */
    private fun loadProductCategories(product: Product) {
        showProgress()
        TaskRunner.runAsyncWithCallback({
            // Copies, so the choices made on this screen stay off the cached menu's categories.
            val categories = MenuCache.getInstance().getModifierCategories(product).map { it.copy() }
            // Views, the category list and the presenter are touched here, so this work is posted
            // back to the main thread.
            TaskRunner.notifyMainThread({
                modifierCategories.clear()
                modifierCategories.addAll(categories)
                onCategoriesLoaded()
                productInfoViewHolder.bind(product)
                requireView().findViewById<ConstraintLayout>(ViewIds.productSubmitButton).isActivated =
                    true
                // The model must be set before refresh, since refresh renders from it.
                presenter.setModel(createProductViewModel(categories))
                presenter.refresh()
            })
        }, {
            // The second callback hides the progress dialog whether or not the load failed; a
            // non-null throwable means the background work threw.
            hideProgress()
            if (it != null) {
                AppUtils.showThrowable(activity, it)
            }
        })
    }

    private fun initDisclaimers(view: View){
        // The info view holder is created here, not in the constructor, because it needs the
        // inflated container.
        productInfoViewHolder = ProductViewHolder(view.context, requireView().findViewById<LinearLayoutCompat>(ViewIds.productInfoContainer))
        // With no store disclaimers, the disclaimers RecyclerView is left without an adapter or
        // layout manager.
        if (storeDisclaimers != null) {
            disclaimerAdapter = ProductDisclaimerAdapter(view.context, storeDisclaimers!!)
            requireView().findViewById<RecyclerView>(ViewIds.disclaimersRecyclerView)
                .layoutManager = LinearLayoutManager(view.context)
            requireView().findViewById<RecyclerView>(ViewIds.disclaimersRecyclerView)
                .adapter = disclaimerAdapter
        }
    }

    /**
     * Open so subclasses can swap the loading UI; the shared loading dialog is shown with an empty
     * message.
     */
    open fun showProgress() {
        LottieLoadingDialog.showLoading(activity, "")
    }

    open fun hideProgress() {
        LottieLoadingDialog.dismissInstance()
    }

    /**
     * The toolbar title uses the group name when it is non-empty, else the product name; e.g.
     * group "" and name "Latte" gives "Latte". With no product, no toolbar config is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val product = getProduct()
        if (product != null) {
            lifecycle.addObserver(
                DashboardConfigFragmentHelper(
                    this, DashboardConfig(
                        TitleType.TEXT,
                        if (product.productGroupName.isNotEmpty()) product.productGroupName else product.productName,
                        NavigationIconType.CLOSE,
                        hasCartIcon = false
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.dispose()
    }

    /**
     * Both steps run before any render from the category load, which needs the modifier adapter
     * that setupModifiersRecycler creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners(view)
        setupModifiersRecycler()
    }

    /**
     * With no product, only the quantity and submit buttons are wired; disclaimers, info binding,
     * loading, text inputs and analytics are skipped.
     */
    private fun setupListeners(view: View) {
        val product = getProduct()
        if (product != null) {
            initDisclaimers(view)
            productInfoViewHolder.bind(product)
            loadProductCategories(product)
            requireView().findViewById<MaterialEditText>(ViewIds.specialInstructionsInput).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke sends the whole current text, so the presenter always holds
                    // the latest full instructions.
                    presenter.setInstructions(s.toString())
                }
            })
            requireView().findViewById<TextInputEditText>(ViewIds.recipientNameInput).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.setRecipientName(s.toString())
                }
            })

            // The view event is logged only when a basket exists, since the store id and name come
            // from it.
            val checkoutService = BasketManager.getInstance()
            val basket = checkoutService.basket
            if (basket != null) {
                AnalyticsTracker.getInstance().logViewItem(
                    product.productGroupName,
                    product.productName,
                    product.productId,
                    basket.store.storeId,
                    basket.store.name
                )
            }
        }
        requireView().findViewById<ImageButton>(ViewIds.increaseQuantityButton).setOnClickListener {
            presenter.increaseQuantity()
        }
        requireView().findViewById<ImageButton>(ViewIds.decreaseQuantityButton).setOnClickListener {
            presenter.decreaseQuantity()
        }
        // The submit button is activated once the categories load; tapping it asks the presenter
        // to update the view.
        requireView().findViewById<ConstraintLayout>(ViewIds.productSubmitButton).setOnClickListener { presenter.updateView() }
    }

    /**
     * Called by the presenter with a full snapshot; every part of the screen is rebuilt from it
     * each time.
     */
    override fun render(data: ProductDetailsData) {
        bindModifiers(data.categories)
        updateProductAccessibility(data.product)
        bindProductSummary(data.product, data.productCost, data.productCalories, data.quantity, data.modifiers)
        if (::disclaimerAdapter.isInitialized) {
            disclaimerAdapter.setDisclaimers(data.disclaimers)
        }
    }

    /**
     * The total is unit cost times quantity, formatted with the same cost string; e.g. 4.50 × 3
     * gives 13.50. Modifier names are joined with the default ", " separator, e.g. "Cheese,
     * Onion".
     */
    private fun bindProductSummary(product: Product, productCost: Double, productCalories: String, quantity: Int, productModifiers: List<ProductModifierSelected>) {
        requireView().findViewById<TextView>(ViewIds.productSummaryProductName).text = product.productName
        requireView().findViewById<TextView>(ViewIds.productDetailCost).text = String.format(getString(R.string.productDetailCost), productCost)
        requireView().findViewById<TextView>(ViewIds.productDetailCalories).text= String.format(getString(R.string.productDetailCalories), productCalories)
        requireView().findViewById<TextView>(ViewIds.productDetailModifiers).text= productModifiers.joinToString { it.productModifier.name }
        requireView().findViewById<TextView>(ViewIds.productQuantity).text =  String.format(getString(R.string.productDetailQuantity), quantity)
        requireView().findViewById<TextView>(ViewIds.productsTotalPrice).text = String.format(getString(R.string.productDetailCost), productCost * quantity)
    }

    /**
     * The factory flattens the categories into rows, dividers go between neighbouring
     * pizza-topping rows, and the adapter gets the whole list again.
     */
    private fun bindModifiers(categories: List<ProductModifierCategory>) {
        val viewItems = ModifierViewItemFactory.buildViewItems(categories)
        productModifiersAdapter.setViewItems(viewItems.addDividers())
    }

    /**
     * Rebinds the product info and gives both quantity buttons content descriptions that include
     * the product name.
     */
    private fun updateProductAccessibility(product: Product) {
        productInfoViewHolder.bind(product)
        AccessibilityUtils.setDescriptionFormatted(
            context,
            requireView().findViewById<ImageButton>(ViewIds.decreaseQuantityButton),
            R.string.view_info_accessibility_decrease_quantity_product,
            product.productName
        )
        AccessibilityUtils.setDescriptionFormatted(
            context,
            requireView().findViewById<ImageButton>(ViewIds.increaseQuantityButton),
            R.string.view_info_accessibility_increase_quantity_product,
            product.productName
        )
    }

    /**
     * Row changes from the adapter are passed on as a vararg to the presenter, which re-renders
     * through render.
     */
    private fun setupModifiersRecycler() {
        productModifiersAdapter =
            ModifierListAdapter(object : ModifierChangeListener {
                override fun apply(vararg changes: ModifierChange) {
                    presenter.applyModifierChanges(*changes)
                }
            })
        requireView().findViewById<RecyclerView>(ViewIds.modifiersRecyclerView).adapter = productModifiersAdapter
        requireView().findViewById<RecyclerView>(ViewIds.modifiersRecyclerView)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.modifiersRecyclerView).addItemDecoration(
            VerticalSpacingItemDecoration(
                ActivityUtils.dpToPx(4),
                ActivityUtils.dpToPx(4)
            )
        )
        requireView().findViewById<RecyclerView>(ViewIds.modifiersRecyclerView).isNestedScrollingEnabled = true
        // Removing the item animator stops change animations, since each render replaces the whole
        // item list.
        requireView().findViewById<RecyclerView>(ViewIds.modifiersRecyclerView).itemAnimator = null
    }

    fun onQuantityChanged(quantity: Int) {}
}
