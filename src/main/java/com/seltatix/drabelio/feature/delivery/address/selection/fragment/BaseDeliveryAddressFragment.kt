/*
 * Runs a screen for picking a delivery address: saved addresses in a RecyclerView, a place
 * autocomplete child fragment, and the SelectionView callbacks an AddressSelectionPresenter uses
 * to switch parts of the screen on and off. onCreate builds and attaches the presenter and the
 * autocomplete fragment, onCreateView inflates the layout and initializes Places, onViewCreated
 * binds views and wires them, and onStart asks the presenter to refresh. The adapter holds the
 * current selection, which user taps and presenter calls both change. A chosen place goes to the
 * host, meaning the parent fragment or activity. Subclasses supply the Places key and the
 * presenter, and may swap the adapter, autocomplete fragment or list setup.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.seltatix.drabelio.android.common.ScreenFragment
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.SpanHelper
import com.seltatix.drabelio.core.api.DeliveryLocation

abstract class BaseDeliveryAddressFragment : ScreenFragment(), SelectionView {
    /**
     * Created in onCreate. The delivery links in setupViews read its selectedPlace with !!.
     */
    private var mapFragment: DeliveryPlaceAutocompleteFragment? = null

    /**
     * Attached in onCreate and detached in onDestroy, so it outlives view recreation. Its calls
     * into this view use fields bound in onViewCreated.
     */
    private lateinit var mDeliveryPresenter: AddressSelectionPresenter
    /**
     * Created in setupViews. showContinueButton and updateSelectedAddress read it, so they need
     * onViewCreated to have run.
     */
    private lateinit var adapter: AddressSelectionAdapter
    private lateinit var deliveryAddressesRecyclerView: RecyclerView
    private lateinit var continueButton: Button
    private lateinit var deliveryAvailableTextView: TextView
    private lateinit var scheduleForLaterTextView: TextView
    private lateinit var deliveryAddressInstructionsContainer: View
    private lateinit var deliveryAddressContainer: View
    private lateinit var invalidInputAddressContainer: View
    private lateinit var deliveryNotAvailableContainer: View

    /**
     * Fills the lateinit view fields, so it must run before setupViews and any presenter callback
     * that shows or hides views.
     */
    private fun bindViews(view: View) {
        deliveryAddressesRecyclerView = view.findViewById(ViewIds.deliveryAddressesRecyclerView)
        continueButton = view.findViewById(ViewIds.continueButton)
        deliveryAvailableTextView = view.findViewById(ViewIds.deliveryAvailableTextView)
        scheduleForLaterTextView = view.findViewById(ViewIds.scheduleForLaterTextView)
        deliveryAddressContainer = view.findViewById(ViewIds.deliveryAddressContainer)
        deliveryAddressInstructionsContainer =
            view.findViewById(ViewIds.deliveryAddressInstructionsContainer)
        invalidInputAddressContainer = view.findViewById(ViewIds.invalidInputAddressContainer)
        deliveryNotAvailableContainer = view.findViewById(ViewIds.deliveryNotAvailableContainer)
    }

    private fun initPlaces() {
        // Places may already be initialized elsewhere in the process. The check leaves that setup
        // as it is.
        if (!Places.isInitialized()) {
            Places.initialize(requireContext(), getPlacesApiKey())
        }
    }

    private fun setupViews() {
        mapFragment?.let { fragment ->
            fragment.setListener(mDeliveryPresenter)
            // When the view is recreated but the fragment instance is kept, the fragment may still
            // be added. The check prevents adding it a second time.
            if (!fragment.isAdded) {
                childFragmentManager.beginTransaction()
                    .add(ViewIds.fragmentContainer, fragment)
                    .commit()
            }
        }
        adapter = createAdapter()
        // If A is selected, tapping A clears it to null and tapping B selects B. The presenter
        // then gets the adapter's updated value.
        adapter.clickListener = { address ->
            // Tapping the already selected address clears the selection.
            updateSelectedAddress(if (address == adapter.selectedAddress) null else address)
            mDeliveryPresenter.selectAddress(adapter.selectedAddress)
        }
        deliveryAddressesRecyclerView.adapter = adapter
        deliveryAddressesRecyclerView.layoutManager =
            LinearLayoutManager(activity)
        configureRecyclerView(deliveryAddressesRecyclerView)
        continueButton.text = getString(StringIds.dasf_continue_button)
        continueButton.setOnClickListener {
            mDeliveryPresenter.confirmSelectedAddress()
        }
        // Stays hidden until showContinueButton runs.
        continueButton.visibility = View.GONE
        // Both links send the autocomplete fragment's current place to the host through
        // selectPlace.
        SpanHelper.setClickableSpan(
            deliveryAvailableTextView,
            getString(StringIds.dasf_delivery_link),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    getDeliveryHost().selectPlace(mapFragment!!.selectedPlace)
                }

                // Draws the link in bold with the divider color. It reads context!!, which relies
                // on the span being drawn while the fragment is attached.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context!!, ColorIds.dividerColor)
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }
        )
        SpanHelper.setClickableSpan(
            scheduleForLaterTextView,
            getString(StringIds.dasf_delivery_link),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    getDeliveryHost().selectPlace(mapFragment!!.selectedPlace)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context!!, ColorIds.dividerColor)
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }
        )
    }

    /**
     * Hook for subclasses, called after the adapter and layout manager are set. The default does
     * nothing.
     */
    protected open fun configureRecyclerView(deliveryAddressesRecyclerView: RecyclerView) {}

    protected open fun createAdapter(): AddressSelectionAdapter {
        return AddressSelectionAdapter()
    }

    /**
     * May be null. It is passed as is to Places.initialize.
     */
    protected abstract fun getPlacesApiKey(): String?

    override fun clearSelectedAddress() {
        updateSelectedAddress(null)
    }

    override fun showGeneralError() {
        ActivityMessages.showMessage(activity, getString(StringIds.dasf_message_general_error))
    }

    /**
     * Looks at the parent fragment first, then the activity, and throws if neither implements the
     * interface.
     */
    fun getDeliveryHost(): DeliveryFragmentHost {
        var fragment: Fragment? = parentFragment
        if (fragment is DeliveryFragmentHost) {
            return fragment
        }
        if (activity is DeliveryFragmentHost) {
            return activity as DeliveryFragmentHost
        }
        throw IllegalStateException("Not parentFragment nor activity not implementas DeliveryFragmentHost")
    }

    override fun showContinueButton() {
        // The list scrolls to the selection only when the button goes from hidden to visible, so
        // repeated calls don't move the list. With no selection there is no scroll.
        if (continueButton.visibility == View.GONE) {
            adapter.selectedAddress?.let { selected ->
                deliveryAddressesRecyclerView.scrollToPosition(
                    adapter
                        .indexOfAddress(selected)
                )
            }
        }
        continueButton.visibility = View.VISIBLE
    }

    override fun showManualEntry() {
        deliveryAddressInstructionsContainer.visibility = View.GONE
    }

    override fun showEmptyState() {
        deliveryAddressInstructionsContainer.visibility = View.VISIBLE
    }

    override fun hideInvalidAddressMessage() {
        invalidInputAddressContainer.visibility = View.GONE
    }

    override fun showLoading() {
        LottieLoadingDialog.showLoading(activity, getString(StringIds.dasf_loading_message))
    }

    override fun hideLoading() {
        LottieLoadingDialog.dismissInstance()
    }

    /**
     * Read from the host on every access, not from the adapter's selection.
     */
    override val selectedAddress: DeliveryLocation? get() {
        return getDeliveryHost().getDeliveryAddress()
    }

    override fun showAddressList() {
        deliveryAddressContainer.visibility = View.VISIBLE
    }

    override fun showError(throwable: Throwable) {
        // Uses the throwable's message, and the general error text when that message is null.
        ActivityMessages.showMessage(
            activity,
            throwable.message ?: getString(StringIds.dasf_message_general_error)
        )
    }

    override fun hideAddressList() {
        deliveryAddressContainer.visibility = View.GONE
    }

    override fun hideContinueButton() {
        continueButton.visibility = View.GONE
    }

    override fun setSavedAddresses(deliveryAddresses: List<DeliveryLocation>) {
        (deliveryAddressesRecyclerView.adapter as AddressSelectionAdapter).updateAddresses(
            deliveryAddresses)
    }

    override fun hideSearchResults() {
        hideAddressList()
    }

    override fun setSelectedAddress(deliveryAddress: DeliveryLocation) {
        updateSelectedAddress(deliveryAddress)
    }

    // Keeps the list's scroll position while the selection changes.
    private fun updateSelectedAddress(deliveryAddress: DeliveryLocation?) {
        val layoutManager = deliveryAddressesRecyclerView.layoutManager
        // Setting selectedAddress can redraw rows. The layout manager's state is saved first and
        // restored afterwards, so the scroll position survives.
        val state = layoutManager?.onSaveInstanceState()
        adapter.selectedAddress = deliveryAddress
        deliveryAddressesRecyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    override fun setAddressText(address: String) {
        // Makes the delivery-not-available container visible.
        deliveryNotAvailableContainer.visibility = View.VISIBLE
    }

    override fun showAddressForm() {
        deliveryAddressContainer.visibility = View.GONE
    }

    protected abstract fun createPresenter(): AddressSelectionPresenter
    protected open fun createMapFragment(): DeliveryPlaceAutocompleteFragment {
        return DeliveryPlaceAutocompleteFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before any view exists.
        mDeliveryPresenter = createPresenter()
        mDeliveryPresenter.attachView(this)
        mapFragment = createMapFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Places is initialized here, before onViewCreated adds the autocomplete fragment in
        // setupViews.
        val rootView = inflater.inflate(LayoutIds.layoutItem, container, false)
        initPlaces()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDeliveryPresenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen reloads its data each time it comes back into view.
        mDeliveryPresenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupViews()
    }
}
