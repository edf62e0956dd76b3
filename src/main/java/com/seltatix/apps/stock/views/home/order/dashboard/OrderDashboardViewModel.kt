/*
 * Starts three data sources at construction and exposes them as LiveData for the dashboard
 * fragment. The greeting is read once. The customer profile comes from an rx subscription and is
 * posted with postValue, which accepts values from any thread. The promo flow is collected in
 * viewModelScope and set directly. onCleared unsubscribes the profile subscription, and
 * viewModelScope cancels the promo collection on its own.
 */
package com.seltatix.apps.stock.views.home.order.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.daypartpromo.model.DaypartPromoSource
import app.data.daypartpromo.model.PromoData
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.data.user.Resource
import com.seltatix.drabelio.core.api.rx.repository.UserRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import rx.Subscription

class OrderDashboardViewModel internal constructor(
    welcomeMessageRepository: GreetingProvider,
    private val promoRepository: DaypartPromoSource,
    userRepository: UserRepository
) : ViewModel() {

    private val resourceLiveData =
        MutableLiveData<Resource<CustomerProfile>>()
    private val welcomeLiveData = MutableLiveData<String>()
    private val promoLiveData = MutableLiveData<PromoData>()
    /**
     * Held only so onCleared can end the profile subscription.
     */
    private var userJob: Subscription? = null

    val resourceData: LiveData<Resource<CustomerProfile>>
        get() = resourceLiveData

    internal val promoData: LiveData<PromoData>
        get() = promoLiveData

    init {
        welcomeLiveData.value = welcomeMessageRepository.getGreeting()
        userJob = userRepository.customerProfile.subscribe {
            resourceLiveData.postValue(it)
        }
        viewModelScope.launch {
            // Each promo from the flow replaces the previous one, and only the latest reaches the
            // fragment.
            promoRepository.fetchPromo().collect { promo ->
                promoLiveData.value = promo
            }
        }
    }

    override fun onCleared() {
        userJob?.unsubscribe()
    }
}
