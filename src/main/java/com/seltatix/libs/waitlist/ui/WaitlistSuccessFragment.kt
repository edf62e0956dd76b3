/*
 * Shows the confirmation screen after joining a waitlist, built from the navigation result and a
 * store looked up by that result's store reference. onCreate loads the store and sets up the
 * dashboard title and close icon. onViewCreated fills the text views, wires the call and
 * directions buttons, and then subscribes to location updates. Each location that arrives is
 * stored and used to show the store's distance in miles, and the subscription is cleared when the
 * view is destroyed.
 */
package com.seltatix.libs.waitlist.ui

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.DateUtility
import com.seltatix.drabelio.android.common.utils.PhoneUtils
import com.seltatix.drabelio.android.location.LocationBounds2
import com.seltatix.drabelio.core.api.repository.Repository
import com.seltatix.drabelio.core.api.values.DataOrigin as FetchMode
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import app.store.cache.StoreByNumberCriteria as StoreRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger
import rx.subscriptions.CompositeSubscription

@AndroidEntryPoint
class WaitlistSuccessFragment : Hilt_WaitlistSuccessFragment() {
    /**
     * Set once in onCreate and may be null; then the call button shows the invalid-number dialog
     * and the directions button does nothing.
     */
    private var store: Store? = null

    @Inject
    lateinit var storeRepository: Repository<Store>
    /**
     * Latest fix from the location stream; metersToLocation reads it, so it must be assigned
     * before setMilesAway runs, as setUserLocation does.
     */
    private var userLocation: Location? = null
    /**
     * Holds the location subscription so onDestroyView can clear it, which stops updates from
     * reaching a view that no longer exists.
     */
    private val subscriptions = CompositeSubscription()
    private val args: WaitlistSuccessFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the cache only, so the store is null if it was never cached. Everything below
        // reads it through `?.`, and the distance code returns early without it.
        store =
            storeRepository.fetch(StoreRequest(args.result.storeRef), FetchMode.CACHE).firstOrNull()

        lifecycle.addObserver(
            DashboardConfigFragmentHelper(
                this, DashboardConfig(
                    DashboardConfig.TitleType.TEXT,
                    getString(R.string.join_wait_list_confirmation_fragment_title),
                    DashboardConfig.NavigationIconType.CLOSE,
                    hasBottomBar = false
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_waitlist_confirmation, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillInfo()
        // Location can arrive after this returns, and each emission recomputes the distance label.
        requestUserLocation()
    }

    private fun fillInfo() {
        val address = store?.address
        view!!.findViewById<TextView>(R.id.addressFirstLineText).text = store?.name
        view!!.findViewById<TextView>(R.id.addressSecondLineText).text = String.format(
            requireContext().getString(R.string.address_format),
            address?.street,
            address?.city,
            address?.zipCode
        )
        view!!.findViewById<TextView>(R.id.timeOrder).text =
            WaitlistUtil.formatWaitingTimeForConfirmationScreen(
                args.result.minWaitingTime,
                args.result.maxWaitingTime,
                requireContext()
            )
        view!!.findViewById<TextView>(R.id.confirmationNumber).text =
            getString(R.string.waitlist_confirmation_number, args.result.confirmationNumber)
        view!!.findViewById<TextView>(R.id.partySize).text =
            getString(R.string.party_size_count, args.result.partySize.toString())
        // Toggled by includeHighChair, so the high chair line appears only when the party asked
        // for one.
        view!!.findViewById<TextView>(R.id.includeHighChairText).fadeToggle(args.result.includeHighChair)

        view!!.findViewById<Button>(R.id.storeCallButton).setOnClickListener { makeCall(store?.phone) }

        view!!.findViewById<Button>(R.id.storeDirectionsButton).setOnClickListener {
            store?.let { showNavigationDirections(it) }

        }
    }

    private fun makeCall(phoneNumber: String?) {
        // A null or blank number, including the null from an uncached store, shows an alert
        // instead of dialing.
        if (!phoneNumber.isNullOrBlank()) PhoneUtils.dial(activity, phoneNumber) else AlertDialogs.show(
            activity,
            getString(R.string.waitlist_phoneUnableToCall),
            getString(R.string.waitlist_phoneInvalidNumber)
        )
    }

    /**
     * Returns miles despite the name: the meters from userLocation to the store divided by
     * metersPerMile, so 3218.68 m gives 2.0. It needs userLocation to be set first.
     */
    private fun metersToLocation(storeLocation: Location) =
        (userLocation!!.distanceTo(storeLocation) / metersPerMile)

    private fun requestUserLocation() {
        subscriptions.add(
            LocationBounds2.observeLocation(requireContext())
                .subscribe({ setUserLocation(it) }, { e -> Logger.error(e, "Location not found") })
        )
    }

    private fun setMilesAway() {
        // Without a cached store there are no coordinates, so the distance label is left
        // untouched.
        val store = this.store ?: return
        val storeLocation = Location("StoreLocation")
        storeLocation.latitude = store.latitude
        storeLocation.longitude = store.longitude

        val storeDistanceFromTheUser = metersToLocation(storeLocation)

        // An exact zero distance, such as identical coordinates, hides the label with INVISIBLE,
        // so it still keeps its space in the layout.
        if (storeDistanceFromTheUser != 0.0) {
            view!!.findViewById<TextView>(R.id.addressDistance).apply {
                text =
                    requireContext().getString(R.string.miles_away_format, storeDistanceFromTheUser)
                visibility = View.VISIBLE
            }
        } else view!!.findViewById<TextView>(R.id.addressDistance).visibility = View.INVISIBLE
    }

    private fun setUserLocation(userLocation: Location) {
        this.userLocation = userLocation
        setMilesAway()
    }

    private fun showNavigationDirections(store: Store) = DateUtility.openMap(
        activity, store.latitude,
        store.longitude, store.name
    )

    companion object {
        // Meters in one statute mile, used to convert Location.distanceTo results to miles.
        private const val metersPerMile = 1609.34
    }
}
