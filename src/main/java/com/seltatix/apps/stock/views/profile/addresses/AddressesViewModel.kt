package com.seltatix.apps.stock.views.profile.addresses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.drabelio.manager.SessionManager
import com.seltatix.apps.stock.base.adapter.ValueBox
import com.seltatix.apps.stock.utils.fetchInBackground
import com.seltatix.apps.stock.utils.runInBackground
import com.seltatix.drabelio.core.api.DeliveryLocation
import p.k_2

class AddressesViewModel : ViewModel() {

  private val addresses = MutableLiveData<List<DeliveryLocation>>()
  private var errors = MutableLiveData<Throwable>()
  /**
   * Mutable copy of the last fetched list, so a delete can drop one entry without refetching.
   */
  private val cache = ValueBox<MutableList<DeliveryLocation>>()
  private var disposables = p.t.b()
  private val loading = MutableLiveData<Boolean>()

  init {
    // The cache starts empty here, so the first load always fetches.
    loadData()
  }

  private fun addSubscription(subscription: k_2) {
    disposables.a(subscription)
  }

  private fun disposeSubscriptions() {
    if (!disposables.i()) disposables.b()
  }

  // Uses the cached list when present, otherwise loads it
  private fun loadData() {
    loading.n(true)
    if(cache.hasValue()) {
      addresses.n(cache.getValue())
    } else {
      fetchAddresses()
    }
  }

  fun deleteAddress(deliveryAddress: DeliveryLocation) {
    // Both the success and error callbacks reset loading to false.
    loading.n(true)
    // The success path edits the cached list, so it relies on a fetch having filled the cache
    // first.
    addSubscription(
        runInBackground<Unit>(
            getData = {
              SessionManager.getInstance().deleteAddress(deliveryAddress)
            },
            setData = {
              cache.getValue().remove(deliveryAddress)
              addresses.n(cache.getValue())
              loading.n(false)
            },
            setError = { throwable ->
              errors.n(throwable)
              loading.n(false)
            })
    )
  }

  fun getAddresses(): LiveData<List<DeliveryLocation>> {
    return addresses
  }

  fun getErrors(): LiveData<Throwable> {
    return errors
  }

  fun getLoading(): LiveData<Boolean> {
    return loading
  }

  fun fetchAddresses() {
    addSubscription(
        fetchInBackground(
            getData = { SessionManager.getInstance().favorites },
            setData = {
              cache.setValue(it.toMutableList())
              addresses.n(it)
              loading.n(false)
            },
            setError = { throwable ->
              errors.n(throwable)
              loading.n(false)
            })
    )
  }

  override fun onCleared() {
    super.onCleared()
    disposeSubscriptions()
  }

}
