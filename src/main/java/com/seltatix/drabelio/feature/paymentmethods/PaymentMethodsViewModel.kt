/*
 * Exposes a list of payment methods and a loading flag as read-only LiveData, filled from an
 * abstract PaymentMethodStore that subclasses supply. refreshPaymentMethods wraps
 * loadPaymentMethods between posts of true and false to the loading flag. removePaymentMethod
 * calls the store off the main thread, then drops the item from the current list. Every write goes
 * through postValue, so updates may come from any thread and reach observers on the main thread.
 */
package com.seltatix.drabelio.feature.paymentmethods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class PaymentMethodsViewModel : ViewModel() {

    protected abstract val repository: PaymentMethodStore

    private val paymentMethods: MutableLiveData<List<PaymentMethod>> = MutableLiveData()
    private val loading: MutableLiveData<Boolean> = MutableLiveData()

    val getPaymentMethods: LiveData<List<PaymentMethod>> get() = paymentMethods
    val getLoading: LiveData<Boolean> get() = loading

    fun refreshPaymentMethods() {

        viewModelScope.launch {

            loading.postValue(true)

            loadPaymentMethods()

            loading.postValue(false)
        }
    }

    /**
     * Does not touch the loading flag, so callers that want it shown go through
     * refreshPaymentMethods. The store is queried on the IO dispatcher, and any Throwable replaces
     * the list with an empty one instead of keeping the previous data.
     */
    internal suspend fun loadPaymentMethods() {

        coroutineScope {
            try {

                withContext(Dispatchers.IO) {

                    val paymentMethods = repository.getPaymentMethods()

                    this@PaymentMethodsViewModel.paymentMethods.postValue(paymentMethods)
                }

            } catch (t: Throwable) {

                paymentMethods.postValue(emptyList())

                Timber.e(t)
            }
        }
    }

    fun removePaymentMethod(paymentMethod: PaymentMethod) {

        viewModelScope.launch {

            loading.postValue(true)

            try {
                withContext(Dispatchers.IO) {

                    repository.savePaymentMethod(paymentMethod)

                    // The minus operator removes only the first element equal to paymentMethod, so
                    // [A, B, A] minus A gives [B, A]. A null current value counts as an empty
                    // list.
                    paymentMethods.postValue(paymentMethods.value.orEmpty() - paymentMethod)
                }

            } catch (e: Exception) {

                Timber.e(e)

            } finally {

                // Kept in finally so the flag resets whether the store call returned or threw.
                loading.postValue(false)
            }
        }
    }
}
