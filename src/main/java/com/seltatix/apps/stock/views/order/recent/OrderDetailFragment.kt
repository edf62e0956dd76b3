/*
 * Displays one recent order, passed in as a navigation argument, and turns the user's taps into
 * background order operations. When the view is created, the order is unwrapped from the
 * arguments. Its store, status, products and totals are then bound into the layout, and an
 * anonymous ActionListener is handed to the binding so each button calls one private method. Work
 * that goes through OrderManager runs on TaskRunner: a please-wait dialog is shown first and
 * dismissed in the callback, which then shows the error or navigates. favoriteOrder is the shared
 * state; it is filled from the add-favorite activity's result and decides whether the favorite
 * button adds or removes.
 */
package com.seltatix.apps.stock.views.order.recent

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.databinding.FragmentOrderDetailBinding
import com.seltatix.apps.stock.analytics.AnalyticsTracker
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.utils.completeAddress
import com.seltatix.apps.stock.utils.getDeliveryModeText
import com.seltatix.apps.stock.utils.readyTimeForDisplay
import com.seltatix.apps.stock.utils.isComplete
import com.seltatix.apps.stock.views.dashboard.CheckoutViewModel
import com.seltatix.apps.stock.views.dashboard.DashboardNavigator
import com.seltatix.apps.stock.views.dashboard.RecentOrderInfo
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import com.seltatix.apps.stock.views.order.total.OrderTotalData
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.MapUtils
import com.seltatix.drabelio.android.common.utils.PhoneUtils
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import app.core.TaskRunner
import app.drabelio.manager.OrderManager
import app.drabelio.manager.SessionManager
import app.order.FulfillmentType
import org.parceler.Parcels

/**
 * Shows a recent order with its products and totals, and lets the user
 * reorder, call the store, get directions, favorite or cancel the order.
 */
class OrderDetailFragment : Fragment() {

    /**
     * Callbacks the layout binding invokes from its buttons; bindActions supplies the
     * implementation, which forwards each one to a method of this fragment.
     */
    interface ActionListener {
        fun onReorder()
        fun onCallStore()
        fun onOpenDirections()
        fun onFavoriteToggle()
        fun onCancelOrder()
        fun onDeleteOrder()
    }

    private lateinit var binding: FragmentOrderDetailBinding
    /**
     * Set in onViewCreated by readRecentOrderArgs before anything is bound, so every method that
     * reads it must run after the view is created.
     */
    private lateinit var recentOrder: RecentOrder
    /**
     * Null until the add-favorite activity returns a result, and reset to null after a successful
     * removal; its nullness picks add or remove in onFavoriteToggle and the icon in
     * updateFavoriteIcon.
     */
    private var favoriteOrder: FavoriteOrder? = null
    private val args: OrderDetailFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so order requests and events are shared with other fragments of the
     * same activity.
     */
    private val viewModel: CheckoutViewModel by activityViewModels()

    /**
     * Shows the wait dialog and cancels the order off the main thread, then logs a refund with the
     * canceled order's product count, total and id. Afterwards it dismisses the dialog and either
     * reports the error or pops back to the previous screen.
     */
    private fun cancelRecentOrder() {
        showPleaseWait()
        TaskRunner.runAsyncWithCallback(
            TaskRunner.ThrowingRunnable {
                // The analytics call uses the order returned by cancelOrder rather than the local
                // copy, and it is reached only if cancelOrder did not throw.
                val canceledOrder: RecentOrder = OrderManager.getInstance().cancelOrder(recentOrder)
                AnalyticsTracker.getInstance().logPurchaseRefund(
                    canceledOrder.orderProducts.size,
                    canceledOrder.total,
                    canceledOrder.orderId
                )
            },
            TaskRunner.ErrorCallback { error ->
                hideLoading()
                // The callback runs for both outcomes; a null error is treated as success.
                if (error != null) {
                    AppUtils.showThrowable(requireActivity(), error)
                } else {
                    findNavController().popBackStack()
                }
            }
        )
    }

    private fun readRecentOrderArgs() {
        // The argument arrives as a Parcelable wrapper and is unwrapped back into the RecentOrder
        // model.
        recentOrder = Parcels.unwrap<RecentOrder>(args.recentOrder)
    }

    private fun bindActions() {
        binding.setListener(
            object : ActionListener {
                override fun onReorder() {
                    this@OrderDetailFragment.reorder()
                }

                override fun onCallStore() {
                    this@OrderDetailFragment.callStore()
                }

                override fun onOpenDirections() {
                    this@OrderDetailFragment.openDirections()
                }

                override fun onFavoriteToggle() {
                    // The toggle keeps no state of its own: a null favoriteOrder means the order
                    // is not yet a favorite, so it is added; otherwise it is removed.
                    when (favoriteOrder) {
                        null -> {
                            this@OrderDetailFragment.addToFavorites()
                        }

                        else -> {
                            this@OrderDetailFragment.removeFavorite()
                        }
                    }
                }

                override fun onCancelOrder() {
                    this@OrderDetailFragment.showCancelOrderDialog()
                }

                override fun onDeleteOrder() {
                    this@OrderDetailFragment.deleteRecentOrder()
                }
            }
        )
    }

    /**
     * Fills the layout from recentOrder. The description always starts with the fulfillment type
     * line. For an order that is not complete, a second line with the ready time is appended after
     * a newline, and the in-progress group is shown instead of the completed group.
     */
    private fun bindOrderDetails() {
        val s: Store = recentOrder.store
        binding.titleText.setText(s.completeAddress())
        // The stored delivery-mode label is mapped through FulfillmentType to its API mode, whose
        // display text fills the order type pattern.
        val deliveryModeType = FulfillmentType.fromLabel(recentOrder.deliveryMode).apiMode
        var descriptionText =
            getString(R.string.order_type_pattern, deliveryModeType.getDeliveryModeText(resources))
        if (recentOrder.isComplete()) {
            binding.groupCompleted.visibility = View.VISIBLE
            binding.groupInProgress.visibility = View.GONE
        } else {
            binding.groupCompleted.visibility = View.GONE
            binding.groupInProgress.visibility = View.VISIBLE
            val inProgressText =
                getString(R.string.in_progress_pattern, recentOrder.readyTimeForDisplay())
            descriptionText += "\n$inProgressText"
        }
        binding.descriptionText.setText(descriptionText)
        binding.phoneBtn.setText(recentOrder.store.phone)
        binding.favouriteIcon.contentDescription =
            getString(R.string.view_info_accessibility_favorite_order)

        binding.productsRecycler.layoutManager =
            LinearLayoutManager(requireContext())

        binding.productsRecycler.adapter =
            OrderProductAdapter(recentOrder.orderProducts, true)
        // The order's taxes field feeds tax; the order total view draws only from this data.
        val orderTotalData = OrderTotalData(
            subtotal = recentOrder.subtotal,
            tax = recentOrder.taxes,
            total = recentOrder.total,
            tip = recentOrder.tip
        )
        binding.orderTotal.setData(orderTotalData)
    }

    /**
     * Guests get an alert and no activity is launched. Signed-in users get the add-favorite screen
     * with no existing favorite and this order. Its result returns to onActivityResult under
     * request code 9012, which must match the value checked there.
     */
    private fun addToFavorites() {
        val userService: SessionManager = SessionManager.getInstance()
        if (!userService.isAuthenticated()) {
            AlertDialogs.showAlert(
                requireActivity(),
                getString(R.string.checkoutLogInForFavorite)
            )
            return
        }
        val context: Context = requireContext()
        val intent: Intent =
            AddFavoriteOrderActivity.createIntent(context, null, recentOrder)
        startActivityForResult(intent, 9012)
    }

    /**
     * Builds a basket from the order in the background and, on success, navigates to the basket
     * destination; on error the message is shown and the user stays on this screen.
     */
    private fun deleteRecentOrder() {
        showPleaseWait()
        TaskRunner.runAsyncWithCallback(
            TaskRunner.ThrowingRunnable {
                OrderManager.getInstance().createBasketFromOrder(recentOrder)
            },
            TaskRunner.ErrorCallback { error ->
                hideLoading()
                if (error == null) {
                    findNavController().navigate(R.id.nav_basket)
                } else {
                    AppUtils.showThrowable(requireActivity(), error)
                }
            }
        )
    }

    /**
     * Checks first that the store accepts ahead orders; if it does not, an error dialog explains
     * and no request is made. Otherwise the request goes to the shared view model, whose events
     * are handled by the observer set up in onCreate.
     */
    private fun reorder() {
        // Check if the store can be reordered
        if (!AppUtils.canOrderAhead(recentOrder.store)) {
            val title = R.string.orderRecentStoreDisabledTitle
            val message = R.string.orderRecentStoreDisabled
            showErrorDialog(message, title)
            return
        }

        viewModel.startOrderRequest(RecentOrderInfo(recentOrder))
    }

    /**
     * Saves favoriteOrder through OrderManager in the background. Only after success is the local
     * reference cleared and the icon switched to empty, so a failure leaves the favorite state as
     * it was.
     */
    private fun removeFavorite() {
        showPleaseWait()
        TaskRunner.runAsyncWithCallback(
            TaskRunner.ThrowingRunnable {
                OrderManager.getInstance().saveFavoriteOrder(favoriteOrder)
            },
            TaskRunner.ErrorCallback { error ->
                hideLoading()
                if (error != null) {
                    AppUtils.showThrowable(requireActivity(), error)
                } else {
                    favoriteOrder = null
                    updateFavoriteIcon()
                }
            }
        )
    }

    private fun throwNavigationGraphRequired(): Nothing = throw IllegalStateException("Move this class to navigation graph")

    /**
     * Cancellation starts only from the confirm button; the nevermind button just dismisses the
     * dialog.
     */
    private fun showCancelOrderDialog() {
        AlertDialogs.showConfirmDialog(
            requireActivity(),
            getString(R.string.message_confirmation_cancel_order),
            getString(R.string.cancel_order_question),
            getString(R.string.cancel_order),
            DialogInterface.OnClickListener { _, _ ->
                cancelRecentOrder()
            },
            getString(R.string.nevermind),
            DismissClickListener.DISMISS_LISTENER,
            true
        )
    }

    /**
     * Takes string resource ids, not text, and resolves them here; the single got-it button
     * dismisses the dialog.
     */
    private fun showErrorDialog(message: Int, title: Int) {
        AlertDialogs.show(
            requireActivity(), getString(message),
            getString(title), getString(R.string.got_it),
            DismissClickListener.DISMISS_LISTENER,
            hideNegative = false
        )
    }

    /**
     * The icon does not observe favoriteOrder, so this must be called after each change to it.
     */
    private fun updateFavoriteIcon() {
        if (favoriteOrder != null)
            binding.favouriteIcon
                .setImageResource(R.drawable.ic_favorite_filled)
        else binding.favouriteIcon
            .setImageResource(R.drawable.ic_favorite_empty)
    }

    /**
     * Paired with hideLoading, which each TaskRunner callback calls before navigating or showing
     * an error.
     */
    private fun showPleaseWait() {
        LottieLoadingDialog.showLoading(requireActivity(), getString(R.string.pleaseWait))
    }

    /**
     * Dismisses the shared loading dialog instance opened by showPleaseWait.
     */
    private fun hideLoading() = LottieLoadingDialog.dismissInstance()

    /**
     * An empty phone string shows an invalid-number alert instead of opening the dialer.
     */
    fun callStore() {
        val message = recentOrder.store.phone
        if (message.length > 0) {
            PhoneUtils.dial(requireActivity(), message)
        } else {
            AlertDialogs.showAlert(
                requireActivity(),
                getString(R.string.phoneUnableToCall),
                getString(R.string.phoneInvalidNumber)
            )
        }
    }

    /**
     * Opens a map at the store's latitude and longitude, labeled with the store name.
     */
    fun openDirections() {
        val store = recentOrder.store
        MapUtils.openMap(
            requireActivity(),
            store.latitude, store.longitude, store.name
        )
    }

    /**
     * Handles only the add-favorite result. A result other than OK, or missing extras, leaves
     * favoriteOrder untouched; any other request code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9012) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.extras != null) {
                    val extras = data.extras
                    // The favoriteOrder extra holds a wrapped FavoriteOrder, which is unwrapped
                    // and stored so the next toggle removes it.
                    favoriteOrder = Parcels.unwrap<FavoriteOrder>(
                        extras?.getParcelable(
                            "favoriteOrder"
                        )
                    )
                    updateFavoriteIcon()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Registers a lifecycle observer that applies a text title, a close navigation icon and no
     * cart icon, then observes view-model events with the fragment as lifecycle owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(
            DashboardConfigFragmentHelper(
                this,
                DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.order_details),
                    navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
                    hasCartIcon = false,
                )
            )
        )

        // Unconsumed events are passed to the navigator
        viewModel.getEvents().observe(this, { event ->
                event.consume()?.let { DashboardNavigator.handleEvent(requireActivity(), findNavController(), it) }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach to the container; the framework attaches the returned root.
        binding = FragmentOrderDetailBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the order must be read before bindOrderDetails and the action handlers
        // use it.
        readRecentOrderArgs()
        bindOrderDetails()
        bindActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A stateless listener that closes the clicked dialog; the one companion instance is reused by
     * both dialog helpers.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

        companion object {
            val DISMISS_LISTENER = DismissClickListener()
        }
    }


}
