/*
 * Shows a store's menu as one grid made of a featured-products section, a two-column category
 * section and disclaimers, joined into a single RecyclerView, along with a category spinner. As a
 * ProductMenuView, it attaches itself to MenuPresenter and calls init in onStart, passing whether
 * the basket's store changed since the last start. It detaches in onStop, and the presenter pushes
 * data back through the show methods. A grid category click or a featured product click navigates
 * to another destination. A spinner pick is passed to the presenter.
 */
package com.seltatix.apps.stock.views.order.menu

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drabelio.manager.BasketManager
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.order.menu.products.ProductListAdapter
import com.seltatix.apps.stock.views.order.product.ProductDisclaimerAdapter
import com.seltatix.apps.stock.widgets.BasketConnectedOrderDetailsView
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.dpToPx
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import org.parceler.Parcels

class MenuFragment : Fragment(), ProductMenuView {

    /**
     * The presenter lives as long as the fragment and survives the attach and detach cycles of
     * onStart and onStop.
     */
    private val presenter = MenuPresenter()

    private lateinit var menuCategoriesSpinnerAdapter: MenuCategoriesSpinnerAdapter
    private lateinit var featuredProductsRowAdapter: ProductListAdapter
    private lateinit var menuAdapter: MenuCategoryAdapter
    private lateinit var disclaimerAdapter: ProductDisclaimerAdapter

    /**
     * The basket store that the shown menu belongs to. onStart compares it with the basket's
     * current store.
     */
    private lateinit var storeId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        DashboardConfigFragmentHelper(
            this,
            DashboardConfig(
                titleType = DashboardConfig.TitleType.TEXT,
                navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
                title = getString(R.string.menu_fragment_title),
            )
        ).also { lifecycle.addObserver(it) }

        // The callback consumes the back press and only calls presenter.release; it does not
        // navigate by itself. Because it is added with this fragment as lifecycle owner, it is
        // active only while the fragment is started.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.release()
            }
        }

        //Recover our storeId that we saved in case of configuration change
        storeId =
            savedInstanceState?.getString("STORE_ID_KEY") ?: BasketManager.getInstance().basket.store.id

        //Register our Back callback
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_menu, container, false)


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("STORE_ID_KEY", storeId)
    }


    override fun onStart() {
        super.onStart()

        //Check if the store changed
        val switchingStores = storeId != BasketManager.getInstance().basket.store.id
        // The id is updated before init so that the next start compares against the store shown
        // now.
        storeId = BasketManager.getInstance().basket.store.id

        //Update view on presenter and then call init
        presenter.setView(this)
        presenter.init(switchingStores)
    }

    override fun onStop() {
        super.onStop()
        // Detaching here keeps the presenter from calling into a stopped view; onStart attaches it
        // again.
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapters are created here, before onStart attaches the presenter, so the show
        // callbacks find the lateinit properties already set.
        setUpCategorySpinner()
        setUpRecyclerView()
        requireView().findViewById<BasketConnectedOrderDetailsView>(ViewIds.basketOrderDetails)
            .setEditable(true)
    }

    private fun setUpCategorySpinner() {
        menuCategoriesSpinnerAdapter = MenuCategoriesSpinnerAdapter(requireContext())

        val spinner = requireView().findViewById<AppCompatSpinner>(ViewIds.categorySpinner)
        spinner.adapter = menuCategoriesSpinnerAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the landing entry, whose category is null, so it is not sent to
                // the presenter; the highlight still moves. This also covers the callback the
                // spinner makes for its first selection.
                if (position != 0) {
                    presenter.selectCategory(menuCategoriesSpinnerAdapter.getCategory(position))
                }
                menuCategoriesSpinnerAdapter.selectedPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun setUpRecyclerView() {
        featuredProductsRowAdapter =
            ProductListAdapter() {
                findNavController()
                    .navigate(MenuFragmentDirections.toNavAddProduct(Parcels.wrap(it)))
            }
        menuAdapter = MenuCategoryAdapter() {
            showCategory(it)
        }
        disclaimerAdapter = ProductDisclaimerAdapter(requireContext())

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        val layoutManager = GridLayoutManager(activity, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Example: with 1 featured row and 4 categories, position 0 and positions 5 and above
            // span 2 columns, and positions 1 to 4 span 1.
            override fun getSpanSize(position: Int): Int {
                // Menu category cells take one of two columns; all other rows span the full width.
                return if (position < featuredProductsRowAdapter.itemCount ||
                    position >= featuredProductsRowAdapter.itemCount + menuAdapter.itemCount
                ) 2 else 1
            }
        })

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val lp: RecyclerView.LayoutParams =
                    view.layoutParams as RecyclerView.LayoutParams
                val position = lp.viewLayoutPosition

                // Only category cells get horizontal insets. Menu indexes 0, 2 and so on are the
                // left column and get 32dp on the left; odd indexes get 32dp on the right. With 1
                // featured row, position 2 has index 1, so it goes in the right column. This works
                // because each featured row spans the full width, so categories start in column 0.
                if (isMenuSectionPosition(position)) {
                    val isEvenItem = this@MenuFragment.menuIndexOf(position) % 2 == 0
                    if (isEvenItem) {
                        //left column
                        outRect.left = context.dpToPx(32f)
                    } else if (!isEvenItem) {
                        //right column
                        outRect.right = context.dpToPx(32f)
                    }
                }
            }

        })
        // The adapter order sets the section order. The span lookup, isMenuSectionPosition and
        // menuIndexOf all assume featured rows come first and categories second.
        recyclerView.adapter = ConcatAdapter(
            featuredProductsRowAdapter,
            menuAdapter, disclaimerAdapter
        )

    }

    /**
     * A half-open range: from the first category row up to, but not including, the first
     * disclaimer row.
     */
    private fun isMenuSectionPosition(viewLayoutPosition: Int) =
        viewLayoutPosition >= featuredProductsRowAdapter.itemCount &&
                viewLayoutPosition < featuredProductsRowAdapter.itemCount + menuAdapter.itemCount

    private fun menuIndexOf(viewLayoutPosition: Int) =
        viewLayoutPosition - featuredProductsRowAdapter.itemCount

    /**
     * The grid and the spinner get the same list, so spinner position n matches grid category n-1.
     */
    override fun showCategories(productCategories: List<ProductCategory>) {
        menuAdapter.setCategories(productCategories)
        menuCategoriesSpinnerAdapter.setCategories(productCategories)
    }

    override fun showProducts(featuredProducts: List<Product>) {
        featuredProductsRowAdapter.item = featuredProducts
    }

    /**
     * Featured products and grid categories are cleared. The disclaimers and the spinner's list
     * are kept.
     */
    override fun showEmptyState() {
        featuredProductsRowAdapter.item = emptyList()
        menuAdapter.clearCategories()

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter!!
            .notifyDataSetChanged()
    }

    /**
     * The category is wrapped with Parceler so it can travel as a navigation argument.
     */
    override fun showCategory(productCategory: ProductCategory) {
        NavHostFragment.findNavController(this).navigate(
            MenuFragmentDirections.toNavProductList(
                Parcels.wrap(
                    productCategory
                )
            )
        )
    }

    override fun showMessage(message: String?) {
        val customerFacingMessageView =
            requireView().findViewById<TextView>(ViewIds.customerFacingMessage)
        customerFacingMessageView.text = message

        val layout =
            requireView().findViewById<FrameLayout>(ViewIds.customerFacingMessageLayout)
        // A null or empty message fades the banner out; any other text fades it in.
        layout.fadeToggle(!message.isNullOrEmpty())
    }

    override fun showLoading() {
        // The dialog is shown on the activity and closed again by dismissInstance in hideLoading.
        LottieLoadingDialog.showLoading(activity, getString(R.string.menuStatus))
    }

    override fun hideLoading() {
        LottieLoadingDialog.dismissInstance()
    }

    override fun showDisclaimers(disclaimers: List<Disclaimer>) {
        disclaimerAdapter.setDisclaimers(disclaimers)
    }

    override fun showError(e: Exception) {
        AppUtils.showThrowable(activity, e)
    }

    /**
     * Navigates up from this destination in the navigation graph.
     */
    override fun close() {
        findNavController().navigateUp()
    }
}
