/*
 * Bridges the user repository's Rx stream into LiveData for the settings screen. The init
 * subscription posts each non-null profile from the repository, and setUserProperties posts the
 * profile returned by an update run on the IO dispatcher, so both paths feed the same LiveData.
 * onCleared cancels the coroutine context and ends the subscription.
 */
package com.seltatix.apps.stock.views.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.data.user.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rx.Subscription
import rx.functions.Action1
import logging.Logger
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel for the Settings.
 *
 * Includes methods to retrieve settings and update them.
 */

class AppSettingsViewModel : ViewModel(), CoroutineScope {

    private val userRepository = DrabeLioApplication.getAppComponent().userRepositoryRx
    private val job = SupervisorJob()
    private val userLiveData = MutableLiveData<CustomerProfile>()
    private val userSubscription: Subscription

    init {
        Logger.log("userRepository = $userRepository")
        userSubscription = userRepository.observe().subscribe(object:Action1<Resource<CustomerProfile>> {
            override fun call(r: Resource<CustomerProfile>) {
                Logger.log("optional = ${getUser()}")
                // Resources with a null value are skipped, so observers only ever receive actual
                // profiles.
                r.value?.let {
                    Logger.log("user = $it")
                    // postValue hands the value to the main thread whatever thread the Rx callback
                    // runs on.
                    userLiveData.postValue(it)
                }
            }

        })
   }

    fun getUser(): LiveData<CustomerProfile> = userLiveData

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun setUserProperties(userPropertiesSet: ComponentHolder) {
        // The update runs on Dispatchers.IO in viewModelScope, which the framework cancels when
        // the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            userLiveData.postValue(userRepository.updateUser(userPropertiesSet));
        }
    }

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
        userSubscription.unsubscribe()
    }

}
