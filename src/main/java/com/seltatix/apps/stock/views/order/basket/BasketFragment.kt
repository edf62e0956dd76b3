/*
 * Runs the basket screen: the product list, recommendations, service ware, condiments, promo code,
 * order details and totals, and passes user actions on to the presenter or the shared
 * CheckoutViewModel. Taps on basket rows go through BasketItemActions, either to navigation or to
 * presenter quantity changes. Condiment and service ware edits become BasketAction values sent to
 * the view model. The view model's LiveData then drives the product list, the loading dialog and
 * one-shot events. The presenter is built in onCreate, views and observers are wired in
 * onViewCreated, and the presenter is attached only between onStart and onStop.
 */
package com.seltatix.apps.stock.views.order.basket

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.order.checkout.BasketError
import com.seltatix.apps.stock.views.order.checkout.CheckoutViewModel
import com.seltatix.apps.stock.views.order.checkout.CondimentData
import com.seltatix.apps.stock.views.order.checkout.CondimentListener
import com.seltatix.apps.stock.views.order.checkout.CondimentsView
import com.seltatix.apps.stock.views.order.checkout.IdleState
import com.seltatix.apps.stock.views.order.checkout.ServiceWareData
import com.seltatix.apps.stock.views.order.checkout.ServiceWareListener
import com.seltatix.apps.stock.views.order.checkout.ServiceWareView
import com.seltatix.apps.stock.views.order.coupon.PromoCodeInputView
import com.seltatix.apps.stock.views.order.recommendations.RecommendationsView
import com.seltatix.apps.stock.views.order.total.OrderTotalData
import com.seltatix.apps.stock.views.order.total.OrderTotalView
import com.seltatix.apps.stock.widgets.BasketConnectedOrderDetailsView
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.ErrorMessages
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.drabelio.core.api.MenuItem2
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import app.drabelio.manager.MenuCache
import org.parceler.Parcels

/**
 * Implements BasketActions, so the presenter (given this instance in onCreate) can call back into
 * showProducts, refreshBasketViews, openCheckout, showInvalidTimeAlert and
 * openCurbsideVehicleForm.
 */
class BasketFragment : Fragment(), BasketActions {

    /**
     * Lives as long as the fragment. Its listener is set in setupViews, and its product list is
     * replaced each time the view model's basket products change.
     */
    private val adapter = BasketProductAdapter()
    /**
     * Assigned in onCreate. Any use before that, including building BasketItemActions, throws
     * because it is uninitialized.
     */
    private lateinit var presenter: BasketPresenter
    /**
     * Only written through setBasketState. Nothing else in this class reads it.
     */
    private var basketState: DeliveryLocation? = null
    /**
     * Scoped to the activity, so basket changes sent here are seen by other fragments of the same
     * activity that use this view model.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()

    /**
     * Handles clicks on elements of the basket
     */
    class BasketItemActions(private val fragment: BasketFragment, private val presenter: BasketPresenter) : BasketProductListener {
        // Looks up the full menu product by the basket row's productId in MenuCache. Both it and
        // the basket row are wrapped with Parceler to become navigation arguments for the
        // update-product screen.
        override fun onProductSelected(basketProduct: BasketProduct) {
            fragment.findNavController().navigate(BasketDirections.newUpdateProductDirections(
                    Parcels.wrap(MenuCache.getInstance().getProductsById()[basketProduct.productId]),
                    Parcels.wrap(basketProduct)))
        }

        override fun onQuantityIncreased(basketProduct: BasketProduct) {
            presenter.increaseQuantity(basketProduct)
        }

        override fun onQuantityDecreased(basketProduct: BasketProduct) {
            presenter.decreaseQuantity(basketProduct)
        }

    }

    fun setBasketState(state: DeliveryLocation?) {
        basketState = state
    }

    /**
     * Displays the given totals on the screen
     */
    fun setOrderTotalData(orderTotalData: OrderTotalData) {
        // Uses requireView, so calling this while the fragment has no view throws
        // IllegalStateException.
        requireView().findViewById<OrderTotalView>(ViewIds.order_total_view).setData(orderTotalData)
    }

    /**
     * Must run after the view exists and after onCreate has built the presenter, because listeners
     * capture the presenter. The checkout click reads the special requests text at click time, not
     * at setup time.
     */
    fun setupViews() {
        requireView().findViewById<DrabeLioButton>(ViewIds.basket_checkout_button).setOnClickListener { v: View? -> presenter.placeOrder(requireActivity(), requireView().findViewById<TextInputEditText>(ViewIds.basket_special_requests).text.toString()) }
        requireView().findViewById<BasketConnectedOrderDetailsView>(ViewIds.basket_view_order_details).setEditable(true)
        requireView().findViewById<DrabeLioButton>(ViewIds.basket_checkout_button).visibility = View.VISIBLE
        requireView().findViewById<DrabeLioButton>(ViewIds.basket_start_shopping_button).setOnClickListener { findNavController().navigate(BasketDirections.getBasketDefaultAction()) }

        adapter.listener = BasketItemActions(this, presenter)
        requireView().findViewById<RecyclerView>(ViewIds.basket_products_list).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.basket_products_list).adapter = adapter
        // Sets the custom divider drawable only if the resource resolves. Otherwise the decoration
        // keeps its default divider.
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_base_decoration)?.let { it1 -> setDrawable(it1) }
        }.also { requireView().findViewById<RecyclerView>(ViewIds.basket_products_list).addItemDecoration(it) }

        // Nested scrolling is turned off so that scrolling is handled by the enclosing layout
        // rather than by the list itself.
        requireView().findViewById<RecyclerView>(ViewIds.basket_products_list).isNestedScrollingEnabled = false

        requireView().findViewById<PromoCodeInputView>(ViewIds.basket_promo_code).setListener { promoCode: String -> presenter.applyPromoCode(promoCode) }

        // Starts with an empty recommendations list until the presenter supplies products through
        // showProducts.
        showProducts(ArrayList())
        setupServiceWare()
        setupCondiments()
        // Fills order details, totals and promo code once from the presenter's current basket,
        // before any IdleState event arrives.
        refreshBasketViews()

        // On every edit, stores the trimmed text in the companion's savedInstructions, which
        // outlives this view and this fragment instance. For example, " no onions " is stored as
        // "no onions" and written back in onResume.
        requireView().findViewById<TextInputEditText>(ViewIds.basket_special_requests).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                savedInstructions = requireView().findViewById<TextInputEditText>(ViewIds.basket_special_requests).text.toString().trim()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    /**
     * Adding uses the condiment's menu product. Removing and changing quantity need its existing
     * basketProduct, which must be non-null at that point.
     */
    private fun setupCondiments() {
        requireView().findViewById<CondimentsView>(ViewIds.basket_condiments).setListener(object : CondimentListener {
            override fun onAdd(condiment: CondimentData) {
                checkoutViewModel.onBasketChange(BasketAction.Add(condiment.product))
            }

            override fun onRemove(condiment: CondimentData) {
                checkoutViewModel.onBasketChange(BasketAction.Remove(condiment.basketProduct!!))
            }

            override fun onQuantityChange(condiment: CondimentData, quantity: Int) {
                checkoutViewModel.onBasketChange(BasketAction.UpdateQuantity(condiment.basketProduct!!, quantity))
            }
        })
        // Hides the condiments view when the list is empty and shows it otherwise, then passes the
        // list to the view either way.
        checkoutViewModel.getCondiments().observe(viewLifecycleOwner) { condimentData: List<CondimentData> ->
            requireView().findViewById<CondimentsView>(ViewIds.basket_condiments).fadeToggle(!condimentData.isEmpty())
            requireView().findViewById<CondimentsView>(ViewIds.basket_condiments).updateCondiments(condimentData)
        }
    }


    private fun observeBasketState() {
        checkoutViewModel.getBasketProducts().observe(viewLifecycleOwner) { products: List<BasketProduct> ->
            adapter.products = products
        }

        // Shows the loading dialog with an empty message while loading, and dismisses it when
        // loading ends.
        checkoutViewModel.isLoading().observe(viewLifecycleOwner) { isLoading: Boolean ->
            if (isLoading) {
                LottieLoadingDialog.showLoading(requireActivity(), "")
            } else {
                LottieLoadingDialog.dismissInstance()
            }
        }

        // consume() yields null once the event has been handled, so each event acts at most once,
        // even when LiveData redelivers it after a view is recreated. IdleState refreshes the
        // basket views; BasketError shows a message built from its throwable.
        checkoutViewModel.getEvents().observe(viewLifecycleOwner) { eventData ->
            val event = eventData.consume()
            if(event != null){
                if (event is IdleState) {
                    refreshBasketViews()
                } else if (event is BasketError) {
                    ActivityMessages.showMessage(
                            requireActivity(),
                            ErrorMessages.getErrorMessage(requireContext(), event.throwable)
                    )
                }

            }
        }
    }
    private fun setupServiceWare() {
        requireView().findViewById<ServiceWareView>(ViewIds.basket_service_ware).setListener(object : ServiceWareListener {
            override fun onProductSelected(serviceWareData: ServiceWareData) {
                checkoutViewModel
                        .onBasketChange(BasketAction.Add(serviceWareData.serviceWareProduct))
            }

            override fun onQuantityChanged(serviceWareData: ServiceWareData, quantity: Int) {
                checkoutViewModel
                        .onBasketChange(BasketAction.UpdateQuantity(serviceWareData.serviceWareBasketProduct!!, quantity))
            }

            override fun onProductRemoved(serviceWareData: ServiceWareData) {
                checkoutViewModel
                        .onBasketChange(BasketAction.Remove(serviceWareData.serviceWareBasketProduct!!))
            }
        })
        // A null focused product hides the service ware view and returns before bind, so bind only
        // ever gets a non-null value.
        checkoutViewModel.getFocusedProduct().observe(viewLifecycleOwner) { serviceWareData ->
            requireView().findViewById<ServiceWareView>(ViewIds.basket_service_ware).fadeToggle(serviceWareData != null)
            requireView().findViewById<ServiceWareView>(ViewIds.basket_service_ware).bind(serviceWareData ?: return@observe)
        }
    }

    /**
     * Works out which mode the user may switch to. CURBSIDE offers PICKUP, and PICKUP offers
     * CURBSIDE. Any other mode, such as delivery, leaves the value null, so no switch option is
     * set.
     */
    private fun updateOrderDetails() {
        var deliveryMode: DeliveryModeType? = null
        when (presenter.deliveryType.apiMode) {
            DeliveryModeType.CURBSIDE -> deliveryMode = DeliveryModeType.PICKUP
            DeliveryModeType.PICKUP -> deliveryMode = DeliveryModeType.CURBSIDE
            else -> {
            }
        }
        requireView().findViewById<BasketConnectedOrderDetailsView>(ViewIds.basket_view_order_details).refreshBasket()

        // A switch to CURBSIDE is offered only when the store reports curbside support. A switch
        // to PICKUP is always offered.
        if ((presenter.basket?.store?.isSupportsCurbside == true && deliveryMode == DeliveryModeType.CURBSIDE) //for pickup orders, switch to curbside if curbside is available on this store
                || deliveryMode == DeliveryModeType.PICKUP) {         //for curbside orders, always let them switch to pickup even if instore pickup is not supported
            requireView().findViewById<BasketConnectedOrderDetailsView>(ViewIds.basket_view_order_details).setSwitchTo(deliveryMode) { orderMethod: DeliveryMode -> presenter.changeDeliveryMode(orderMethod) };
        }
    }

    /**
     * Does nothing when the presenter has no basket. The second argument is true when at least one
     * reward has been applied.
     */
    private fun updatePromoCode() {
        presenter.basket?.let { basket ->
            requireView().findViewById<PromoCodeInputView>(ViewIds.basket_promo_code).showCouponCode(basket.coupon?.couponCode, basket.appliedRewards!!.size > 0);
        }
    }

    /**
     * The positive button navigates along the basket action. The negative button only closes the
     * dialog.
     */
    override fun showInvalidTimeAlert() {
        AlertDialogs.showConfirmDialog(requireActivity(), getString(R.string.basket_invalid_time_alert_title),
                getString(R.string.basket_invalid_time_alert_message),
                getString(R.string.basket_invalid_time_alert_positive_cta),
                { dialog: DialogInterface?, which: Int -> findNavController().navigate(BasketDirections.getBasketAction()) },
                getString(R.string.basket_invalid_time_alert_negative_cta),
                { _, _ -> },
                true)
    }

    override fun showProducts(products: List<MenuItem2>) {
        requireView().findViewById<RecommendationsView>(ViewIds.basket_recommended_products).setData(products)
    }

    /**
     * The animated dismissal calls hideLoadingDialog when it finishes, then navigation to checkout
     * proceeds.
     */
    override fun openCheckout() {
        LottieLoadingDialog.dismissAnimated(this::hideLoadingDialog)
        findNavController().navigate(R.id.nav_checkout)
    }

    fun hideLoadingDialog() {
        LottieLoadingDialog.dismissInstance()
    }

    /**
     * Order details, totals and promo code are refreshed in that order, all from the presenter's
     * current basket.
     */
    override fun refreshBasketViews() {
        updateOrderDetails()
        presenter.updateTotals()
        updatePromoCode()
    }

    /**
     * The presenter must be created before loadLoyaltyRewards and before onViewCreated, since
     * setupViews uses it. The helper observes this fragment's lifecycle to apply a text title and
     * a close icon.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = BasketPresenter(this)
        lifecycle.addObserver(DashboardConfigFragmentHelper(this, DashboardConfig(DashboardConfig.TitleType.TEXT, getString(R.string.basketTitle),
                DashboardConfig.NavigationIconType.CLOSE, getString(R.string.view_info_accessibility_back_to_our_menu),
                false, false)))
        presenter.loadLoyaltyRewards()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_basket, container, false)
    }

    /**
     * Restores the special requests text from the companion, so text typed before leaving the
     * screen reappears when it returns.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextInputEditText>(ViewIds.basket_special_requests).setText(savedInstructions)
    }

    /**
     * Attaching in onStart and detaching in onStop limits presenter callbacks to the time the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    /**
     * Views and listeners are wired before the observers, so the first emitted values land on
     * views that are already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeBasketState()

        checkoutViewModel.getBasketProducts().observe(viewLifecycleOwner) { products: List<BasketProduct> ->
            adapter.products = products
        }
    }

    override fun openCurbsideVehicleForm() {
        // Passes true as the flag argument to the basket action.
        findNavController().navigate(BasketDirections.getBasketActionWithFlag(true))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by every BasketFragment instance for the life of the process, until
         * clearInstructions resets it to empty.
         */
        var savedInstructions: String = ""

        fun clearInstructions() {
            savedInstructions = ""
        }
    }
}
