/*
 * Lists recent orders in a RecyclerView and turns row actions into phone calls, map directions,
 * navigation or background order operations. A RecentOrdersPresenter created in onCreate is
 * attached and refreshed in onStart, then detached in onStop. It pushes results back through
 * showRecentOrders and the loading hooks. The adapter holds the same recentOrders list as the
 * fragment, so updates change that list in place and notify the adapter. A broadcast receiver
 * reloads orders on order-update events, and events from the activity-scoped CheckoutViewModel are
 * handed to DashboardNavigator.
 */
package com.seltatix.apps.stock.views.order.recent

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
import app.realm.migration.Analytics
import app.drabelio.manager.OrderManager
import app.core.TaskRunner
import app.order.EventType2 as EventType
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.NavGraphDirections
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.analytics.AnalyticsTracker
import com.seltatix.apps.stock.sync.DataSyncManager
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.auth.AuthSource
import com.seltatix.apps.stock.views.dashboard.CheckoutViewModel
import com.seltatix.apps.stock.views.dashboard.DashboardNavigator
import com.seltatix.apps.stock.views.dashboard.RecentOrderInfo
import com.seltatix.apps.stock.views.home.order.dashboard.LoadingView as AppOrderHost
import com.seltatix.apps.stock.views.home.order.dashboard.OrderDashboardDirections
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import com.seltatix.drabelio.android.common.NavigationUtils
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.MapUtils
import com.seltatix.drabelio.android.common.utils.PhoneUtils
import org.parceler.Parcels

class RecentOrdersFragment : Fragment(), RecentOrdersView {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for it the same
     * way shares this instance and its event stream.
     */
    private val viewModel: CheckoutViewModel by viewModels({ requireActivity() })
    /**
     * Stays null until onCreate. The lifecycle methods and the receiver dereference it with !!, so
     * they depend on onCreate having run first.
     */
    private var presenter: RecentOrdersPresenter? = null

    /**
     * Passed by reference to RecentOrdersAdapter. It must be changed in place rather than
     * reassigned, or the adapter keeps showing the old list.
     */
    private val recentOrders: MutableList<RecentOrder> = mutableListOf()
    private val orderUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Although the receiver is registered for both OrdersUpdated and DataDownloaded, only
            // intents matching OrdersUpdated trigger a reload here.
            if (Analytics.isEvent(intent, EventType.OrdersUpdated.eventName)) {
                presenter!!.loadRecentOrders()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RecentOrdersFragment {
            val fragment = RecentOrdersFragment()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RecentOrdersPresenter()

        // The fragment itself is the lifecycle owner here, not its view, so the observer stays
        // active from onCreate until onDestroy. When consume() returns null, nothing is navigated.
        viewModel.getEvents().observe(this) { event ->
            event.consume()?.let {
                DashboardNavigator.handleEvent(requireActivity(), findNavController(), it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered on the application instance, the same context that registerReceivers uses.
        Analytics.unregisterReceiver(DrabeLioApplication.getInstance(), orderUpdateReceiver)
    }

    override fun onStart() {
        super.onStart()
        // setView comes before refresh so that the presenter already has this view when refresh
        // runs.
        presenter!!.setView(this)
        presenter!!.refresh()
    }

    override fun onStop() {
        super.onStop()
        presenter!!.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be set here before showRecentOrders runs, because showRecentOrders
        // calls notifyDataSetChanged on it with !!.
        registerReceivers()
        setupRecyclerView()
    }

    private fun registerReceivers() {
        // To sync recent orders after each order is updated
        Analytics.registerReceiver(DrabeLioApplication.getInstance(), orderUpdateReceiver, EventType.OrdersUpdated)

        Analytics.registerReceiver(DrabeLioApplication.getInstance(), orderUpdateReceiver, EventType.DataDownloaded)
    }

    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recentOrdersRecyclerview)
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        val adapter = RecentOrdersAdapter(this, recentOrders)
        recyclerView.adapter = adapter
    }

    private fun showWaitDialog() {
        LottieLoadingDialog.showLoading(activity, getString(R.string.dasf_please_wait))
    }

    private fun hideWaitDialog() {
        LottieLoadingDialog.dismissInstance()
    }

    private fun cancelOrder(order: RecentOrder) {
        showWaitDialog()

        // The completion lambda hides the wait dialog on both paths. It treats a non-null error as
        // a failure and shows it.
        TaskRunner.runAsyncWithCallback(
            {
                val canceledOrder = OrderManager.getInstance().cancelOrder(order)
                // The refund event records the number of products, so an order with 3 products
                // logs 3, along with the canceled order's total and id.
                val totalItems = canceledOrder.orderProducts.size
                AnalyticsTracker.getInstance().logPurchaseRefund(totalItems, canceledOrder.total, canceledOrder.orderId)
            },
            { error ->
                hideWaitDialog()
                if (error != null) {
                    AppUtils.showThrowable(activity, error)
                } else {
                    // After a successful cancel, the fragment leaves this screen by navigating up.
                    findNavController().navigateUp()
                }
            }
        )
    }

    fun callStore(order: RecentOrder) {
        val store = order.store
        if (store != null) {
            // A null phone becomes an empty string, so one isEmpty check covers both null and
            // empty. Either case, like a null store, falls through to the not-available message.
            val phone: String = store.phone ?: ""
            if (!TextUtils.isEmpty(phone)) {
                PhoneUtils.dial(activity, phone)
                return
            }
        }
        ActivityMessages.showMessage(activity, getString(R.string.phone_num_not_available))
    }

    fun reorder(order: RecentOrder?) {
        showWaitDialog()

        TaskRunner.runAsyncWithCallback(
            {
                // Builds a basket from the order. On success the completion navigates to
                // nav_basket, and on failure it shows the error instead.
                OrderManager.getInstance().createBasketFromOrder(order)
            },
            { error ->
                hideWaitDialog()
                if (error != null) {
                    AppUtils.showThrowable(activity, error)
                } else {
                    findNavController().navigate(R.id.nav_basket)
                }
            }
        )
    }

    fun openDirections(order: RecentOrder) {
        val store = order.store
        // When the order has no store, nothing happens and no message is shown.
        if (store != null) {
            MapUtils.openMap(activity, store.latitude, store.longitude, store.name)
        }
    }

    fun logRecentOrdersScreen() {
        DataSyncManager.markFailed(DataSyncManager.SyncDataType.RecentOrders)
    }

    fun viewOrderDetails(order: RecentOrder) {
        viewModel.startOrderRequest(RecentOrderInfo(order))
    }

    fun confirmCancelOrder(order: RecentOrder) {
        // Only the confirm button starts cancelOrder. The nevermind button only dismisses the
        // dialog.
        AlertDialogs.showConfirmDialog(
            activity,
            getString(R.string.message_confirmation_cancel_order),
            getString(R.string.cancel_order_question),
            getString(R.string.cancel_order),
            { _, _ -> cancelOrder(order) },
            getString(R.string.nevermind),
            { dialog, _ -> dialog.dismiss() },
            true
        )
    }

    fun editOrder(order: RecentOrder) {
        // Opening the details requires canOrderAhead to pass for the order's store. The order is
        // wrapped with Parceler so it can travel as a navigation argument.
        if (AppUtils.canOrderAhead(order.store)) {
            findNavController().navigate(
                OrderDashboardDirections.toRecentOrderDetails(Parcels.wrap(order))
            )
        } else {
            AlertDialogs.showAlert(activity, requireContext().getString(R.string.storeNoOrderAhead))
        }
    }

    fun openLogin() {
        NavigationUtils.startActivity(activity, AppLogInActivity::class.java)
    }

    fun openSignUp() {
        startActivity(AppSignUpActivity.createIntent(requireActivity(), AuthSource.DASHBOARD))
    }

    fun openDashboard() {
        findNavController().navigate(NavGraphDirections.actionGlobalStartOrder())
    }

    fun addToFavorites(order: RecentOrder?) {
        startActivityForResult(AddFavoriteOrderActivity.createIntent(requireContext(), null, order),
            9012
        )
    }

    override fun showRecentOrders(recentOrders: List<RecentOrder>) {
        // Clearing and then adding keeps the same list instance that the adapter reads from.
        this.recentOrders.clear()
        this.recentOrders.addAll(recentOrders)

        // requireView throws if this is called while the fragment has no view.
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recentOrdersRecyclerview)
        recyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun showLoading() {
        // Loading state is shown by the parent, cast to the AppOrderHost alias. With no parent the
        // call does nothing, and a parent of any other type makes the cast throw.
        if (parentFragment != null) {
            (parentFragment as AppOrderHost).showLoading()
        }
    }

    override fun hideLoading() {
        if (parentFragment != null) {
            (parentFragment as AppOrderHost).hideLoading()
        }
    }
}
