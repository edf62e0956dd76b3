/*
 * Shows one menu category's products in a two-column grid, followed by full-width store
 * disclaimers, with a spinner to switch category or go back home. The adapters are created in
 * onViewCreated. onStart then attaches the fragment to the presenter and asks it to show the
 * current or initial category. The presenter answers through render, which refreshes the spinner,
 * the product grid and the disclaimers. The store id is kept across saved state so onStart can
 * tell the presenter when the basket's store has changed, and the presenter then closes the
 * screen.
 */
package com.seltatix.apps.stock.views.order.menu.productlist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import app.drabelio.manager.BasketManager
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.order.menu.MenuCategoriesSpinnerAdapter
import com.seltatix.apps.stock.views.order.product.ProductDisclaimerAdapter
import com.seltatix.apps.stock.widgets.BasketConnectedOrderDetailsView
import com.seltatix.drabelio.android.common.AccessibilityUtils
import com.seltatix.drabelio.android.common.dpToPx
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import org.parceler.Parcels

class ProductListFragment : Fragment(), ProductListContract {
    private val presenter: ProductListView = ProductListPresenter()
    private lateinit var productsAdapter: ProductListAdapter
    private lateinit var disclaimerAdapter: ProductDisclaimerAdapter
    private lateinit var customAdapter: MenuCategoriesSpinnerAdapter
    private lateinit var storeId: String

    /**
     * Unwrapped from the navigation arguments on every read. It is the fallback whenever the
     * presenter has no current category yet.
     */
    private val initialProductCategory: ProductCategory
        get() {
            val args = ProductListFragmentArgs.fromBundle(requireArguments())
            return Parcels.unwrap(args.productCategoryParcel)
        }

    private fun buildCloseDescription(): String {
        val initial = getString(R.string.x_close_element_ada)
        // Fills the close-button description with the presenter's current category name, or with
        // the initial category's name before any category is shown.
        return initial.format(categoryName)
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(activity, 2)
        // Product rows take one of the two columns. Any position past the last product belongs to
        // the disclaimer adapter in the ConcatAdapter and spans both. With 5 products, positions 0
        // to 4 take one column each and position 5 onward take both.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val lastProductPosition = productsAdapter.itemCount - 1
                return if (position > lastProductPosition) {
                    2
                } else 1
            }
        }
        productsAdapter = ProductListAdapter(emptyList()) { product ->
            val productParcel = Parcels.wrap<Product>(product)
            val directions = ProductListFragmentDirections.actionToNavAddProduct(productParcel)
            val nav = this@ProductListFragment.findNavController()
            nav.navigate(directions)
        }
        disclaimerAdapter = ProductDisclaimerAdapter(this.requireContext())
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect,
                                        view: View,
                                        parent: RecyclerView,
                                        state: RecyclerView.State) {
                val adapterPosition = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                val lastProductPosition = productsAdapter.itemCount - 1
                // Only product cells are inset. Even positions sit in the left column and get 32dp
                // on the left, and odd ones sit in the right column and get 32dp on the right, so
                // both columns keep an outer margin. Disclaimer rows get no offset.
                if (adapterPosition <= lastProductPosition) {
                    val even = adapterPosition % 2 == 0
                    if (even) {
                        outRect.left = context.dpToPx(32f)
                    } else {
                        outRect.right = context.dpToPx(32f)
                    }
                }
            }
        })
        // Products come first, then disclaimers; the span lookup and the decoration above both
        // rely on this order.
        recyclerView.adapter = ConcatAdapter(productsAdapter, disclaimerAdapter)
    }

    override fun close() {
        val nav = this@ProductListFragment.findNavController()
        nav.navigateUp()
    }

    private fun showSelectedCategory(productCategory: ProductCategory) {
        val categoryName = productCategory.name
        val description = getString(R.string.category_spinner_collapsed_for_particular_category,
                categoryName)
        val view = requireView().findViewById<AppCompatSpinner>(ViewIds.categorySpinner)
        AccessibilityUtils.setDescription(view, description)
    }

    private fun updateCategorySpinner(productCategory: ProductCategory,
                                      productCategories: List<ProductCategory>) {
        // Category k sits at spinner position k + 1. A category missing from the list gives
        // indexOf −1, so position 0 is selected.
        customAdapter.setCategories(productCategories)
        //for prepended Home row
        val selectedIndex = 1 + productCategories.indexOf(productCategory)
        val view = requireView().findViewById<AppCompatSpinner>(ViewIds.categorySpinner)
        // The old listener is removed before the adapter and selection change, so it does not
        // react to this programmatic update.
        view.onItemSelectedListener = null
        view.adapter = customAdapter
        view.setSelection(selectedIndex)
        customAdapter.selectedPosition = selectedIndex
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Swallows the first callback after attaching, treating it as the echo of the
            // setSelection above, so only user choices navigate or switch category.
            private var ignoreSelection = true
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                if (ignoreSelection) {
                    ignoreSelection = false
                    return
                }
                if (i == 0) {
                    //home
                    val nav = this@ProductListFragment.findNavController()
                    nav.navigateUp()
                } else {
                    // Spinner position i maps back to category i − 1. Picking the category already
                    // shown only updates the highlighted position.
                    val selectedCategory = productCategories[i - 1]
                    if (selectedCategory.productCategoryId != productCategory.productCategoryId) {
                        presenter.showCategory(selectedCategory, false)
                        showSelectedCategory(selectedCategory)
                        // categoryName reads the presenter's current category, which showCategory
                        // has already switched to selectedCategory before its load starts. The
                        // title and close description therefore use the new name.
                        dashboardConfigFragmentHelper.dashboardConfig = dashboardConfigFragmentHelper.dashboardConfig.copy(
                                title = categoryName,
                                navigationIconContentDescription = buildCloseDescription()
                        )
                    }
                }
                // Recorded for every choice, Home included.
                customAdapter.selectedPosition = i
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }
        // Refreshes the spinner's accessibility description on each render.
        val currentCategory = presenter.currentCategory
        if (currentCategory != null) {
            showSelectedCategory(currentCategory)
        }
    }

    val categoryName: String
        get() {
            val currentCategory = presenter.currentCategory
            return currentCategory?.name ?: initialProductCategory.name
        }

    override fun render(data: ProductListContract.ProductListData) {
        // Called by the presenter, either from its cache or after a load. The adapters and
        // customAdapter exist by then because onViewCreated runs before onStart attaches the view.
        updateCategorySpinner(data.currentCategory, data.productCategories)
        productsAdapter.setProductCategories(data.currentCategory.products)
        disclaimerAdapter.setDisclaimers(data.disclaimers)
    }

    private lateinit var dashboardConfigFragmentHelper: DashboardConfigFragmentHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val config = DashboardConfig(
                titleType = DashboardConfig.TitleType.TEXT,
                title = initialProductCategory.name,
                navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
                navigationIconContentDescription = buildCloseDescription(),
        )
        // Registered as a lifecycle observer with the initial category's title. Category switches
        // replace its dashboardConfig with an updated copy.
        dashboardConfigFragmentHelper = DashboardConfigFragmentHelper(this, config)
        lifecycle.addObserver(dashboardConfigFragmentHelper)

        // After recreation the saved id is kept, so onStart compares against the store in use
        // before the fragment went away. On first creation the id equals the basket's store, so no
        // change is reported.
        storeId = savedInstanceState?.getString(STORE_ID_KEY)
                ?: BasketManager.getInstance().basket.store.id
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_product_category, container, false)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.apply {
            putString(STORE_ID_KEY, storeId)
        }
    }

    override fun onStart() {
        super.onStart()
        val polledStoreId = BasketManager.getInstance().basket.store.id
        // For example, a saved store "A" with the basket now on "B" makes this true, and the
        // presenter closes the screen instead of loading.
        val didStoreIdChange = storeId != polledStoreId
        storeId = BasketManager.getInstance().basket.store.id
        presenter.setView(this@ProductListFragment)
        // On every start the presenter re-renders from its cache when the category id is
        // unchanged.
        presenter.showCategory(presenter.currentCategory ?: initialProductCategory, didStoreIdChange)
    }

    override fun onStop() {
        // Detached before super.onStop, so loads that finish while the fragment is stopped only
        // fill the cache.
        presenter.detachView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupRecyclerView needs the inflated view, so it runs here.
        setupRecyclerView()
        val orderDetailsView = requireView().findViewById<BasketConnectedOrderDetailsView>(ViewIds.orderDetailsView)
        orderDetailsView.setEditable(true)
        customAdapter = MenuCategoriesSpinnerAdapter(requireContext())
    }

    companion object {
        private const val STORE_ID_KEY = "STORE_ID_KEY"
    }
}
