/*
 * Shows the user's delivery locations in a list with pull-to-refresh and lets the user delete one
 * after confirming in a dialog. The activity only renders state: it gets AddressesViewModel from
 * ViewModelProvider, asks it to fetch, and mirrors its address, loading and error LiveData onto
 * the list, the empty-state view, the refresh spinner and an error message. A tap goes from the
 * adapter listener to the confirmation dialog and then to deleteAddress, and the result returns
 * through the same address observer.
 */
package com.seltatix.apps.stock.views.profile.addresses

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.olo.bubbas33.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.views.profile.addresses.adapter.AddressAdapter
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.core.api.DeliveryLocation

class ManageAddressesActivity: ToolbarActivity() {

  lateinit var viewModel: AddressesViewModel
  lateinit var adapter: AddressAdapter

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_manage_addresses)
    viewModel = ViewModelProvider(this).get(AddressesViewModel::class.java)
    initViews()

    // Observers are registered after the fetch has started, and LiveData still gives each observer
    // the latest value once the activity is started, so an early result is not lost.
    viewModel.fetchAddresses()
    viewModel.getAddresses().observe(this) {
      emptyState.visibility = if(it.isEmpty()) View.VISIBLE else View.GONE
      bindAddresses(it)
    }
    viewModel.getLoading()
        .observe(this) { if (it) showLoading() else hideLoading() }
    viewModel.getErrors().observe(this,
        Observer { error -> showError(error) })
  }

  private fun initViews() {
    adapter = AddressAdapter(object : AddressAdapter.OnAddressClickListener {

      override fun onAddressSelected(address: DeliveryLocation) {
        showDeleteConfirmation(address)
      }

    })

    recyclerView.setAdapter(adapter)
    setToolbarTitle(getString(R.string.manageAddresses))
    swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(DrabeLioApplication.getInstance(), R.color.colorPrimary))
    swipe_refresh_layout.setOnRefreshListener {
      // The spinner is shown at once and is turned off when the fetch sets loading to false.
      showLoading()
      viewModel.fetchAddresses()
    }

    setNavigationButtonDescription(this.getString(R.string.view_info_accessibility_back_to_profile_and_settings))

  }

  private fun showDeleteConfirmation(address: DeliveryLocation) {
    val builder = AlertDialog.Builder(this)


    builder.setTitle(getString(R.string.message_confirmation_address_delete))

    // Closed right after the delete starts, while progress and the updated list arrive through the
    // observers.
    builder.setPositiveButton(getString(R.string.confirmationYES)) { di, which ->
      viewModel.deleteAddress(address)
      di.dismiss()
    }

    builder.setNegativeButton(getString(R.string.confirmationNO),
        DialogInterface.OnClickListener { di, _ -> di.dismiss() })
    builder
        .show()

  }

  private fun bindAddresses(deliveryAddresses: List<DeliveryLocation>) {
    adapter.setAddresses(deliveryAddresses)
  }

  fun hideLoading() {
    swipe_refresh_layout.isRefreshing = false
  }

  fun showError(throwable: Throwable) {
    AppUtils.showError(this, throwable.message)
  }

  fun showLoading() {
    swipe_refresh_layout.isRefreshing = true
  }
}

// Views of activity_manage_addresses, looked up by id.
private val ManageAddressesActivity.emptyState: android.view.View
    get() = findViewById(R.id.emptyState)
/**
 * Each access calls findViewById again, because nothing here keeps the view.
 */
private val ManageAddressesActivity.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recyclerView)
private val ManageAddressesActivity.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh_layout)
