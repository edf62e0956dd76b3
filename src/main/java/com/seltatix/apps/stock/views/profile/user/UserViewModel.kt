/*
 * Holds the profile screen's user state. An Rx subscription started in init pushes each non-null
 * profile from the user repository into userLiveData, and onCleared unsubscribes it. The three
 * update methods share one coroutine pattern: raise loading, run the repository call on
 * Dispatchers.IO, then post either a OneShot success to updateResult or a OneShot error message,
 * and finally lower loading. Observers read everything through getters that expose the mutable
 * fields as read-only LiveData.
 */
package com.seltatix.apps.stock.views.profile.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.drabelio.android.common.wrappers.OneShot
import com.seltatix.drabelio.android.common.utils.ErrorMessages
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.values.DataOrigin as FetchPolicy
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria
import com.seltatix.drabelio.core.api.values.EmailUserProperty as Email
import com.seltatix.drabelio.core.api.values.UserPropertiesArray
import com.seltatix.drabelio.core.api.values.UserPropertyMap
import com.seltatix.drabelio.core.api.data.user.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import rx.Subscription
import rx.functions.Action1

class UserViewModel : ViewModel() {

    private val userRepository = DrabeLioApplication.getAppComponent().userRepositoryRx
    private val storeRepository = DrabeLioApplication.getAppComponent().storeRepository
    private var userLiveData = MutableLiveData<CustomerProfile>()
    private var loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private var errorMessage = MutableLiveData<OneShot<String>>()
    private var updateResult = MutableLiveData<OneShot<Unit>>()
    /**
     * Created empty and never changed in this class. getUserPreferences hands out this same
     * instance, so all callers share and mutate one map.
     */
    private val userPreferences: UserPropertyMap = UserPropertyMap()
    private val subscription: Subscription

    init {
        Timber.d("userRepository = $userRepository")
        // The subscription is kept so that onCleared can stop the callback from posting into a
        // cleared ViewModel.
        subscription = userRepository.observe().subscribe(object : Action1<Resource<out CustomerProfile>> {
            override fun call(resource: Resource<out CustomerProfile>) {
                Timber.d("optional = ${userLiveData}")
                // Resources with a null value are skipped, so userLiveData keeps its last profile.
                // postValue works from any thread, whichever thread the observable emits on.
                resource.value?.let {
                    userLiveData.postValue(it)
                }
            }
        })

    }


    fun getErrorMessage() = errorMessage as LiveData<OneShot<String>>

    /**
     * A blocking cache lookup that runs on the caller's thread. The !! throws NullPointerException
     * when getStore returns null.
     */
    fun fetchStore(storeId: String): Store = storeRepository.getStore(StoreByIdCriteria(storeId), FetchPolicy.CACHE)!!

    internal fun getUserPreferences() = userPreferences

    fun getUserLiveData() = userLiveData as LiveData<CustomerProfile>

    fun isLoading() = loading as LiveData<Boolean>

    fun getUpdateResult() = updateResult as LiveData<OneShot<Unit>>

    fun updateEmail(email: String){
        // viewModelScope cancels this work when the ViewModel is cleared, and withContext keeps
        // the repository call off the main thread.
        viewModelScope.launch {
            try {
                loading.postValue(true)
                withContext(Dispatchers.IO) {
                    userRepository.updateUser(UserPropertiesArray(Email(email)))
                }
                // Posted only when the IO block returns without throwing; any Throwable instead
                // becomes an error message.
                updateResult.postValue(OneShot(Unit))
            } catch (e: Throwable) {
                Timber.e(e, "updateUser(...):Throwable")
                errorMessage.postValue(OneShot(ErrorMessages.getErrorMessage(DrabeLioApplication.getInstance(), e)))
            } finally {
                // Runs after success, failure or cancellation, so the loading indicator cannot
                // stay on.
                loading.postValue(false)
            }
        }
    }

    /**
     * Asks the server to send a password reset to the given email, in the same flow as
     * updateEmail.
     */
    fun resetPassword(email: String) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                withContext(Dispatchers.IO) {
                    userRepository.forgotPassword(UserPropertiesArray(Email(email)))
                }
                updateResult.postValue(OneShot(Unit))
            } catch (e: Throwable) {
                Timber.e(e, "resetPassword(...):Throwable")
                errorMessage.postValue(OneShot(ErrorMessages.getErrorMessage(DrabeLioApplication.getInstance(), e)))
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Same flow as updateEmail but with arbitrary properties; the returned Job lets the caller
     * wait for or cancel the update.
     */
    fun updateUserProperties(userPropertiesSet: ComponentHolder): Job {
        return viewModelScope.launch {
            try {
                loading.postValue(true)
                withContext(Dispatchers.IO) {
                    userRepository.updateProperties(userPropertiesSet)
                }
                updateResult.postValue(OneShot(Unit))
            } catch (e: Throwable) {
                Timber.e(e, "updateUser(...):Throwable")
                errorMessage.postValue(OneShot(ErrorMessages.getErrorMessage(DrabeLioApplication.getInstance(), e)))
            } finally {
                loading.postValue(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        subscription.unsubscribe()
    }
}
