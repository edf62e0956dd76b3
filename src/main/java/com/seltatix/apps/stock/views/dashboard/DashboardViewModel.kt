package com.seltatix.apps.stock.views.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.rx.repository.UserRepository

/**
 * Holds the customer profile for the dashboard and keeps it in step with the profile observable
 * until the model is cleared.
 */
class DashboardViewModel(private val userRepositoryRx: UserRepository) : ViewModel() {
	private val subscriptions = rx.subscriptions.CompositeSubscription()

	/**
	 * Seeded with the profile held now, so observers get a value before the first emission; null
	 * means there is no profile.
	 */
	private val storeState = MutableLiveData<CustomerProfile?>(userRepositoryRx.currentUser())
	val storeLiveData: LiveData<CustomerProfile?>
		get() = storeState


	init {
		subscriptions.apply {
			// Every emission overwrites the stored profile with resource.data, null included. It is
			// posted, as a sign-in or sign-up emits on the thread that ran it.
			add(userRepositoryRx.observeUser().subscribe { resource ->
				storeState.postValue(resource.data)
			})
		}
	}

	override fun onCleared() {
		subscriptions.clear()
		super.onCleared()
	}
}
