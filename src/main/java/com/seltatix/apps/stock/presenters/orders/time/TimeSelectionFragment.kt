/*
 * Lets the user choose an ASAP order or a later day and time slot, then passes the choice to
 * OrderTimePresenter. Subclasses supply TimeSelectionData; onViewCreated uses it to fill the order
 * summary and wire the checkboxes, spinners and proceed button. onStart then attaches the
 * presenter and gives it the store and mode. The presenter calls back through OrderTimeView to
 * reset and fill the spinners, show loading and report errors.
 */
package com.seltatix.apps.stock.presenters.orders.time

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.order.delivery.completeDeliveryAddress
import com.seltatix.apps.stock.widgets.SimpleOrderDetailsData
import com.seltatix.apps.stock.widgets.SimpleOrderDetailsView
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import java.util.Date

/**
 * Milliseconds to wait after filling a spinner before its loaded flag is set.
 */
private const val WIDGET_CHECK_DELAY = 100L

abstract class TimeSelectionFragment : Fragment(), OrderTimeView {

	private var presenter: OrderTimePresenter = OrderTimePresenter()
	private lateinit var dayAdapter: ArrayAdapter<String>
	private lateinit var timeAdapter: TimeSlotSpinnerAdapter

	/**
	 * Set by showTimeSlots and showDays after the delay. selectLaterIfReady acts only when both
	 * are true, so selection callbacks fired during the first fill, before the delay ends, leave
	 * the checkboxes alone.
	 */
	private var hoursLoaded: Boolean = false
	private var daysLoaded: Boolean = false

	/**
	 * Sent to the presenter in place of the Today label; updated from the currentDay that showDays
	 * receives.
	 */
	private var selectedDay: String = ""

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_order_timing, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		bindOrderDetails()
	}

	override fun onStart() {
		super.onStart()
		// The presenter is attached only when data exists, while onStop detaches it in every case.
		getTimeSelectionData()?.let { data ->
			presenter.attachView(this)
			presenter.setStore((data.store as Store), data.deliveryMode as DeliveryModeType)
		}
	}

	override fun onStop() {
		super.onStop()
		presenter.detachView()
	}

	private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
		override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, l: Long) {
			when {
				// Both spinners share this listener. Only the day spinner reports a day, and
				// either spinner can switch the choice to Later.
				parent == requireView().findViewById<Spinner>(ViewIds.daySpinner) -> {
					// The Today label is a display string, so it is swapped for selectedDay before
					// it reaches the presenter. Other entries pass through as shown.
					val day =
						if (parent.getItemAtPosition(i).toString() == getString(R.string.orderTimeSelectorToday)) selectedDay
						else parent.getItemAtPosition(i).toString()
					presenter.onDaySelected(day)
				}
			}

			selectLaterIfReady()
		}

		override fun onNothingSelected(parent: AdapterView<*>) {
			//default
		}
	}

	abstract fun getTimeSelectionData(): TimeSelectionData?

	protected fun bindOrderDetails(): Unit? {
		// Returns null without binding anything when there is no data, and Unit once the view is
		// wired.
		val data = getTimeSelectionData() ?: return null
		val details = requireView().findViewById<SimpleOrderDetailsView>(ViewIds.timeSelectionOrderDetails)
		val mode = data.deliveryMode as DeliveryModeType
		// Dispatch and delivery show the full delivery address, or an empty string if none is set.
		// Other modes show the store's street, city and state.
		val modeText = when (data.deliveryMode) {
			DeliveryModeType.DISPATCH,
			DeliveryModeType.DELIVERY -> data.deliveryAddress?.completeDeliveryAddress().orEmpty()
			else -> getString(
				R.string.store_address_format,
				data.store.address.street,
				data.store.address.city,
				data.store.address.state
			)
		}

		details.setOrderDetailsData(SimpleOrderDetailsData(mode, modeText))
		// When an order is being updated, neither option starts checked.
		if (data.isUpdatingOrder) {
			requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isChecked = false
			requireView().findViewById<CheckBox>(ViewIds.timeSelectionLaterCheckbox).isChecked = false
		}

		val store = data.store as? Store
		// For advance-only stores, ASAP is disabled and unchecked and Later is forced on.
		if (store?.isAdvanceOnly == true) {
			requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isEnabled = false
			requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isChecked = false
			requireView().findViewById<CheckBox>(ViewIds.timeSelectionLaterCheckbox).isChecked = true
		}

		requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox)
			.setOnClickListener {
				if (!requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isSelected) {
					requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isChecked = true
					requireView().findViewById<CheckBox>(ViewIds.timeSelectionLaterCheckbox).isChecked = false
				}
			}

		requireView().findViewById<CheckBox>(ViewIds.timeSelectionLaterCheckbox)
			.setOnClickListener {
				if (!requireView().findViewById<CheckBox>(ViewIds.timeSelectionLaterCheckbox).isSelected) {
					requireView().findViewById<CheckBox>(ViewIds.timeSelectionLaterCheckbox).isChecked = true
					requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isChecked = false
				}
			}

		requireView().findViewById<Spinner>(ViewIds.daySpinner)
			.onItemSelectedListener = itemSelectedListener
		requireView().findViewById<Spinner>(ViewIds.timeSpinner)
			.onItemSelectedListener = itemSelectedListener

		requireView().findViewById<Button>(ViewIds.proceedButton)
			.setOnClickListener {
				// ASAP sends a null time. Otherwise the time spinner's current Date is sent, which
				// is null when the list is empty.
				val selectedTime = if (requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isChecked) null
				else requireView().findViewById<Spinner>(ViewIds.timeSpinner).selectedItem as Date?
				presenter.setTimeWanted(selectedTime, data.deliveryAddress, data.isUpdatingOrder)
			}
		return Unit
	}

	/**
	 * Passes no context to the alert, unlike the overload below, which shows the exception's
	 * message over the activity.
	 */
	override fun showError() {
		AlertDialogs.showAlert(null, getString(R.string.storeScheduleError))
	}

	override fun showLoading() {
		LottieLoadingDialog.showLoading(requireActivity(), getString(R.string.pleaseWait))
	}

	override fun hideLoading() {
		LottieLoadingDialog.dismissInstance()
	}

	override fun hideKeyboard() {
		AppUtils.adjustSoftInput(requireActivity())
	}

	open fun showError(e: Exception) {
		AlertDialogs.showAlert(requireActivity(), e.message)
	}

	/**
	 * Installs a fresh empty adapter. showDays casts the spinner's adapter back to ArrayAdapter,
	 * so this must run first.
	 */
	override fun resetDaySpinner() {
		var mArrayList: ArrayList<String> = ArrayList()
		dayAdapter =
			ArrayAdapter(context as Context, R.layout.drabelio_spinner_item, mArrayList)
		dayAdapter.setDropDownViewResource(R.layout.drabelio_spinner_item)

		requireView().findViewById<Spinner>(ViewIds.daySpinner)
			.adapter = dayAdapter
	}

	/**
	 * Must run before showTimeSlots, because it initialises the lateinit timeAdapter that
	 * showTimeSlots fills.
	 */
	override fun resetTimeSpinner() {
		timeAdapter = TimeSlotSpinnerAdapter(
			context,
			R.layout.drabelio_spinner_item,
			ArrayList()
		)
		timeAdapter.setDropDownViewResource(R.layout.drabelio_spinner_item)
		requireView().findViewById<Spinner>(ViewIds.timeSpinner)
			.adapter = timeAdapter
	}

	override fun showTimeSlots(storeWorkingHours: List<Date>) {
		// The selection moves to the first slot before the list is replaced.
		if (storeWorkingHours.isNotEmpty()) {
			requireView().findViewById<Spinner>(ViewIds.timeSpinner).setSelection(0)
		}
		timeAdapter.clear()
		timeAdapter.addAll(storeWorkingHours)
		timeAdapter.notifyDataSetChanged()
		view?.postDelayed({
			hoursLoaded = true
		}, WIDGET_CHECK_DELAY)
	}

	override fun showUpdateButtonText() {
		requireView().findViewById<Button>(ViewIds.proceedButton).text = getString(R.string.orderUpdate)
	}

	/**
	 * A null currentDay keeps the previous selectedDay.
	 */
	override fun showDays(storeWorkingDays: java.util.ArrayList<String>, currentDay: String?) {
		if (currentDay != null) {
			selectedDay = currentDay
		}

		if (storeWorkingDays.isNotEmpty()) {
			requireView().findViewById<Spinner>(ViewIds.daySpinner).setSelection(0)
		}
		val adapter = requireView().findViewById<Spinner>(ViewIds.daySpinner).adapter as ArrayAdapter<String>
		adapter.clear()
		adapter.addAll(storeWorkingDays)
		adapter.notifyDataSetChanged()
		view?.postDelayed({
			daysLoaded = true
		}, WIDGET_CHECK_DELAY)
	}

	/**
	 * Called on every spinner selection. Once both lists are loaded, it moves the choice from ASAP
	 * to Later.
	 */
	private fun selectLaterIfReady() {
		if (hoursLoaded && daysLoaded) {
			requireView().findViewById<CheckBox>(ViewIds.timeSelectionAsapCheckbox).isChecked = false
			requireView().findViewById<CheckBox>(ViewIds.timeSelectionLaterCheckbox).isChecked = true
		}
	}
}
