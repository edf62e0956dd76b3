/*
 * Builds an abstract store-search screen that supplies app-specific parts to
 * BaseStoreSearchFragment: a data source, event handlers, a tab list, Places filters and an
 * adapter whose order buttons forward to the parent OrderHost. When its view is created, it sets
 * the header and hides the map behind a show-map button. It also hides the tab strip when NearBy
 * is the only tab and registers an adapter observer. After each adapter change, that observer
 * schedules a pass over the fully visible rows that shows at most one tooltip, and it unregisters
 * itself once a tooltip has appeared. The delivery mode comes from the fragment arguments and
 * falls back to pickup.
 */
package com.seltatix.apps.stock.views.store

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.seltatix.apps.stock.utils.parentAs
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AuthSource
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.drabelio.feature.store.search.fragment.BaseStoreSearchFragment
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks as HostStateApi
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchAdapter
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchEvents
import com.seltatix.drabelio.feature.store.search.fragment.storetype.StoreType
import org.parceler.Parcels

abstract class StoreListFragment : BaseStoreSearchFragment() {
    private val callbacks: StoreSearchCallbacks = SearchCallbacks()
    /**
     * The listener is created during construction but reads the activity and the nav controller
     * only when its methods are called.
     */
    private val storeSearchListener: StoreSearchEvents =
        createStoreSearchListener()

    /**
     * The data source is built once per fragment from four repositories of the application
     * component, and getTabs also asks it whether the user is signed in.
     */
    private val storeSearchApi: StoreSearchApi =
        StoreSearchDataSource(
            DrabeLioApplication.getAppComponent().basketRepository,
            DrabeLioApplication.getAppComponent().storeRepository,
            DrabeLioApplication.getAppComponent().userRepositoryRx,
            DrabeLioApplication.getAppComponent().favoriteStoreRepository
        )

    // Shows the first pending tooltip among the visible store rows
    private fun hasTipVisible(): Boolean {
        val recyclerView = this.requireView().findViewById<RecyclerView>(StoreSearchViewIds.storeList)
        val manager = recyclerView.layoutManager as LinearLayoutManager

        // Only rows that are completely on screen are checked, so a partly visible row never gets
        // a tooltip.
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()

        for (i in first..last) {
            val holder = this.requireView().findViewById<RecyclerView>(StoreSearchViewIds.storeList)
                .findViewHolderForAdapterPosition(i) as? StoreItemViewHolder ?: continue
            // The loop stops at the first row that shows a tooltip, so one pass shows at most one.
            if (holder.showTooltipIfNeeded()) {
                return true
            }
        }
        return false
    }

    // Stops the app bar from being dragged by touch
    private fun applyAppBarLockBehavior() {
        val appBar = requireView().findViewById<AppBarLayout>(ViewIds.appBar)
        val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
        // This installs a fresh Behavior whose drag callback always refuses, so touch drags on the
        // bar itself don't move it; it runs when the map is revealed.
        params.behavior = AppBarLayout.Behavior().apply {
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout) = false
            })
        }
    }

    private fun createStoreSearchListener() = object : StoreSearchEvents {
        override fun onReset() {
            // Reset opens login tagged with the dashboard source, and nothing happens when the
            // fragment has no activity.
            activity?.let {
                AppLogInActivity.start(it, AuthSource.DASHBOARD)
            }
        }

        override fun onStoreFavoriteChanged(
            store: Store,
            isFavorite: Boolean
        ) {
            // A favourite change opens the store details screen with the store wrapped by
            // Parceler.
            this@StoreListFragment.findNavController()
                .navigate(NavGraphDirections.actionGlobalStoreDetails(Parcels.wrap(store)))
        }
    }

    private fun setupShowMapButton() {
        // The map starts hidden behind the show-map container, and a tap swaps the two and locks
        // the app bar.
        requireView().findViewById<ConstraintLayout>(ViewIds.map).visibility = View.GONE

        requireView().findViewById<ConstraintLayout>(ViewIds.showMapContainer).visibility = View.VISIBLE

        requireView().findViewById<TextView>(ViewIds.showMapBtn).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(ViewIds.showMapContainer).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.map).visibility = View.VISIBLE
            applyAppBarLockBehavior()
        }

        // The show-map tooltip is requested every time this setup runs, and TooltipManager's
        // return value is ignored.
        TooltipManager.show(requireView().findViewById<TextView>(ViewIds.showMapBtn), TooltipType.ShowMap)
    }

    private fun observeAdapterChanges() {
        // This runs on each onViewCreated, so each new view registers its own observer.
        adapter.registerAdapterDataObserver(StoreListObserver(this))
    }

    override fun configurePlaceFilters() {
        // Place results carry only these five fields, and the GEOCODE filter limits autocomplete
        // to geocoding results.
        val fields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS,
            Place.Field.VIEWPORT
        )
        autocompleteFragment.setPlaceFields(fields)
        autocompleteFragment.setCountry("")

        autocompleteFragment.setTypeFilter(TypeFilter.GEOCODE)
    }

    override fun createAdapter(
        activity: Activity,
        storeSearchApi: StoreSearchApi,
        hostStateApi: HostStateApi,
        stores: List<Store>
    ): StoreSearchAdapter = StartOrderStoreSearchAdapter(
        activity,
        storeSearchApi,
        hostStateApi,
        stores,
        object : StoreDeliveryListener {
            override fun onDeliveryTypeSelected(
                store: Store,
                deliveryType: DeliveryMode
            ) {
                // orderHost is resolved on each tap, so a missing OrderHost parent throws here
                // rather than when the adapter is created.
                orderHost.startOrder(store, deliveryType)
            }
        }
    )

    override fun getAnalytics(): StoreSearchCallbacks
        = callbacks
    override fun getStoreRepository(): StoreSearchApi
        = storeSearchApi
    override fun getStoreActions(): StoreSearchEvents
        = storeSearchListener

    override fun getTabs(): MutableList<LabelResourceProvider?>
        {
            // For example, the default mode gives only NearBy, and any other mode gives NearBy,
            // Recent and Favorite for a signed-in user but only NearBy otherwise.
            return if (orderDeliveryModeArgument == DefaultDeliveryMode) {
                mutableListOf(StoreType.NearBy)
            } else {
                if (storeSearchApi.getSearchConfig().isUserSignedIn()) {
                    mutableListOf(StoreType.NearBy, StoreType.Recent, StoreType.Favorite)
                } else {
                    mutableListOf(StoreType.NearBy)
                }
            }
        }

    internal class StoreListObserver(private val fragment: StoreListFragment) :
        RecyclerView.AdapterDataObserver() {
        /**
         * This stays true until the observer unregisters, so a second posted task that also finds
         * a tooltip doesn't unregister it again, which RecyclerView would reject with an
         * exception.
         */
        var isPending = true
        override fun onChanged() {
            // The check is posted to run later on the UI thread, after the data change has reached
            // the list, and nothing is posted when the fragment has no view.
            fragment.view?.findViewById<RecyclerView>(StoreSearchViewIds.storeList)?.post(ObserverRemovalTask(this))
        }

        inner class ObserverRemovalTask(private val observer: StoreListObserver) : Runnable {
            override fun run() {
                fragment.activity?.let { activity ->
                    if (!activity.isFinishing) {

                        if (fragment.hasTipVisible()) {
                            if (observer.isPending) {
                                fragment.adapter.unregisterAdapterDataObserver(observer)
                            }
                            observer.isPending = false
                        }

                    }
                }
            }
        }
    }

    /**
     * The parent is looked up on every access, and an IllegalStateException is thrown when no
     * parent is an OrderHost.
     */
    open val orderHost: OrderHost
        get() = parentAs(OrderHost::class.java)
            ?: throw IllegalStateException("No parent as OrderHost")

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppBarLayout>(ViewIds.appBar).setTouchscreenBlocksFocus(false)

        view.findViewById<DrabeLioTextView>(ViewIds.headerTxt).text =
            getString(R.string.dashboard_order_header_txt)
        setupShowMapButton()
        // A single NearBy tab replaces the tab strip with a plain title.
        if (tabs.size == 1 && tabs.get(0) == StoreType.NearBy) {
            view.findViewById<TabLayout>(StoreSearchViewIds.tabLayout).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.storeTabLayoutTitle).visibility = View.VISIBLE
        }
        // This assignment runs after the earlier header text, so the location header is the one
        // that stays.
        view.findViewById<DrabeLioTextView>(ViewIds.headerTxt).text = getString(R.string.dashboard_location_header_txt)

        observeAdapterChanges()
    }

    override fun getDeliveryMode(): DeliveryMode
        = orderDeliveryModeArgument
    override fun getOrderDeliveryModeArgument(): DeliveryMode
        {
            // When there are no arguments or no value under DELIVERY_TYPE_KEY, the mode is PICKUP.
            val mode = arguments?.getSerializable("DELIVERY_TYPE_KEY") as DeliveryMode?
            return mode ?: DeliveryModeType.PICKUP
        }

    /**
     * Location is required in every case.
     */
    override fun isLocationRequired(): Boolean {
        return true
    }
}
