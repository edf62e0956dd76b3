/*
 * Shows favorite orders in a list and handles reordering, removing, calling a store and getting
 * directions to it. A presenter created in onCreate fills the list through showFavorites while the
 * fragment is started. A broadcast receiver asks the presenter to reload on order updates.
 * Choosing an order starts an order request on an activity-scoped CheckoutViewModel, whose events
 * are observed here and drive navigation.
 */
package com.seltatix.apps.stock.presenters.orders.favorites

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.TaskRunner
import app.drabelio.manager.OrderManager
import app.order.EventType2
import app.realm.migration.Analytics
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.sync.DataSyncManager
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.dashboard.CheckoutViewModel
import com.seltatix.apps.stock.views.dashboard.DashboardNavigator
import com.seltatix.apps.stock.views.dashboard.FavoriteOrderInfo
import com.seltatix.apps.stock.views.home.order.dashboard.FavoriteOrderListener
import com.seltatix.apps.stock.views.home.order.dashboard.LoadingView
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.ProgressDialogHelper
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.DateUtility
import com.seltatix.drabelio.android.common.utils.PhoneUtils

class FavoriteOrdersFragment : Fragment(), FavoriteOrdersView, FavoriteOrderListener {

	private var presenter: FavoriteOrdersPresenter? = null
	/**
	 * The owner is the activity, so this view model instance is shared with other fragments of the
	 * same activity.
	 */
	private val viewModel: CheckoutViewModel by viewModels<CheckoutViewModel>(ownerProducer = { requireActivity() })

	/**
	 * Backs the adapter; showFavorites changes it in place so the adapter keeps holding the same
	 * list.
	 */
	private val favoriteOrders = ArrayList<FavoriteOrder>()

	// Reloads the favorites whenever the orders get updated.
	private val ordersReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			// The receiver is registered for both OrdersUpdated and DataDownloaded, but only an
			// OrdersUpdated intent passes this check and triggers a reload.
			if (Analytics.isEvent(intent, EventType2.OrdersUpdated.eventName)) {
				presenter!!.loadFavorites()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		presenter = FavoriteOrdersPresenter()

		// consume() yields null for an event that was already handled, so each event is passed to
		// the navigator at most once.
		viewModel.getEvents().observe(this) { e ->
			e.consume()?.let { event ->
				DashboardNavigator.handleEvent(requireActivity(), this.findNavController(), event)
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_order_list, container, false)

	}

	override fun onDestroy() {
		super.onDestroy()
		Analytics.unregisterReceiver(DrabeLioApplication.getInstance(), ordersReceiver)
	}

	override fun onStart() {
		super.onStart()
		// The view is attached on every start and detached on stop, so the presenter only calls
		// back while the fragment is visible, and favorites are refreshed each time it returns.
		presenter!!.setView(this)
		presenter!!.refresh()
	}

	override fun onStop() {
		super.onStop()
		presenter!!.detachView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		registerOrderReceivers()

		// The adapter must exist before the presenter's first showFavorites, which relies on
		// list.adapter being set; onStart runs after onViewCreated, so it is.
		setupFavoritesList()
	}

	private fun openStoreInMaps(store: Store?) {
		if (store == null) {
			return
		}

		DateUtility.openMap(activity, store.latitude, store.longitude, store.name)
	}

	private fun registerOrderReceivers() {
		Analytics.registerReceiver(DrabeLioApplication.getInstance(), ordersReceiver, EventType2.OrdersUpdated)
		Analytics.registerReceiver(DrabeLioApplication.getInstance(), ordersReceiver, EventType2.DataDownloaded)
	}

	private fun setupFavoritesList() {
		val list = requireView().findViewById<RecyclerView>(ViewIds.favoriteOrdersList)
		list.layoutManager = LinearLayoutManager(requireContext())
		list.adapter = FavoriteOrdersAdapter(this, this, favoriteOrders)
	}

	fun logFavoritesScreen() {
		DataSyncManager.markFailed(DataSyncManager.SyncDataType.FavoriteOrders)
	}

	override fun showFavorites(favoriteOrders: List<FavoriteOrder>) {
		// Clearing before adding means an empty result empties the shown list.
		this.favoriteOrders.clear()
		this.favoriteOrders.addAll(favoriteOrders)

		val list = requireView().findViewById<RecyclerView>(ViewIds.favoriteOrdersList)
		list.adapter!!.notifyDataSetChanged()

	}

	override fun onFavoriteOrderRemoved(order: FavoriteOrder) {
		// The activity is read once here so the callback uses the same reference to dismiss the
		// dialog and show errors.
		val activity = activity
		ProgressDialogHelper.showDialog(activity, getString(R.string.pleaseWait))
		// The save is handed to TaskRunner with a callback that always dismisses the progress
		// dialog and shows the throwable only when one is passed.
		TaskRunner.runAsyncWithCallback({
			OrderManager.getInstance().saveFavoriteOrder(order)
		}, { throwable ->
			ProgressDialogHelper.dismissDialog()
			if (throwable != null) {
				AppUtils.showThrowable(activity, throwable)
			}
		})
	}

	override fun onCallStore(store: Store) {
		// A missing phone number is treated as empty, so the not-available message is shown
		// instead of dialing.
		val phone: String = store.phone ?: ""
		if (!TextUtils.isEmpty(phone)) {
			PhoneUtils.dial(activity, phone)
		} else {
			ActivityMessages.showMessage(activity, getString(R.string.phone_num_not_available))
		}
	}

	override fun hideLoading() {
		(this.parentFragment as LoadingView?)!!.hideLoading()
	}

	override fun onOpenDirections(store: Store) {
		openStoreInMaps(store)
	}

	override fun onFavoriteOrderSelected(order: FavoriteOrder) {
		// An order that is disabled, or whose store cannot take orders ahead, gets the alert
		// instead of a new order request.
		if (!order.disabled && AppUtils.canOrderAhead(order.store)) {
			viewModel.startOrderRequest(FavoriteOrderInfo(order))
		} else {
			AlertDialogs.showAlert(activity, getString(R.string.storeNoOrderAhead))
		}
	}

	override fun showLoading() {
		(this.parentFragment as LoadingView?)!!.showLoading()
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {
		@JvmStatic
		fun newInstance(): FavoriteOrdersFragment {
			return FavoriteOrdersFragment()
		}
	}
}
