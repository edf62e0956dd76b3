/*
 * Shows the order confirmation screen after checkout and acts as the view half of
 * CheckoutSuccessPresenter. onCreate unwraps the Parceler-wrapped navigation arguments into one
 * Arguments holder, which the presenter can read back through getRecentOrder, getStore, getBasket
 * and getUser. When the layout exists, onViewCreated attaches the presenter and asks it to bind
 * content; the setter overrides below then fill in text, totals, products, favorite state, store
 * address and map. Location updates for the store distance live in a CompositeSubscription that is
 * cleared with the view, at the same point the presenter is detached.
 */
package com.seltatix.apps.stock.views.order.checkout.success

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import com.seltatix.apps.stock.views.order.checkout.signup.CheckoutSignUpFragment
import com.seltatix.apps.stock.views.order.checkout.signup.CheckoutSuccessItemAdapter
import com.seltatix.apps.stock.views.order.total.OrderTotalData
import com.seltatix.apps.stock.views.order.total.OrderTotalView
import com.seltatix.drabelio.android.common.dialogs.ProgressDialogHelper
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.MapUtils
import com.seltatix.drabelio.android.common.utils.PhoneUtils
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.android.location.LocationBounds2
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import org.parceler.Parcels
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CheckoutSuccessFragment : Fragment(), CheckoutSuccessView {
    /**
     * Created once per fragment instance, so it outlives view recreation; it gets this view again
     * on each onViewCreated and loses it in onDestroyView.
     */
    private val presenter = CheckoutSuccessPresenter()
    /**
     * Cleared rather than unsubscribed in onDestroyView, because a cleared CompositeSubscription
     * still accepts new subscriptions when the view is recreated.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Assigned in onCreate, so the getter overrides throw UninitializedPropertyAccessException if
     * they are called before then.
     */
    private lateinit var unwrappedArguments: Arguments

    /**
     * guestUser is null whenever the navigation arguments carry no guest user.
     */
    data class Arguments(
        val recentOrder: RecentOrder,
        val store: Store,
        val basket: Basket,
        val guestUser: CustomerProfile?
    )

    /**
     * The label is hidden first so no old distance shows while waiting; each location emission
     * reveals it with a newly formatted distance, and an error hides it again.
     */
    private fun updateDistance(store: Store) {
        requireView().findViewById<TextView>(ViewIds.addressDistance).visibility = View.GONE
        /**
         * Location work runs on the io scheduler, but results come back on the main thread because
         * they touch views.
         */
        subscriptions.add(LocationBounds2.observeLocation(requireContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requireView().findViewById<TextView>(ViewIds.addressDistance).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.addressDistance).text =
                    resources.getString(R.string.checkout_success_miles_away_format, store.milesToLocation(it))
            }, {
                requireView().findViewById<TextView>(ViewIds.addressDistance).visibility = View.GONE
            }))
    }

    private fun setupClickListeners() {
        // setView comes before bindContent so the presenter already holds this view when it starts
        // binding.
        presenter.setView(this)
        presenter.bindContent()
        requireView().findViewById<DrabeLioButton>(ViewIds.storeCallButton).setOnClickListener {
            presenter.callStore()
        }
        // The favorite title and the favorite icon share one action, so either tap saves the order
        // as a favorite.
        requireView().findViewById<DrabeLioTextView>(ViewIds.orderFavTitle).setOnClickListener {
            presenter.saveFavoriteOrder()
        }
        requireView().findViewById<ImageView>(ViewIds.orderFavIcon).setOnClickListener {
            presenter.saveFavoriteOrder()
        }
    }

    override fun showMissingFavorite() {
        val intent = AddFavoriteOrderActivity.createIntent(requireContext(), getBasket(), null)
        // 9012 must match the request code checked in onActivityResult, or the returned favorite
        // order is ignored.
        startActivityForResult(intent, 9012)
    }

    override fun getUser(): CustomerProfile? {
        return unwrappedArguments.guestUser
    }

    override fun showReorderOptions() {
        requireView().findViewById<FrameLayout>(ViewIds.signUpContainer).visibility = View.VISIBLE
        childFragmentManager.beginTransaction().apply {
            // Requires a guest user: if guestUser is null, the !! throws before the sign-up
            // fragment is created.
            replace(R.id.signUpContainer, CheckoutSignUpFragment.newInstance(getUser()!!, getRecentOrder().orderId))
            // commitNow adds the sign-up fragment synchronously, so it is in place as soon as this
            // method returns.
            commitNow()
        }
    }

    override fun getRecentOrder(): RecentOrder {
        return unwrappedArguments.recentOrder
    }

    override fun getStore(): Store {
        return unwrappedArguments.store
    }

    override fun getBasket(): Basket {
        return unwrappedArguments.basket
    }

    override fun setThanksMessage(message: String) {
        requireView().findViewById<TextView>(ViewIds.thanksMessageText).text = message
    }

    override fun setTotals(total: Double, subTotal: Double, tax: Double, tip: Double, deliveryFee: Double, discount: Double) {
        requireView().findViewById<OrderTotalView>(ViewIds.orderTotalView).apply {
            setData(
                OrderTotalData(
                    subtotal = subTotal,
                    tax = tax,
                    total = total,
                    tip = tip,
                    deliveryFee = deliveryFee
                )
            )
        }
    }

    override fun setProducts(basketProducts: List<BasketProduct>) {
        val adapter = CheckoutSuccessItemAdapter(basketProducts)
        requireView().findViewById<RecyclerView>(ViewIds.productsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            this.adapter = adapter
            // Nested scrolling is off so the list scrolls together with its parent instead of on
            // its own.
            isNestedScrollingEnabled = false
        }
    }

    override fun setFavorite(isFavorite: Boolean) {
    }

    override fun setOrderDetails(orderTitle: String, orderId: String, readyTime: String, orderTimeTitle: String, orderModeInstructions: String, orderTypeTitle: String) {
        // orderTitle goes into the same view as setThanksMessage, so whichever of the two runs
        // last sets the visible text.
        requireView().findViewById<TextView>(ViewIds.thanksMessageText).text = orderTitle
        requireView().findViewById<TextView>(ViewIds.orderNumberText).text = orderId
        requireView().findViewById<TextView>(ViewIds.readyTimeTextView).text = readyTime
        requireView().findViewById<TextView>(ViewIds.headsUpMessage).text = orderModeInstructions
        requireView().findViewById<TextView>(ViewIds.readyTimeTitle).text = orderTimeTitle
        requireView().findViewById<TextView>(ViewIds.addressDeliveryTypeFrom).text = orderTypeTitle
    }

    override fun showNoPhone() {
        AlertDialogs.showAlert(
            requireActivity(), getString(R.string.phoneUnableToCall), getString(R.string.phoneInvalidNumber)
        )
    }

    override fun makeCall(phone: String) {
        PhoneUtils.dial(requireActivity(), phone)
    }

    override fun showError(throwable: Throwable) {
        AppUtils.showThrowable(requireActivity(), throwable)
    }

    override fun showLoading() {
        ProgressDialogHelper.showDialog(requireActivity(), getString(R.string.pleaseWait))
    }

    override fun hideLoading() {
        ProgressDialogHelper.dismissDialog()
    }

    /**
     * Title and icon are faded together so the favorite control is either wholly usable or wholly
     * dimmed.
     */
    override fun setFavoriteEnabled(favoriteEnabled: Boolean) {
        requireView().findViewById<DrabeLioTextView>(ViewIds.orderFavTitle).fadeToggle(favoriteEnabled)
        requireView().findViewById<ImageView>(ViewIds.orderFavIcon).fadeToggle(favoriteEnabled)
    }

    override fun setFavoriteVisible(isFavorite: Boolean) {
        requireView().findViewById<DrabeLioTextView>(ViewIds.orderFavTitle).apply {
            // True shows the remove text with the filled icon; false shows the add text with the
            // empty icon.
            val addFavoriteTextResId = if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites
            setText(addFavoriteTextResId)
        }
        val addFavoriteIconId = if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_empty
        requireView().findViewById<ImageView>(ViewIds.orderFavIcon).setImageResource(addFavoriteIconId)
    }

    override fun startAnimation() {
        // Skipping when the activity is finishing avoids starting a fragment transaction on an
        // activity that is going away.
        if (requireActivity().isFinishing) {
            return
        }
        var mapFragment =
            childFragmentManager.findFragmentByTag("mapFragment") as? SupportMapFragment
        if (mapFragment == null) {
            mapFragment = SupportMapFragment()
            childFragmentManager.beginTransaction().apply {
                add(R.id.mapContainer, mapFragment, "mapFragment")
                commit()
            }
            // Runs the pending add at once, so the map fragment is attached before getMapAsync
            // registers the presenter as its callback.
            childFragmentManager.executePendingTransactions()
        }
        mapFragment.getMapAsync(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Soft input is adjusted for every returning result, not only for the favorite request.
        AppUtils.adjustSoftInput(requireActivity())

        when {
            requestCode == 9012 && resultCode == Activity.RESULT_OK -> {
                // If the extra is missing, favoriteOrder stays null and that null is still passed
                // to the presenter.
                val favoriteOrder = data?.getParcelableExtra<Parcelable>("favoriteOrder")?.let {
                    Parcels.unwrap<FavoriteOrder>(it)
                }
                presenter.setFavoriteOrder(favoriteOrder)
            }
        }
    }

    override fun setStore(store: Store?) {
        // Requires a non-null store; a null argument throws here before any view is updated.
        val address = store!!.address
        requireView().findViewById<TextView>(ViewIds.addressFirstLineText).text = address.street
        requireView().findViewById<TextView>(ViewIds.addressSecondLineText).text = getString(
            R.string.checkout_success_address_second_line_text, address.city, address.state, address.zipCode
        )
        updateDistance(store)
        requireView().findViewById<DrabeLioButton>(ViewIds.storeDirectionsButton).setOnClickListener {
            // The listener captures this store, so directions open for the store most recently
            // passed to setStore.
            MapUtils.openMap(requireActivity(), store.latitude, store.longitude, store.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation icon is a close button, and its content description is the close format
        // string filled with the order confirmation title.
        val dashboardConfig = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.order_confirmation),
            navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
            navigationIconContentDescription = String.format(getString(R.string.x_close_element_ada), getString(R.string.order_confirmation)),
        )
        // The helper is registered as a lifecycle observer, so it can apply the title and icon
        // configuration as the fragment moves through its lifecycle.
        lifecycle.addObserver(DashboardConfigFragmentHelper(fragment = this, dashboardConfig))
        // requireArguments throws if the fragment was created without an arguments bundle.
        val args = CheckoutSuccessFragmentArgs.fromBundle(requireArguments())

        val recentOrder = Parcels.unwrap<RecentOrder>(args.recentOrder)
        val store = Parcels.unwrap<Store>(args.store)
        val basket = Parcels.unwrap<Basket>(args.basket)
        // The guest user is optional, so it is unwrapped only when present, while the other three
        // arguments are always unwrapped.
        val guestUser = args.guestUser?.let { Parcels.unwrap<CustomerProfile>(it) }

        unwrappedArguments = Arguments(recentOrder, store, basket, guestUser)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_checkout_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only after the layout is inflated, because the presenter setup and listeners all
        // look up views through requireView.
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops location updates before the view is destroyed, so no callback runs requireView
        // after the view is gone.
        subscriptions.clear()
        // Detaching happens after the subscriptions are cleared and lets the presenter drop this
        // view until the next onViewCreated.
        presenter.detachView()
    }
}
