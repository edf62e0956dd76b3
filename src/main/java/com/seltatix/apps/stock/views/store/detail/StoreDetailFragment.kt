/*
 * Shows one store's detail screen. It unwraps the store from the navigation arguments, fills in
 * address and phone, today's and weekly pickup hours, distance from the user, favorite state and
 * events, and decides whether the order and waitlist buttons stay enabled. onViewCreated runs
 * these steps in a fixed order: every step reads the lateinit store, and later steps can only
 * disable buttons or overwrite text set by earlier ones. The user's location is read off the main
 * thread and stored in userLocation before the distance is drawn. Order requests go through an
 * activity-scoped view model whose events are routed to DashboardNavigator.
 */
package com.seltatix.apps.stock.views.store.detail

import android.location.Location
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Address
import com.seltatix.DrabeLioCoreSDK.Models.StartEndTime
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.views.dashboard.CheckoutViewModel
import com.seltatix.apps.stock.views.dashboard.DashboardNavigator
import com.seltatix.apps.stock.views.dashboard.TakeOutOrderInfo
import com.seltatix.apps.stock.views.store.SearchCallbacks
import com.seltatix.apps.stock.views.store.StoreSearchDataSource
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.utils.ErrorMessages
import com.seltatix.drabelio.android.common.utils.MapUtils
import com.seltatix.drabelio.android.common.utils.PhoneUtils
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.common.views.DrabeLioImageView
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.drabelio.android.location.LocationBounds2
import com.seltatix.drabelio.core.api.DeliveryModes
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import app.store.cache.drabeLioExtra
import org.parceler.Parcels
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreDetailFragment : Fragment() {
    private val navArgs: StoreDetailFragmentArgs by navArgs()
    /**
     * The owner is the activity, so this view model and its pending events outlive this fragment's
     * view and are the same instance for any other fragment of that activity asking the same way.
     */
    private val dashboardViewModel: CheckoutViewModel by viewModels({ requireActivity() })
    /**
     * Also activity-scoped, so loaded events are kept on the activity rather than on this
     * fragment.
     */
    private val storeEventsViewModel: EventsViewModel by viewModels({ requireActivity() })

    /**
     * Assigned only in loadStoreFromArgs at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var store: Store
    /**
     * Assigned only after a location is received in fetchUserLocation, and updateMilesAway is
     * called only after that assignment.
     */
    private lateinit var userLocation: Location
    /**
     * Assigned only when the store has a pickup schedule; otherwise it stays uninitialized.
     */
    private lateinit var hoursAdapter: StoreHoursAdapter

    private val searchHelper = SearchCallbacks()
    /**
     * Built when the fragment is constructed from the application component's repositories, and
     * used by toggleFavorite for the sign-in check and the favorite write.
     */
    private val favoriteHelper = StoreSearchDataSource(
        DrabeLioApplication.getAppComponent().basketRepository,
        DrabeLioApplication.getAppComponent().storeRepository,
        DrabeLioApplication.getAppComponent().userRepositoryRx,
        DrabeLioApplication.getAppComponent().favoriteStoreRepository
    )

    /**
     * An empty phone string shows a "not available" message instead of starting the dialer.
     */
    private fun dialStorePhone() {
        val phoneNumber: String = store.phone
        if (phoneNumber.isNotEmpty()) {
            PhoneUtils.dial(activity, phoneNumber)
        } else {
            ActivityMessages.showMessage(
                activity,
                getString(R.string.store_detail_phone_num_not_available)
            )
        }
    }

    private fun openMaps() {
        MapUtils.openMap(activity, store.latitude, store.longitude, store.name)
    }

    /**
     * Returns the isSelecting navigation argument as is; toggleFavorite passes it on to
     * onStoreSelected.
     */
    private fun hasLocationPermission(): Boolean = navArgs.isSelecting

    private fun navigateToStoreMenu() {
        // Passes the store number to the join-waitlist destination; the waitlist button's click
        // listener calls this method.
        val action = StoreDetailDirections.actionToJoinWaitlist(store.storeNumber)
        findNavController().navigate(action)
    }

    private fun observeEvents() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each emission
        // hides the events section when the list is empty and sets a fresh adapter for the new
        // list.
        storeEventsViewModel.getEvents().observe(viewLifecycleOwner) { evs ->
            val eventsLayout = requireView().findViewById<LinearLayout>(ViewIds.storeDetailEventsLayout)
            eventsLayout.fadeToggle(evs.isNotEmpty())

            requireView().findViewById<RecyclerView>(ViewIds.eventsRecycler).apply {
                // Tapping an event navigates to its detail, passing the Parcels-wrapped store
                // together with the tapped event.
                val adp = EventAdapter(evs) { ev ->
                    val action =
                        StoreDetailDirections.actionToEventDetail(Parcels.wrap(store), ev)

                    findNavController().navigate(action)
                }

                adapter = adp
            }
        }

        // The observer is attached before loading is requested, so the result of this load reaches
        // the list.
        storeEventsViewModel.loadEvents(store.storeNumber)
    }

    private fun updateMilesAway() {
        // Requires userLocation to be set. The distance fills the format resource, and the view is
        // then made visible, since fetchUserLocation hides it on failure.
        val milesAway: Double = store.milesToLocation(userLocation)
        val tv_miles_away = requireView().findViewById<DrabeLioTextView>(ViewIds.miles_away_txt)
        tv_miles_away.text = resources.getString(R.string.store_detail_miles_away_format, milesAway)
        tv_miles_away.visibility = View.VISIBLE
    }

    /**
     * Picks the filled heart for a favorite and the outline heart otherwise; toggleFavorite calls
     * it again with the new state after a successful change.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_heart_grey_filled)
            requireView().findViewById<DrabeLioImageView>(ViewIds.favoriteIcon).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_heart_grey_filled)
            )
        } else {
            requireView().findViewById<DrabeLioImageView>(ViewIds.favoriteIcon).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_heart_grey)
            )
        }
    }

    /**
     * Only disables the order button and shows a reason; it never re-enables the button. Because
     * it runs after updateOrderingAvailability, its text replaces any availability message. For
     * example, a store that supports order ahead but is not available ends up showing the
     * "temporarily unavailable" string.
     */
    private fun updateOrderAheadButton() {
        if (store.isSupportsOrderAhead) {
            if (!store.isAvailable) {
                val btn_ordering_ahead = requireView().findViewById<DrabeLioButton>(ViewIds.orderBtn)
                btn_ordering_ahead.isEnabled = false
                val tv_ordering_availability = requireView().findViewById<DrabeLioTextView>(ViewIds.ordering_availability_txt)
                tv_ordering_availability.text =
                    getString(R.string.ordering_ahead_temporarily_unavailable)
                tv_ordering_availability.visibility = View.VISIBLE
            }
        } else {
            val btn_ordering_ahead = requireView().findViewById<DrabeLioButton>(ViewIds.orderBtn)
            btn_ordering_ahead.isEnabled = false
            val tv_ordering_availability = requireView().findViewById<DrabeLioTextView>(ViewIds.ordering_availability_txt)
            tv_ordering_availability.text = getString(R.string.ordering_ahead_unavailable)
            tv_ordering_availability.visibility = View.VISIBLE
        }
    }

    private fun loadStoreFromArgs() {
        // Must run before anything reads store, which is why onViewCreated calls it first.
        store = Parcels.unwrap(navArgs.store)
    }

    private fun bindStoreAddress() {
        val address: Address = store.address
        requireView().findViewById<DrabeLioTextView>(ViewIds.store_street_txt).text = address.street
        // City, state and zip are filled into one format resource, in that order.
        requireView().findViewById<DrabeLioTextView>(ViewIds.cityStateZipTxt).text =
            getString(R.string.event_detail_fragment_city_state_zip, address.city, address.state, address.zip)
        // Underline the phone number
        val phoneNumber = store.phone
        // The span runs from 0 to the full length, so the whole number is underlined; an empty
        // phone gives a zero-length span and nothing visible.
        val phnum = SpannableString(phoneNumber).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        requireView().findViewById<DrabeLioTextView>(ViewIds.phoneNumberTxt).text = phnum
    }

    private fun updateOrderingAvailability() {
        // A non-empty message is treated as a block on ordering unless it is the literal text
        // "null". The early return skips the hours, so the today and open-until texts keep their
        // layout defaults.
        if (!TextUtils.isEmpty(store.availabilityMessage) && store.availabilityMessage != "null") {
            requireView().findViewById<DrabeLioButton>(ViewIds.orderBtn).apply {
                isEnabled = false
            }
            requireView().findViewById<DrabeLioTextView>(ViewIds.ordering_availability_txt).apply {
                text = store.availabilityMessage
                visibility = View.VISIBLE
            }
            return
        }

        // Stores that don't support order ahead also return before any hours are shown.
        if (!store.isSupportsOrderAhead) {
            requireView().findViewById<DrabeLioButton>(ViewIds.orderBtn).apply {
                isEnabled = false
            }
            requireView().findViewById<DrabeLioTextView>(ViewIds.ordering_availability_txt).apply {
                text = getString(R.string.ordering_ahead_unavailable)
                visibility = View.VISIBLE
            }
            return
        }

        // Reached only when there is no blocking message and order ahead is supported.
        updatePickupHours()
        showWeeklyHours()
    }

    private fun showTodaySchedule(todaySchedule: StartEndTime) {
        // "ha" gives the hour without padding plus the AM/PM marker, both in the default locale.
        // For example, 9:00 to 21:00 formats as "9AM" and "9PM", which are shown lowercased as
        // "9am" and "9pm".
        val dateFormat = SimpleDateFormat("ha")
        val start = dateFormat.format(todaySchedule.startTime)
        val end = dateFormat.format(todaySchedule.endTime)

        val todaysHoursStr =
            resources.getString(
                R.string.store_detail_today_store_schedule_format,
                start.lowercase(Locale.getDefault()),
                end.lowercase(Locale.getDefault())
            )
        requireView().findViewById<DrabeLioTextView>(ViewIds.openTodayTxt).text = todaysHoursStr

        // The range is inclusive in epoch milliseconds, so the exact end instant still counts as
        // open. The open-until text uses end before it is lowercased, for example "9PM".
        val currentTime = System.currentTimeMillis()
        if (currentTime in todaySchedule.startTime.time..todaySchedule.endTime.time) {
            val closeAtStr =
                resources.getString(R.string.store_detail_open_until, end)
            requireView().findViewById<DrabeLioTextView>(ViewIds.openUntilTxt).text = closeAtStr
        } else {
            // Outside today's hours the waitlist button is disabled, and both texts show the
            // closed string, replacing the hours set just above.
            requireView().findViewById<DrabeLioButton>(ViewIds.join_waitlist_btn).isEnabled = false
            requireView().findViewById<DrabeLioTextView>(ViewIds.openUntilTxt).text =
                resources.getString(R.string.store_detail_store_hours_closed)
            requireView().findViewById<DrabeLioTextView>(ViewIds.openTodayTxt).text =
                resources.getString(R.string.store_detail_store_hours_closed)
        }
    }

    private fun updatePickupHours() {
        // The string form of PICKUP is lowercased with the US locale so the schedule key doesn't
        // change with the device language.
        val pickupStr = DeliveryModes.DeliveryModeType.PICKUP.toString().lowercase(Locale.US)
        val pickupSchedule: StoreSchedule? = store.getStoreSchedule(pickupStr)

        if (pickupSchedule != null) {
            // Only the exact English day names match. Any other value, or a null entry for that
            // day, leaves the texts and the waitlist button unchanged.
            when (pickupSchedule.currentDayName) {
                "Monday"    -> pickupSchedule.monday?.let { showTodaySchedule(it) }
                "Tuesday"   -> pickupSchedule.tuesday?.let { showTodaySchedule(it) }
                "Wednesday" -> pickupSchedule.wednesday?.let { showTodaySchedule(it) }
                "Thursday"  -> pickupSchedule.thursday?.let { showTodaySchedule(it) }
                "Friday"    -> pickupSchedule.friday?.let { showTodaySchedule(it) }
                "Saturday"  -> pickupSchedule.saturday?.let { showTodaySchedule(it) }
                "Sunday"    -> pickupSchedule.sunday?.let { showTodaySchedule(it) }
            }
        } else {
            // With no pickup schedule the store is treated as closed: the waitlist button is
            // disabled and both hour texts show the closed string.
            requireView().findViewById<DrabeLioButton>(ViewIds.join_waitlist_btn).apply {
                isEnabled = false
            }

            requireView().findViewById<DrabeLioTextView>(ViewIds.openUntilTxt).apply {
                text = getString(R.string.store_detail_store_hours_closed)
            }

            requireView().findViewById<DrabeLioTextView>(ViewIds.openTodayTxt).apply {
                text = getString(R.string.store_detail_store_hours_closed)
            }
        }
    }

    private fun showWeeklyHours() {
        // Uses the same "pickup" key as updatePickupHours; without a schedule the hours list is
        // never set up.
        val pickupSchedule: StoreSchedule? = store.getStoreSchedule(
            DeliveryModes.DeliveryModeType.PICKUP.toString().lowercase(Locale.US)
        )

        if (pickupSchedule != null) {
            // Rows go Monday through Sunday with labels from resources. Days with no hours keep a
            // null entry so the adapter still gets seven rows.
            val weeklyHours = mutableListOf<Pair<String, StartEndTime?>>()

            weeklyHours.add(Pair(getString(R.string.monday), pickupSchedule.monday))
            weeklyHours.add(Pair(getString(R.string.tuesday), pickupSchedule.tuesday))
            weeklyHours.add(Pair(getString(R.string.wednesday), pickupSchedule.wednesday))
            weeklyHours.add(Pair(getString(R.string.thursday), pickupSchedule.thursday))
            weeklyHours.add(Pair(getString(R.string.friday), pickupSchedule.friday))
            weeklyHours.add(Pair(getString(R.string.saturday), pickupSchedule.saturday))
            weeklyHours.add(Pair(getString(R.string.sunday), pickupSchedule.sunday))

            hoursAdapter = StoreHoursAdapter(weeklyHours, requireActivity())
            requireView().findViewById<RecyclerView>(ViewIds.storeHoursRecycler).adapter = hoursAdapter
            requireView().findViewById<RecyclerView>(ViewIds.storeHoursRecycler).layoutManager  = LinearLayoutManager(requireContext())
        }
    }

    /**
     * The loading dialog is shown with an empty message. The outcome of the order request comes
     * back through dashboardViewModel's events, which are observed in onCreate.
     */
    private fun startPickupOrder() {
        LottieLoadingDialog.showLoading(activity, "")
        dashboardViewModel.startOrderRequest(TakeOutOrderInfo(store, DeliveryModes.DeliveryModeType.PICKUP))
    }

    private fun toggleFavorite() {
        // The state is captured before the background work, so the write, the selection callback
        // and the icon update all use the same pre-tap value.
        val isFavorite = store.isFavorite
        // Signed-out users get no dialog and no message; the tap does nothing.
        if (favoriteHelper.getSearchConfig().isUserSignedIn()) {
            LottieLoadingDialog.showLoading(activity, getString(R.string.store_search_please_wait))

            // The favorite write and the selection callback run on the IO scheduler. doOnTerminate
            // dismisses the loading dialog on both success and error.
            Completable.fromAction {
                favoriteHelper.getStores().setFavorite(store, !isFavorite)
                searchHelper.onStoreSelected(store, isFavorite, hasLocationPermission())
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { LottieLoadingDialog.dismissInstance() }
                .subscribe(
                    { if (view != null) updateFavoriteIcon(!isFavorite) },
                    { e -> ActivityMessages.showMessage(activity, ErrorMessages.getErrorMessage(activity, e)) }
                )
        }
    }

    fun fetchUserLocation() {
        // The location read blocks, so it runs on the IO dispatcher in the view lifecycle scope.
        // Results are applied to the views only on the main dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Waits for a single location value. Any failure hides the distance text instead
                // of showing a stale or empty value.
                val location = LocationBounds2.observeLocation(requireContext()).toBlocking().value()
                userLocation = location
                withContext(Dispatchers.Main) { updateMilesAway() }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    requireView().findViewById<DrabeLioTextView>(ViewIds.miles_away_txt).visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title text comes from a string resource and the close icon is used for navigation.
        // The three booleans are passed through as they are.
        val dashboardConfig = DashboardConfig(
            DashboardConfig.TitleType.TEXT, getString(R.string.location_detail),
            DashboardConfig.NavigationIconType.CLOSE, "",
            false, true, false
        )
        // The helper is registered as a lifecycle observer, so it follows this fragment's
        // lifecycle callbacks.
        lifecycle.addObserver(DashboardConfigFragmentHelper(this, dashboardConfig))
        // Observed with the fragment itself as owner, not the view lifecycle. Only non-null
        // results of consume() are passed to DashboardNavigator with this fragment's nav
        // controller.
        dashboardViewModel.getEvents().observe(this) { it.consume()?.let { ev -> DashboardNavigator.handleEvent(requireActivity(), findNavController(), ev) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_store_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadStoreFromArgs()

        bindStoreAddress()

        // Runs asynchronously; the distance appears whenever the location arrives, after the steps
        // below have finished.
        fetchUserLocation()
        // Must run before updateOrderAheadButton, whose text wins when both apply, and before the
        // waitlist check below, which reads the enabled state this step may set.
        updateOrderingAvailability()
        updateFavoriteIcon(store.isFavorite)
        updateOrderAheadButton()
        // Needs store to be set, because the load request uses its store number.
        observeEvents()

        requireView().findViewById<DrabeLioImageView>(ViewIds.favoriteIcon).setOnClickListener {
            toggleFavorite()
        }

        requireView().findViewById<RelativeLayout>(ViewIds.directionsLayout).setOnClickListener {
            openMaps()
        }

        requireView().findViewById<RelativeLayout>(ViewIds.phoneLayout).setOnClickListener {
            dialStorePhone()
        }

        requireView().findViewById<DrabeLioButton>(ViewIds.orderBtn).setOnClickListener {
            startPickupOrder()
        }

        requireView().findViewById<DrabeLioButton>(ViewIds.join_waitlist_btn).apply {
            // Without the store's extra data, or when the store is closed, the waitlist button
            // stays disabled.
            isEnabled = isEnabled && store.drabeLioExtra()?.hasMobileWaitlist ?: false
        }
        // A button left disabled by the steps above receives no clicks, so this navigation only
        // happens for open stores that have a mobile waitlist.
        requireView().findViewById<DrabeLioButton>(ViewIds.join_waitlist_btn).setOnClickListener {
            navigateToStoreMenu()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
