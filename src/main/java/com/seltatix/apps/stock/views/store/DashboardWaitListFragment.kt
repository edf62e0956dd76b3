/*
 * Shows a store search whose store picks lead to a waitlist check instead of an order. It builds a
 * search data source from the app component's repositories, wrapping the store repository in
 * WaitlistStoreRepository, and gives it, the store callbacks and the analytics listener to the
 * base fragment through the getter overrides. When the adapter reports a delivery choice,
 * joinWaitlist shows a loading dialog and asks the waitlist repository on the IO dispatcher
 * whether that store supports a waitlist. It then either navigates to the waitlist screen or shows
 * an error, and dismisses the dialog in every case. On view creation it hides the tab strip for a
 * single nearby tab, sets the header and keeps the map hidden behind a show-map button.
 */
package com.seltatix.apps.stock.views.store

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.NavGraphDirections
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchViewIds
import com.seltatix.apps.stock.delivery.DefaultDeliveryMode
import com.seltatix.apps.stock.sync.TooltipManager
import com.seltatix.apps.stock.sync.TooltipType
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AuthSource
import com.seltatix.apps.stock.views.dashboard.DefaultDashboardConfigHelper
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.common.ChainedException
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.feature.store.search.fragment.BaseStoreSearchFragment
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchAdapter
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks as StoreSearchAnalytics
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchEvents
import com.seltatix.drabelio.feature.store.search.fragment.storetype.StoreType
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.parceler.Parcels

class DashboardWaitListFragment(

) : BaseStoreSearchFragment() {
    /**
     * These three fields are built when the fragment is constructed, before onCreate, so the app
     * component must already be reachable at that point.
     */
    private val storeSearchListener: StoreSearchAnalytics = SearchCallbacks()
    private val storeSearchCallbacks: StoreSearchEvents = createStoreSearchCallbacks()
    private val storeSearchApi: StoreSearchApi = StoreSearchDataSource(
        DrabeLioApplication.getAppComponent().basketRepository,
        WaitlistStoreRepository(DrabeLioApplication.getAppComponent().storeRepository),
        DrabeLioApplication.getAppComponent().userRepositoryRx,
        DrabeLioApplication.getAppComponent().favoriteStoreRepository
    )

    /**
     * Only the store number is used; the check result's supportsWaitlist flag picks between
     * navigating and showing the error.
     */
    private fun joinWaitlist(storeNumber: String) {
        // The coroutine is bound to the fragment's lifecycle, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            LottieLoadingDialog.showLoading(requireActivity(), "")
            try {
                // Any exception thrown by the repository call ends up in onFailure instead of
                // escaping the coroutine.
                runCatching {
                    // The repository call runs on the IO dispatcher; the result comes back to the
                    // main thread, where the navigation and dialogs below run.
                    withContext(Dispatchers.IO) {
                        val waitlistRepository = DrabeLioApplication.getAppComponent().waitlistRepository
                        val isValid = waitlistRepository.checkWaitlistSupport(storeNumber)
                        isValid
                    }
                }.onSuccess { isValid ->
                    try {
                        // For example, if the check for store "123" reports supportsWaitlist as
                        // true, the user goes to the waitlist screen for "123"; otherwise the
                        // unsupported message is shown.
                        if (isValid.supportsWaitlist) {
                            val directions = WaitListDirections.actionToWaitlist(storeNumber)
                            this@DashboardWaitListFragment.findNavController().navigate(directions)
                        }
                        else {
                            AppUtils.showError(
                                requireActivity(),
                                getString(R.string.join_wait_list_doesnt_support)
                            )
                        }
                    }
                    catch (e: Throwable) {
                        // A failure while navigating or while showing the message is logged and
                        // answered with the same unsupported message.
                        timber.log.Timber.tag("WaitlistStoreHomeFrag").e(ChainedException(e))
                        AppUtils.showError(
                            requireActivity(),
                            getString(R.string.join_wait_list_doesnt_support)
                        )
                    }
                }.onFailure {
                        // A failed check shows the same message as a store without waitlist
                        // support, so the user sees no difference between the two cases.
                        timber.log.Timber.tag("WaitlistStoreHomeFrag").e(ChainedException(it))
                        AppUtils.showError(
                            requireActivity(),
                            getString(R.string.join_wait_list_doesnt_support)
                        )
                }
            } finally {
                // Runs after success, failure or cancellation, so the loading dialog never stays
                // on screen.
                LottieLoadingDialog.dismissInstance()
            }
        }
    }

    /**
     * A favourite change opens the store details screen with the store wrapped by Parcels; a reset
     * starts the login activity, and it is skipped when the fragment has no activity.
     */
    private fun createStoreSearchCallbacks() = object : StoreSearchEvents {
        override fun onStoreFavoriteChanged(store: Store, isFavourite: Boolean) {
            val storeDetailsAction = NavGraphDirections.actionGlobalStoreDetails(Parcels.wrap(store))
            this@DashboardWaitListFragment.findNavController().navigate(storeDetailsAction)
        }

        override fun onReset() {
            activity?.let { AppLogInActivity.start(it, AuthSource.DASHBOARD) }
        }
    }

    /**
     * The map starts hidden and a show-map container is displayed in its place; tapping the button
     * swaps the two and locks the app bar.
     */
    private fun setupShowMapButton() {
        // Hide map initially
        requireView().findViewById<ConstraintLayout>(ViewIds.map).visibility = View.GONE

        // Show the custom "Show Map" button
        val showMapBtn = requireView().findViewById<TextView>(ViewIds.showMapBtn)
        requireView().findViewById<ConstraintLayout>(ViewIds.showMapContainer).visibility = View.VISIBLE

        // Handle button click to reveal the map
        showMapBtn.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(ViewIds.showMapContainer).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.map).visibility = View.VISIBLE
            // Once the map is visible, the app bar can no longer be dragged, so drag gestures go
            // to the map.
            lockAppBarScroll()
        }

        // The tooltip is anchored to the show-map button.
        TooltipManager.show(showMapBtn, TooltipType.ShowMap)
    }

    /**
     * Returning false from canDrag stops the user from scrolling the app bar by dragging the bar
     * itself.
     */
    private class AppBarDragDisabler :
        AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            // Prevent dragging AppBarLayout
            return false
        }
    }


    private fun lockAppBarScroll() {
        val appBar = requireView().findViewById<AppBarLayout>(ViewIds.appBar)

        // The cast assumes the app bar sits directly in a CoordinatorLayout; any other parent
        // makes it throw ClassCastException.
        val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
        // A new behavior replaces whatever behavior the app bar had, and its drag callback refuses
        // every drag.
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(AppBarDragDisabler())
        params.behavior = behavior
    }

    /**
     * Place results carry the ID, name, coordinates, address and viewport, and the GEOCODE filter
     * limits predictions to geographic results.
     */
    protected override fun configurePlaceFilters() {
        autocompleteFragment.setPlaceFields(
            listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.VIEWPORT)
        )
        autocompleteFragment.setCountry("")
        autocompleteFragment.setTypeFilter(TypeFilter.GEOCODE)
    }

    /**
     * Wraps the start-order adapter, but the delivery mode the user picks is dropped and only the
     * store number goes to joinWaitlist.
     */
    override fun createAdapter(
        activity: Activity,
        storeSearchApi: StoreSearchApi,
        hostStateApi: StoreSearchCallbacks,
        stores: List<Store>
    ): StoreSearchAdapter = StartOrderStoreSearchAdapter(activity, storeSearchApi, hostStateApi, stores,
        startOrderApi = object : StoreDeliveryListener {
            override fun onDeliveryTypeSelected(store: Store, deliveryType: DeliveryMode) {
                joinWaitlist(store.storeNumber)
            }
        })

    override fun getOrderDeliveryModeArgument(): DeliveryMode = DefaultDeliveryMode

    /**
     * Both methods return DefaultDeliveryMode, because this one just delegates to the argument
     * getter.
     */
    override fun getDeliveryMode(): DeliveryMode = getOrderDeliveryModeArgument()

    /**
     * Returns a single NearBy tab, which is the case that makes onViewCreated hide the tab layout
     * and show the title instead.
     */
    override fun getTabs(): List<LabelResourceProvider> =
        listOf(StoreType.NearBy).toMutableList()

    override fun getStoreRepository() = storeSearchApi
    override fun getStoreActions() = storeSearchCallbacks
    override fun getAnalytics() = storeSearchListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config helper is added as an observer here, so it follows the fragment's lifecycle
        // from creation onward.
        lifecycle.addObserver(DefaultDashboardConfigHelper(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off touchscreenBlocksFocus so views inside the app bar can take focus on a
        // touchscreen.
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).setTouchscreenBlocksFocus(false)
        if (getTabs().size == 1 && getTabs()[0] == StoreType.NearBy) {
            requireView().findViewById<TabLayout>(StoreSearchViewIds.tabLayout).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.storeTabLayoutTitle).visibility =
                View.VISIBLE
        }
        requireView().findViewById<DrabeLioTextView>(ViewIds.headerTxt).apply {
            text = getString(R.string.dashboard_waitlist_header_txt)
        }

        setupShowMapButton()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Tells the base fragment its tooltip has already been shown; this fragment's own show-map
     * tooltip is shown in setupShowMapButton.
     */
    override fun hasShownTooltip(): Boolean = true
}
