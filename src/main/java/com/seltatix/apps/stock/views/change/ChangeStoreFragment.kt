/*
 * Lets the user switch the basket's store and fulfillment mode, with pickup and delivery choices
 * handled by swappable child fragments. When the view is created, the child fragment is chosen to
 * match the basket's current delivery mode, and later tab selections replace it. The child
 * fragments report a choice back through the host callbacks. Each callback builds an UpdateData
 * and runs the basket update on the io scheduler, showing a loading dialog until it finishes. The
 * screen then pops back on success or shows the error on failure, and pending update subscriptions
 * are cleared in onDestroy.
 */
package com.seltatix.apps.stock.views.change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.tabs.TabLayout
import com.olo.bubbas33.R
import app.order.FulfillmentType
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.ParcelDeliveryAddress
import com.seltatix.DrabeLioCoreSDK.Models.Store
import app.drabelio.manager.BasketManager
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.utils.BasketUpdater as BasketCreator
import com.seltatix.apps.stock.views.home.order.PickupFragment
import com.seltatix.apps.stock.views.home.order.delivery.AppDeliveryFragment as DeliveryFragment
import com.seltatix.apps.stock.views.home.order.delivery.DeliveryHost
import com.seltatix.apps.stock.views.store.OrderHost
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.drabelio.core.api.Restaurant
import com.seltatix.drabelio.feature.delivery.address.selection.fragment.DeliveryFragmentHost
import rx.schedulers.Schedulers

class ChangeStoreFragment : Fragment(), DeliveryFragmentHost, OrderHost, DeliveryHost {
    /**
     * Collects every basket update subscription so onDestroy can unsubscribe them all in one call.
     */
    private val subscriptions = rx.subscriptions.CompositeSubscription()

    /**
     * Bundles the three values updateBasket hands to BasketCreator; deliveryAddress is null when
     * an order is started through startOrder.
     */
    data class UpdateData(
            val store: Store,
            val deliveryMode: FulfillmentType,
            val deliveryAddress: ParcelDeliveryAddress?
    )

    private fun addSubscription(subscription: rx.Subscription) {
        subscriptions.add(subscription)
    }

    /**
     * Maps the basket's mode to a tab index that showDeliveryModeFragment understands: DELIVERY
     * gives 1, and every other mode type, pickup included, gives 0.
     */
    private fun getDeliveryModePosition(): Int {
        return when (getBasket().getDeliveryMode().apiMode) {
            DeliveryModeType.DELIVERY -> 1
            else -> 0
        }
    }

    private fun navigateBack() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }

    private fun handleError(throwable: Throwable) {
        timber.log.Timber.e(throwable, "handleError")
        AppUtils.showThrowable(requireActivity(), throwable)
    }

    private fun restoreTabSelection() {
        val position = getDeliveryModePosition()
        // The child fragment is swapped in before the tab is selected, so the content and the tab
        // agree even though no listener is attached yet.
        showDeliveryModeFragment(position)

        // Select the tab on the TabLayout
        val tab = selectStoreDeliveryModeView.tabLayout.getTabAt(position)
        selectStoreDeliveryModeView.tabLayout.selectTab(tab)
    }

    private fun replaceChildFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, at the cost of the transaction possibly not surviving a restore.
        childFragmentManager.beginTransaction()
                .replace(R.id.selectStoreFragmentChildFragmentPlaceholder, fragment)
                .commitAllowingStateLoss()
    }

    private fun showDeliveryModeFragment(position: Int) {
        // Only positions 0 and 1 replace the child; any other value leaves the current child in
        // place but is still passed to setSelected.
        when (position) {
            0 -> replaceChildFragment(PickupFragment.create())
            1 -> replaceChildFragment(DeliveryFragment())
        }
        selectStoreDeliveryModeView.setSelected(position)
    }

    private fun updateBasket(updateData: UpdateData) {
        // doOnSubscribe shows the dialog as soon as the chain is subscribed, and doAfterTerminate
        // dismisses it after either navigateBack or handleError has run, so both outcomes close
        // the dialog.
        val subscription = BasketCreator.updateBasket(getBasket(),
                updateData.store,
                updateData.deliveryMode,
                updateData.deliveryAddress)
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(rx.functions.Action1<rx.Subscription> {
                    LottieLoadingDialog.showLoading(requireActivity(), getString(R.string.pleaseWait))
                })
                .doAfterTerminate(HideLoadingAction)
                .subscribe(rx.functions.Action0 { navigateBack() },
                        rx.functions.Action1<Throwable> { handleError(it) })

        // Registering the subscription lets onDestroy cancel an update that is still running.
        addSubscription(subscription)
    }

    override fun onStoreChosen(store: Restaurant, deliveryAddress: DeliveryLocation) {
        // A store picked from the delivery flow is always saved as Dispatch, with the chosen
        // location wrapped in a ParcelDeliveryAddress.
        updateBasket(UpdateData(store as Store,
                FulfillmentType.Dispatch,
                ParcelDeliveryAddress(deliveryAddress)))
    }

    override fun selectPlace(selectedPlace: Place?) {
        TODO("not implemented")
    }

    override fun startOrder(store: Restaurant, deliveryMode: DeliveryMode) {
        val selectedStore = store as Store
        // The host's DeliveryMode is converted with FulfillmentType.fromDeliveryMode, and no
        // address is passed for this path.
        val fulfillmentType = FulfillmentType.fromDeliveryMode(deliveryMode)
        updateBasket(UpdateData(selectedStore, fulfillmentType, null))
    }

    override fun getDeliveryAddress(): DeliveryLocation? {
        return getBasket().getDeliveryAddress()
    }

    fun getBasket(): Basket {
        // Reads the shared BasketManager basket on every call instead of caching it, so every
        // caller sees the manager's current basket.
        return BasketManager.getInstance().basket
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_store, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // restoreTabSelection runs before the listener below is added, so its selectTab call does
        // not trigger a second showDeliveryModeFragment.
        restoreTabSelection()

        selectStoreDeliveryModeView.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, the pickup fragment.
                showDeliveryModeFragment(tab?.position ?: 0)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        // The tab strip is hidden after setup; the child fragment picked from the basket's mode
        // stays visible.
        selectStoreDeliveryModeView.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A single shared Action0 used by doAfterTerminate to dismiss the loading dialog.
     */
    private object HideLoadingAction : rx.functions.Action0 {
        override fun call() {
            LottieLoadingDialog.dismissInstance()
        }
    }
}

// Views of fragment_change_store, looked up by id.
private val ChangeStoreFragment.selectStoreDeliveryModeView: com.seltatix.apps.stock.widgets.SelectStoreDeliveryModeView
    get() = requireView().findViewById(R.id.selectStoreDeliveryModeView)
