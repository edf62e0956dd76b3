/*
 * Turns a picked delivery address into a chosen store with a ready basket. onAddressSelected
 * chains four steps: resolveLocation uses the given Location or geocodes the address string,
 * findStoresNear queries stores around that point, selectStore takes the nearest one and attaches
 * its dispatch schedule, and the last step creates or updates the basket. The work runs on the IO
 * scheduler and reports back on the main thread. Each stage fails with its own exception type that
 * carries the address, and handleError chooses the view's recovery from that type. The
 * repositories are fetched from the application component on every access.
 */
package com.seltatix.apps.stock.views.home.order.delivery

import android.content.Context
import android.location.Geocoder
import android.location.Location
import app.drabelio.manager.StoreManager
import app.order.DataSource
import app.order.FulfillmentType
import com.seltatix.DrabeLioCoreSDK.Errors.CalendarNotFound
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.utils.BasketUpdater as BasketCreator
import com.seltatix.apps.stock.views.order.basket.BasketProvider
import com.seltatix.apps.stock.views.order.delivery.completeDeliveryAddress
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.repository.AddressRepository
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import com.seltatix.drabelio.core.api.repository.Repository as StoreRepository
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.drabelio.core.api.model.SimpleGeoPoint as GeoPoint
import com.seltatix.drabelio.core.api.area.CircleArea
import com.seltatix.drabelio.core.api.criteria.AreaStoreCriteria
import com.seltatix.drabelio.core.api.values.DataOrigin
import com.seltatix.drabelio.feature.delivery.address.selection.fragment.AddressSelectionPresenter
import rx.Completable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import logging.Logger
import java.io.IOException
import java.util.Locale

class DeliveryPresenter : AddressSelectionPresenter() {

    /**
     * Whether its basket is null decides if onAddressSelected creates a new basket or updates the
     * existing one.
     */
    private val basketManager = BasketProvider()

    override val addressRepository: AddressRepository
        get() = DrabeLioApplication.getAppComponent().deliveryAddressRepository

    override val connectivity: ConnectivityMonitor
        get() = DrabeLioApplication.getAppComponent().userRepository

    protected val storeRepository: StoreRepository<Store>
        get() = DrabeLioApplication.getAppComponent().storeRepository

    /**
     * The full address string is both the key used for the list and the text sent to the geocoder,
     * so the geocoding result depends on its format.
     */
    override fun getAddressKey(deliveryAddress: DeliveryLocation): String {
        return deliveryAddress.completeDeliveryAddress()
    }

    override fun onAddressSelected(selectedDeliveryAddress: DeliveryLocation, location: Location?) {
        Logger.debug("onAddressSelected")
        // When location is null, the first step geocodes the address. An empty store list or a
        // failed nearest-store lookup ends the chain with an error that goes straight to
        // handleError, so no basket work happens.
        subscriptions.add(
            resolveLocation(selectedDeliveryAddress, location)
                .flatMap { location1 -> findStoresNear(selectedDeliveryAddress, location1) }
                .flatMap { pair -> selectStore(selectedDeliveryAddress, pair.first, pair.second) }
                .flatMap { store: Store ->
                    // when store is selected, create or update the basket
                    if (basketManager.basket == null) {
                        // createBasket and updateBasket are Completables, so andThen passes the
                        // store on to the subscriber once the basket step completes.
                        createBasket(store, selectedDeliveryAddress)
                            .andThen<Store>(Single.just(store))
                    } else {
                        updateBasket(store, selectedDeliveryAddress).andThen<Store>(Single.just(store))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The loading dialog shows when work starts. It is dismissed and Continue hidden
                    // after success or error alike.
                    view.showLoading()
                }
                .doAfterTerminate {
                    view.hideLoading()
                    view.hideContinueButton()
                }
                .subscribe({ store ->
                    (view as AppDeliveryFragment).forwardStoreSelection(store, selectedDeliveryAddress) }
                ) { e1 -> handleError(e1) })
    }

    /**
     * Selects the store and the Dispatch mode on a new basket. Any failure is rewrapped by
     * BasketErrorMapper as CreateBasketException. The loading calls here happen in addition to
     * those of the outer chain in onAddressSelected.
     */
    private fun createBasket(store: Store, address: DeliveryLocation): Completable {
        return BasketCreator
            .selectStoreAndMode(store, FulfillmentType.Dispatch, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading() }
            .doOnTerminate { view.hideLoading() }
            .onErrorResumeNext(BasketErrorMapper)
    }

    /**
     * Works like createBasket but updates the current basket. Its errors also become
     * CreateBasketException, so handleError shows a failed update the same way as a failed
     * creation.
     */
    private fun updateBasket(store: Store, address: DeliveryLocation): Completable {
        return BasketCreator
            .updateBasket(basketManager.basket, store, FulfillmentType.Dispatch, address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading() }
            .doOnTerminate { view.hideLoading() }
            .onErrorResumeNext(UpdateErrorMapper)
    }

    /**
     * A basket failure only shows the error and keeps the address selected. Every other branch
     * puts the address text back into the form so the user can correct it.
     */
    private fun handleError(e: Throwable) {
        Logger.error(e, "handleError")
        if (e is CreateBasketException) {
            view.showError(e)
        } else if (e is LocationNotFoundException) {
            // could not get location from address
            view.setAddressText(getAddressKey(e.address))
            view.clearSelectedAddress()
            view.showAddressForm()
        } else if (e is StoreLookupException) {
            // error looking for stores
            createState(null)
            view.setAddressText(getAddressKey(e.address))
            view.clearSelectedAddress()
            view.showAddressForm()
            view.showManualEntry()
        } else if (e is FailedToFindStoreException) {
            view.setAddressText(getAddressKey(e.address))
            view.showAddressForm()
            view.showManualEntry()
        } else {
            // Any other error, including an IOException from geocoding, falls back to the address
            // held in deliveryState. The !! throws if no address is selected there.
            view.showGeneralError()
            view.setAddressText(getAddressKey(deliveryState.selectedDeliveryAddress!!))
            view.clearSelectedAddress()
            view.showAddressForm()
        }
    }

    /**
     * A non-null location is passed through unchanged. Otherwise geocoding runs when the Single is
     * subscribed, which is on the IO scheduler set in onAddressSelected. A null result becomes
     * LocationNotFoundException, while thrown errors are logged and passed on as they are.
     */
    private fun resolveLocation(address: DeliveryLocation, location: Location?): Single<Location> {
        return if (location != null) {
            Single.just(location)
        } else Single.create { it ->
            try {
                if (geocodeAddress(DrabeLioApplication.getInstance(), address) != null) {
                    it.onSuccess(geocodeAddress(DrabeLioApplication.getInstance(), address))
                } else {
                    it.onError(LocationNotFoundException(address))
                }
            } catch (e: Throwable) {
                Logger.warn(
                    e, "address = " + address + " location = " + location + " comleteAddress = "
                            + getAddressKey(address)
                )
                it.onError(e)
            }
        }
    }

    /**
     * Asks Geocoder for at most one match for the full address string. It copies that match's
     * coordinates into a Location whose provider name is the string, and returns null when nothing
     * matches. getFromLocationName blocks and can throw IOException, so this must not run on the
     * main thread.
     */
    @Throws(IOException::class)
    fun geocodeAddress(context: Context, deliveryAddress: DeliveryLocation): Location? {

        val geocoder = Geocoder(context, Locale.getDefault())
        val addresses = geocoder.getFromLocationName(getAddressKey(deliveryAddress), 1) // A list of the addresses that best match the specified name and bounds, or empty if no matches were found or there is no backing service available
        if (addresses.isEmpty()) {
            return null
        }


        val location = Location(getAddressKey(deliveryAddress))
        location.longitude = addresses[0].longitude
        location.latitude = addresses[0].latitude

        return location
    }

    /**
     * Queries stores in a CircleArea centred on the point, using ORIGINAL data. An empty result
     * and any thrown error both become StoreLookupException, and the thrown error is kept as the
     * cause. The location is passed along with the stores for selectStore.
     */
    private fun findStoresNear(deliveryAddress: DeliveryLocation, location: Location): Single<Pair<Location, List<Store>>> {
        return try {
            val stores = storeRepository.getStores(AreaStoreCriteria(CircleArea(GeoPoint(location.latitude, location.longitude))), DataOrigin.ORIGINAL)
            if (stores.isNotEmpty()) Single.just(Pair(location, stores)) else Single.error(StoreLookupException(deliveryAddress, location))
        } catch (t: Throwable) {
            Single.error(StoreLookupException(deliveryAddress, location, t))
        }
    }

    /**
     * Takes the store returned by findNearestStore and fetches its schedule for the dispatcher
     * mode over the store's advance order days. The schedule is stored on the store under the
     * dispatcher's fulfillment label. A null store or any error becomes
     * FailedToFindStoreException.
     */
    private fun selectStore(deliveryAddress: DeliveryLocation, location: Location, stores: List<Store>): Single<Store> {
        return try {
            val store = findNearestStore(location, stores)
            if (store != null) {
                val advanceOrderDays = StoreManager.getInstance().getAdvanceOrderDaysFor(store, DataSource.OriginalData)
                var schedule: StoreSchedule
                try {
                    schedule = StoreManager.getInstance().getSchedule(store, AddressSelectionPresenter.dispatcher, advanceOrderDays, DataSource.OriginalData)
                } catch (e: CalendarNotFound) {
                    // When the dispatcher mode has no calendar, the schedule is requested again
                    // with DeliveryModeType.UNKNOWN. An error on this retry falls to the outer
                    // catch.
                    schedule = StoreManager.getInstance().getSchedule(store, DeliveryModeType.UNKNOWN, advanceOrderDays, DataSource.OriginalData)
                }
                store.addStoreSchedule(FulfillmentType.fromDeliveryMode(AddressSelectionPresenter.dispatcher).label, schedule)
                Single.just(store)
            } else {
                Single.error(FailedToFindStoreException(deliveryAddress, location))
            }
        } catch (throwable: Throwable) {
            Single.error(FailedToFindStoreException(deliveryAddress, location, throwable))
        }
    }

    /**
     * Used by createBasket's onErrorResumeNext to wrap any basket error as CreateBasketException.
     */
    internal object BasketErrorMapper : Func1<Throwable, Completable> {
        override fun call(e: Throwable): Completable {
            return Completable.error(CreateBasketException(e))
        }
    }

    class CreateBasketException(cause: Throwable?) : Throwable(cause?.message, cause)

    /**
     * Applies the same wrapping for updateBasket, so handleError sees one exception type for both
     * basket paths.
     */
    internal object UpdateErrorMapper : Func1<Throwable, Completable> {
        override fun call(e: Throwable): Completable {
            return Completable.error(CreateBasketException(e))
        }
    }

    /**
     * Has no message or cause; only the address is kept, so the form can be refilled.
     */
    class LocationNotFoundException(val address: DeliveryLocation) : Throwable()

    /**
     * Only the address is kept as a property. The message and cause come from the wrapped error,
     * and both are null when there is none.
     */
    class StoreLookupException(val address: DeliveryLocation, location: Location?, cause: Throwable? = null) : Throwable(cause?.message, cause)

    class FailedToFindStoreException(val address: DeliveryLocation, location: Location?, cause: Throwable? = null) : Throwable(cause?.message, cause)
}
