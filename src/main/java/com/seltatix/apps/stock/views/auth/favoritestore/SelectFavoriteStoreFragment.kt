/*
 * Sets up the shared store-search screen as a favorite-store picker. It offers only the nearby
 * tab, takes its data from application-wide repositories, and plugs in FavoriteStoreAdapter, whose
 * button tap is forwarded to the nearest SelectStoreHost parent. The unsupported actions,
 * resetting and toggling favorites, go to callbacks that throw. After the base view is created,
 * onViewCreated hides the tab strip, shows a header and locks the app bar against dragging.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchViewIds
import com.seltatix.apps.stock.utils.parentAs
import com.seltatix.apps.stock.views.store.SearchCallbacks
import com.seltatix.apps.stock.views.store.StoreDeliveryListener
import com.seltatix.apps.stock.views.store.StoreSearchDataSource
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.feature.store.search.fragment.BaseStoreSearchFragment
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchAdapter
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks as StoreSearchAnalytics
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchEvents
import com.seltatix.drabelio.feature.store.search.fragment.storetype.StoreType
import com.olo.bubbas33.R

class SelectFavoriteStoreFragment : BaseStoreSearchFragment() {
    /**
     * Any call from the base search code to reset or to change a favorite fails at once with
     * IllegalStateException.
     */
    class UnavailableStoreCallbacks : StoreSearchEvents {
        override fun onReset() {
            throw IllegalStateException("Should not be available within SelectFavoriteStoreFragment")
        }

        override fun onStoreFavoriteChanged(store: Store, isFavorite: Boolean) {
            throw IllegalStateException("Should not be available within SelectFavoriteStoreFragment")
        }
    }
    private val searchState: StoreSearchAnalytics = SearchCallbacks()
    private val unavailableCallbacks: StoreSearchEvents = createUnavailableCallbacks()
    /**
     * This is built when the fragment is instantiated, so the application component must already
     * be available then.
     */
    private val storeSearchApi: StoreSearchApi = StoreSearchDataSource(
            DrabeLioApplication.getAppComponent().basketRepository,
            DrabeLioApplication.getAppComponent().storeRepository,
            DrabeLioApplication.getAppComponent().userRepositoryRx,
            DrabeLioApplication.getAppComponent().favoriteStoreRepository,
    )

    private fun createUnavailableCallbacks(): StoreSearchEvents = UnavailableStoreCallbacks()

    override fun getAnalytics(): StoreSearchAnalytics = searchState

    override fun getStoreRepository(): StoreSearchApi = storeSearchApi

    override fun getStoreActions(): StoreSearchEvents = unavailableCallbacks

    /**
     * A single NearBy entry is what makes onViewCreated hide the tab strip.
     */
    override fun getTabs(): List<LabelResourceProvider> = mutableListOf(StoreType.NearBy)

    override fun getDeliveryMode(): DeliveryMode {
        return orderDeliveryModeArgument
    }

    /**
     * Always true, so the tooltip is treated as already shown.
     */
    override fun hasShownTooltip(): Boolean {
        return true
    }

    /**
     * Each tap looks up the host at the moment it happens. With no SelectStoreHost parent, the tap
     * throws rather than being silently ignored.
     */
    override fun createAdapter(activity: Activity, storeSearchApi: StoreSearchApi, hostStateApi: StoreSearchCallbacks, stores: List<Store>)
            : StoreSearchAdapter = FavoriteStoreAdapter(activity, storeSearchApi, hostStateApi, stores, StoreDeliveryListener.NoopStoreDeliveryListener) { store ->
        parentAs(SelectStoreHost::class.java)?.onStoreSelected(store)
                ?: throw IllegalStateException("SelectStoreHost as parent required.")
    }

    override fun configurePlaceFilters() {
        autocompleteFragment.apply {
            // Limits place results to these five fields and to geocode-type results.
            setPlaceFields(listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS,
                    Place.Field.VIEWPORT
            ))
            setCountry("")
            setTypeFilter(TypeFilter.GEOCODE)
        }
    }

    /**
     * Refusing every drag stops touch drags on the app bar itself from collapsing or expanding it.
     */
    class DragDisabledCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    private fun disableAppBarDrag() {
        val layout: AppBarLayout = requireView().findViewById(ViewIds.appBar)
        // The cast assumes the app bar sits directly in a CoordinatorLayout. The behavior is
        // replaced outright, and any earlier one is discarded.
        val params = layout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(DragDisabledCallback())
        params.behavior = behavior
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout: AppBarLayout = requireView().findViewById(ViewIds.appBar)
        layout.touchscreenBlocksFocus = false
        // hide tabs, and label it as "NearBy" stores.
        if (tabs.size == 1 && tabs[0] == StoreType.NearBy) {
            requireView().findViewById<TabLayout>(StoreSearchViewIds.tabLayout).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.storeTabLayoutTitle).visibility = View.VISIBLE
        }
        val textView: DrabeLioTextView = requireView().findViewById(ViewIds.headerTxt)
        textView.text = getString(R.string.select_favorite_store_header_text)
        // Runs after super.onViewCreated so the app bar exists; a new behavior is installed each
        // time the view is created.
        disableAppBarDrag()
    }
}
