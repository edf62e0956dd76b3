/*
 * Shows the user's saved payment methods with pull to refresh, an empty state, and a delete
 * confirmation. onCreate registers the dashboard title config. onViewCreated builds the list, asks
 * the view model to refresh, then observes its list and loading LiveData. A tap on a row's remove
 * control travels from the view holder through the adapter's listener to a confirmation dialog,
 * whose positive button asks the view model to remove that item. setupRecyclerView must run before
 * the list observer because submitPaymentMethods uses the lateinit adapter.
 */
package com.seltatix.apps.stock.views.payments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.olo.bubbas33.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.payments.di.PaymentMethodsProvider
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import com.seltatix.toolkit.views.EmptyStateView

class ManagePaymentMethodsFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation and configuration
     * changes.
     */
    private val viewModel: PaymentMethodsProvider by viewModels()

    /**
     * Assigned in setupRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PaymentMethodsAdapter

    fun showRefreshing() {
        // requireView throws when there is no view; this is only reached from the loading
        // observer, which is bound to viewLifecycleOwner.
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = true
    }

    fun hideRefreshing() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.payment_methods),
            navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
            hasBottomBar = false
        )
        // The helper observes the fragment's own lifecycle, not the view's, so it gets events for
        // the fragment's whole life.
        lifecycle.addObserver(DashboardConfigFragmentHelper(this, config))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragmnet_manage_payment_methods, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        // The refresh is requested before observing; LiveData still delivers its latest value once
        // the observer becomes active.
        viewModel.refreshPaymentMethods()
        viewModel.getPaymentMethods.observe(viewLifecycleOwner) {
            submitPaymentMethods(it)
            // The list and the empty state are driven by the same emission so they cannot
            // disagree; an empty list shows the empty state and hides nothing else.
            view.findViewById<EmptyStateView>(ViewIds.emptyState).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.getLoading.observe(viewLifecycleOwner) {
            // The spinner is switched off only here, including after a swipe-triggered refresh.
            if (it) showRefreshing() else hideRefreshing()
        }
    }

    private fun setupRecyclerView() {
        requireView().apply {
            // A new adapter is made each time the view is created, so a view rebuilt from the back
            // stack never reuses the old view's adapter.
            adapter = PaymentMethodsAdapter(object : PaymentMethodsAdapter.OnItemClickListener {
                override fun onItemClick(item: PaymentMethod) {
                    showDeleteConfirmation(item)
                }
            })
            findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
            findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                val dividerItemDecoration = DividerItemDecoration(
                    this@ManagePaymentMethodsFragment.context,
                    DividerItemDecoration.VERTICAL
                )
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_base_decoration)
                    ?.let {
                        dividerItemDecoration.setDrawable(
                            it
                        )
                    }
                addItemDecoration(
                    dividerItemDecoration
                )
            }
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).apply {
                setColorSchemeColors(
                    ContextCompat.getColor(
                        DrabeLioApplication.getInstance(),
                        R.color.colorPrimary
                    )
                )
                setOnRefreshListener {
                    // Swiping only asks for new data; the list and spinner update through the
                    // observers set in onViewCreated.
                    viewModel.refreshPaymentMethods()
                }
            }
            setupEmptyStateCta()
        }
    }

    private fun setupEmptyStateCta(){
        requireView()
            .findViewById<EmptyStateView>(ViewIds.emptyState)
            .setPrimaryCta(
                EmptyStateView.CtaData(
                    text = getString(R.string.payment_methods_empty_state_cta_text),
                    action = {
                        findNavController().navigate(PaymentMethodsDirections.actionToDashboardOrder())
                    }
                )
            )
    }

    private fun submitPaymentMethods(newData: List<PaymentMethod>) {
        adapter.updateData(newData)
    }

    private fun showDeleteConfirmation(item: PaymentMethod) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessage(getString(R.string.message_confirmation_payment_method_delete))
        alertDialogBuilder.setPositiveButton(
            getString(R.string.confirmationYES),
            DialogInterface.OnClickListener { dialog, _ ->
                viewModel.removePaymentMethod(item)
                dialog.dismiss()
            })
        alertDialogBuilder.setNegativeButton(
            getString(R.string.confirmationNO),
            DismissClickListener
        )
        alertDialogBuilder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds no state, so one instance serves every dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.dismiss()
        }
    }
}
