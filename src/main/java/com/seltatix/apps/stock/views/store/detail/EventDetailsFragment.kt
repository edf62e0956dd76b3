package com.seltatix.apps.stock.views.store.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.squareup.picasso.Picasso
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.libs.waitlist.repository.models.Event
import com.seltatix.libs.waitlist.repository.models.EventType
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.utils.MapUtils
import com.seltatix.drabelio.android.common.utils.PhoneUtils
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.android.common.views.DrabeLioImageView
import com.seltatix.drabelio.android.common.views.DrabeLioTextView
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import org.parceler.Parcels

class EventDetailsFragment : Fragment() {

    private lateinit var event: Event
    private lateinit var store: Store
    private lateinit var viewModel: EventsViewModel
    private lateinit var adapter: EventAdapter

    private fun dialStorePhone() {
        val storePhoneNumber = store.phone
        // With an empty phone, a message is shown instead of dialing.
        if (storePhoneNumber.isNotEmpty()) {
            PhoneUtils.dial(activity, storePhoneNumber)
        } else {
            ActivityMessages.showMessage(activity, getString(R.string.store_detail_phone_num_not_available))
        }
    }

    private fun openMap() {
        MapUtils.openMap(activity, store.latitude, store.longitude, store.name)
    }

    /**
     * SingleDayTimeRange and MultiDay require a non-null endTime; the !! throws otherwise. Unlike
     * the list rows, this format includes the weekday, and MultiDay also shows start and end
     * times. "h:mma" gives, for example, 9:05PM.
     */
    private fun formatEventTime(): String {
        return when (event.eventType) {
            EventType.SingleDaySingleTime -> getString(
                R.string.event_preview_single_day_single_time_detail_format,
                event.startTime.toString("EEEE MMM dd, YYYY"),
                event.startTime.toString("h:mma"))
            EventType.SingleDayTimeRange -> getString(
                R.string.event_preview_single_day_time_range_detail_format,
                event.startTime.toString("EEEE MMM dd, YYYY"),
                event.startTime.toString("h:mma"),
                event.endTime!!.toString("h:mma"))
            EventType.MultiDay -> getString(
                R.string.event_preview_single_day_multi_day_detail_format,
                event.startTime.toString("EEEE MMM dd, YYYY"),
                event.endTime!!.toString("EEEE MMM dd, YYYY"),
                event.startTime.toString("h:mma"),
                event.endTime!!.toString("h:mma"))
        }
    }

    private fun observeEvents() {
        // A new adapter is built on every emission and set on the recycler. The click handler uses
        // the fragment's adapter property, so it always updates the latest one.
        val sub = Observer<List<Event>> { list ->
            adapter = EventAdapter(
                list,
                object : EventAdapter.OnEventClickListener {
                    override fun onEventSelected(event: Event) {
                        this@EventDetailsFragment.event = event
                        // Update the list to be shown in the recycler view and bind the
                        // views with the new data
                        adapter.updateEvents(list.filter {
                            it != this@EventDetailsFragment.event
                        })
                        // Rebinds title, time, image, description and button visibility for the
                        // newly selected event.
                        bindEventViews()

                        // Scroll the details back into view
                        val scrollView = requireView().findViewById<NestedScrollView>(ViewIds.scrollView)
                        val titleView = requireView().findViewById<TextView>(ViewIds.eventNameTxt)
                        scrollView.smoothScrollTo(titleView.scrollX, titleView.scrollY)
                    }
                }
            )
            requireView().findViewById<RecyclerView>(ViewIds.eventsRecycler).adapter = adapter
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        viewModel.getEvents().observe(viewLifecycleOwner, sub)
    }

    private fun openFacebookLink() {
        if (event.facebookLink != null) {
            val uri = Uri.parse(event.facebookLink)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    private fun bindEventViews() {
        val title = requireView().findViewById<DrabeLioTextView>(ViewIds.eventNameTxt)
        title.text = event.title

        val time = requireView().findViewById<DrabeLioTextView>(ViewIds.eventTimeTxt)
        time.text = formatEventTime()

        val imageView = requireView().findViewById<DrabeLioImageView>(ViewIds.eventImg)
        // Load the event image with the "card_loading" drawable as its fallback images
        val requestCreator = Picasso.with(DrabeLioApplication.getInstance()).load(event.imageUrl)
        requestCreator.placeholder(R.drawable.card_loading)
        requestCreator.error(R.drawable.card_loading)
        requestCreator.into(imageView)

        // The description text
        val description = requireView().findViewById<DrabeLioTextView>(ViewIds.event_detail_description)
        description.text = event.subTitle

        val facebookButton = requireView().findViewById<DrabeLioButton>(ViewIds.facebookBtn)
        facebookButton.fadeToggle(!event.facebookLink.isNullOrBlank())
    }

    private fun readArguments() {
        // Both values come from the same argument bundle; store arrives wrapped by Parceler and
        // must be unwrapped.
        event = EventDetailsFragmentArgs.fromBundle(requireArguments()).event
        store = Parcels.unwrap<Store>(EventDetailsFragmentArgs.fromBundle(requireArguments()).store)
    }

    private fun bindStoreInfo() {
        // The store address
        val address = store.address
        val storeAddress = requireView().findViewById<DrabeLioTextView>(ViewIds.cityStateZipTxt)
        val finalAddress = getString(R.string.event_detail_fragment_city_state_zip,
            address.city, address.state, address.zip)
        storeAddress.text = finalAddress

        // The store phone number
        val phoneText = store.phone
        val str = SpannableString(phoneText)
        // Underlines the whole string; with an empty phone the span runs from 0 to 0.
        str.setSpan(UnderlineSpan(), 0, str.length, 0)
        val phoneNumber = requireView().findViewById<DrabeLioTextView>(ViewIds.phoneNumberTxt)
        phoneNumber.text = str
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
        // recreation. It is set here, before onViewCreated calls observeEvents.
        viewModel = ViewModelProvider(this).get(EventsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, where the fragment is attached and getString can resolve the title.
        val dashboardConfig =
            DashboardConfig(DashboardConfig.TitleType.TEXT, getString(R.string.event_detail_fragment_title),
                DashboardConfig.NavigationIconType.CLOSE, "", false, true)
        lifecycle.addObserver(DashboardConfigFragmentHelper(this, dashboardConfig))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_event_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: bindStoreInfo and bindEventViews read the lateinit event and store,
        // which throw if read before they are set.
        readArguments()
        bindStoreInfo()
        bindEventViews()
        observeEvents()

        requireView().findViewById<RelativeLayout>(ViewIds.mapLayout).setOnClickListener {
            openMap()
        }

        requireView().findViewById<RelativeLayout>(ViewIds.phoneLayout).setOnClickListener {
            dialStorePhone()
        }

        requireView().findViewById<DrabeLioButton>(ViewIds.facebookBtn).setOnClickListener {
            openFacebookLink()
        }
    }

}
