/*
 * Holds the user's delivery locations for the address screen and exposes them, a loading flag and
 * errors as LiveData. Each load and delete runs through runSingle, and its subscription goes into
 * one composite, so all of them can be cancelled together when the ViewModel is cleared. A
 * successful fetch stores a mutable copy of the list in the cache, and a successful delete edits
 * that copy and publishes it again, so the delete path relies on an earlier fetch having filled
 * the cache.
 */
package com.seltatix.apps.stock.views.profile.addresses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.drabelio.manager.SessionManager
import com.seltatix.apps.stock.base.adapter.ValueBox
import com.seltatix.apps.stock.utils.runSingle
import com.seltatix.drabelio.core.api.DeliveryLocation
import rx.Subscription

class AddressesViewModel : ViewModel() {

  private val addresses = MutableLiveData<List<DeliveryLocation>>()
  private var errors = MutableLiveData<Throwable>()
  /**
   * Mutable copy of the last fetched list, which deletes change in place.
   */
  private val cache = ValueBox<MutableList<DeliveryLocation>>()
  private var disposables = rx.subscriptions.CompositeSubscription()
  private val loading = MutableLiveData<Boolean>()

  init {
    loadData()
  }

  private fun addSubscription(subscription: Subscription) {
    disposables.add(subscription)
  }

  private fun disposeSubscriptions() {
    if (!disposables.isUnsubscribed) disposables.clear()
  }

  // Uses the cached list when present, otherwise loads it
  private fun loadData() {
    loading.setValue(true)
    // A cached list is published as it is, and only an empty cache leads to a network fetch.
    if(cache.hasValue()) {
      addresses.setValue(cache.getValue())
    } else {
      fetchAddresses()
    }
  }

  fun deleteAddress(deliveryAddress: DeliveryLocation) {
    loading.setValue(true)
    // On success the entry is removed from the cached list and that same list is pushed to
    // observers without a refetch. On failure the error is published instead, and loading is
    // switched off in both cases.
    addSubscription(
        runSingle<Unit>(
            action = {
              SessionManager.getInstance().deleteAddress(deliveryAddress)
            },
            doOnSuccess = {
              cache.getValue().remove(deliveryAddress)
              addresses.setValue(cache.getValue())
              loading.setValue(false)
            },
            doOnError = { throwable ->
              errors.setValue(throwable)
              loading.setValue(false)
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
        runSingle(
            action = { SessionManager.getInstance().favorites },
            doOnSuccess = {
              cache.setValue(it.toMutableList())
              addresses.setValue(it)
              loading.setValue(false)
            },
            doOnError = { throwable ->
              errors.setValue(throwable)
              loading.setValue(false)
            })
    )
  }

  override fun onCleared() {
    super.onCleared()
    // Cancels calls still pending, so their callbacks cannot update LiveData after the ViewModel
    // is gone.
    disposeSubscriptions()
  }

}
