/*
 * Loads a store's events off the main thread and publishes them through LiveData. Observers read
 * the list from getEvents(); each loadEvents call starts a coroutine in the view model scope, so
 * the work is cancelled when the view model is cleared.
 */
package com.seltatix.apps.stock.views.store.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.libs.waitlist.repository.EventsRepository
import com.seltatix.libs.waitlist.repository.models.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventsViewModel : ViewModel() {

    private val events = MutableLiveData<List<Event>>()

    fun getEvents(): LiveData<List<Event>> = events

    fun loadEvents(storeRef: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val eventsRepository: EventsRepository =
                    DrabeLioApplication.getAppComponent().eventsRepository
                eventsRepository.getEvents(storeRef)
            }

            // After withContext returns, the coroutine is back on the main dispatcher, so setValue
            // is allowed here.
            events.setValue(result)
        }
    }
}
