/*
 * Drives an address-selection screen by loading saved delivery addresses on a background thread
 * and keeping them, with the current choice, in a cached DeliveryState that decides what the view
 * shows. attachView must come before refresh or any other call that touches the view. detachView
 * swaps in a do-nothing view and unsubscribes pending loads. Addresses picked from Places are
 * geocoded and passed with their coordinates to onAddressSelected. Addresses picked from the list
 * go through selectAddress and then confirmSelectedAddress.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment

import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.model.Place
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.common.ValueHolder
import com.seltatix.drabelio.core.api.DeliveryLocation
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType
import com.seltatix.drabelio.core.api.model.SimpleGeoPoint as GeoPoint
import com.seltatix.drabelio.core.api.DeliveryModes.Address.AddressBuilder
import com.seltatix.drabelio.core.api.repository.AddressRepository
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.io.IOException
import java.util.Locale

abstract class AddressSelectionPresenter {

    companion object {
        val dispatcher = DeliveryModeType.DISPATCH
    }

    protected abstract val connectivity: ConnectivityMonitor
    protected abstract val addressRepository: AddressRepository

    data class DeliveryState(
        val savedDeliveryAddresses: List<DeliveryLocation> = emptyList(),
        val selectedDeliveryAddress: DeliveryLocation? = null
    )

    /**
     * Stays empty until refresh, selectAddress or updateViewState sets it; refresh uses hasValue
     * to load only once.
     */
    private val deliveryCache = ValueHolder<DeliveryState>()
    /**
     * Reading this before attachView throws UninitializedPropertyAccessException; after detachView
     * it holds NoOpSelectionView.
     */
    protected lateinit var view: SelectionView
    /**
     * Once detachView has unsubscribed it, RxJava unsubscribes any subscription added later
     * straight away.
     */
    protected val subscriptions = CompositeSubscription()

    val deliveryState: DeliveryState
        get() = deliveryCache.get()

    // extension point invoked with the chosen address
    protected abstract fun onAddressSelected(
        address: DeliveryLocation,
        location: Location? = null
    )

    /**
     * Serves as the identity for de-duplication in loadSavedAddresses and createState; addresses
     * with equal keys count as one, and the first is kept.
     */
    protected abstract fun getAddressKey(address: DeliveryLocation): String

    /**
     * Runs the repository call on the io scheduler and delivers on the main thread. With keys [A,
     * B, A] the view receives [A, B].
     */
    private fun loadSavedAddresses() {
        Single.create<List<DeliveryLocation>> { singleSubscriber ->
            if (!singleSubscriber.isUnsubscribed) {
                try {
                    singleSubscriber.onSuccess(
                        addressRepository.getDeliveryAddresses().distinctBy { getAddressKey(it) })
                } catch (e: Throwable) {
                    // Failures are logged here before being passed to the subscriber's onError.
                    Timber.e(e)
                    singleSubscriber.onError(e)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<List<DeliveryLocation>>() {
                override fun onSuccess(value: List<DeliveryLocation>) {
                    // Replaces the whole state, so a selection made while loading is dropped.
                    deliveryCache.set(DeliveryState(savedDeliveryAddresses = value))
                    if (value.isEmpty() && view != null) {
                        view.showEmptyState()
                    } else if (view != null) {
                        view.setSavedAddresses(value)
                        view.showAddressList()
                    }
                }

                override fun onError(error: Throwable) {}
            })
            .also { subscriptions.add(it) }
    }

    /**
     * Forward-geocodes the place's address text and uses the first match. The street line joins
     * subThoroughfare and thoroughfare, so "12" and "Main St" give "12 Main St". If both are
     * missing it falls back to premises, else "". City comes from locality, else adminArea.
     * Returns null on no match or IOException. Other exceptions propagate, including a null
     * place.address. Geocoding runs on the calling thread.
     */
    private fun addressFromPlace(place: Place): DeliveryLocation? {
        // The view must be a Fragment; NoOpSelectionView fails this cast.
        val geocoder = Geocoder(
            (view as Fragment).activity,
            Locale.getDefault()
        )
        val builder = AddressBuilder()
        try {
            val locationName = place.address!!.toString()
            val addresses = geocoder.getFromLocationName(locationName, 1)
            if (addresses.size > 0) {
                val geoAddress = addresses[0]
                var addressLine1 = ""
                if (geoAddress.subThoroughfare != null) {
                    addressLine1 = geoAddress.subThoroughfare
                }
                if (geoAddress.thoroughfare != null) {
                    val thoroughfare = geoAddress.thoroughfare
                    addressLine1 += if (addressLine1.isEmpty()) thoroughfare else " $thoroughfare"
                }
                if (addressLine1.isEmpty() && geoAddress.premises != null) {
                    addressLine1 = geoAddress.premises
                }
                builder.streetAddress(addressLine1)
                if (geoAddress.postalCode != null) {
                    builder.zipCode(geoAddress.postalCode)
                }
                if (geoAddress.locality != null) {
                    builder.city(geoAddress.locality)
                } else if (geoAddress.adminArea != null) {
                    builder.city(geoAddress.adminArea)
                }
                return builder.build()
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Uses the place name as the provider string; both name and latLng must be non-null.
     */
    private fun locationFromPlace(place: Place): Location {
        val location =
            Location(place.name!!.toString())
        val latLng = place.latLng!!
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        return location
    }

    fun attachView(view: SelectionView) {
        this.view = view
    }

    /**
     * Throws when nothing is selected. selectAddress shows the continue button only for a non-null
     * address.
     */
    fun confirmSelectedAddress() {
        onAddressSelected(
            deliveryCache.get().selectedDeliveryAddress
                ?: throw IllegalStateException(
                    "continueButtonShould be disabled if address is null, but it is not."
                )
        )
    }

    fun detachView() {
        view = NoOpSelectionView
        subscriptions.unsubscribe()
    }

    /**
     * Joins the non-empty building, street, city and zip with ", ". An empty building, "1 Main
     * St", "Springfield" and "12345" give "1 Main St, Springfield, 12345".
     */
    protected fun formatAddress(address: DeliveryLocation?): String {
        if (address == null) {
            return ""
        }
        val allFields: MutableList<String?> = ArrayList()
        if (!TextUtils.isEmpty(address.building)) {
            allFields.add(address.building)
        }
        if (!TextUtils.isEmpty(address.streetAddress)) {
            allFields.add(address.streetAddress)
        }
        if (!TextUtils.isEmpty(address.city)) {
            allFields.add(address.city)
        }
        if (!TextUtils.isEmpty(address.zipCode)) {
            allFields.add(address.zipCode)
        }
        return TextUtils.join(", ", allFields)
    }

    /**
     * Ignores unavailable stores and returns null when none remain; on equal distances minByOrNull
     * keeps the earlier store.
     */
    protected open fun findNearestStore(
        location: Location,
        stores: List<Store>
    ): Store? {
        val current = GeoPoint(location.latitude, location.longitude)
        return stores
            .filter { it.isAvailable }
            .map { it to GeoPoint(it.latitude, it.longitude) }
            .minByOrNull { (_, geoPoint) -> current.distanceTo(geoPoint) }
            ?.first
    }

    /**
     * load data if not already loaded
     */
    fun refresh() {
        // Any earlier set, even one from selectAddress or updateViewState, makes refresh skip
        // loading entirely.
        if (deliveryCache.hasValue()) {
            return
        }
        deliveryCache.set(DeliveryState())
        // When offline, the view's current selected address is offered as the only saved address
        // and preselected.
        if (connectivity.isOnline) {
            loadSavedAddresses()
        } else {
            if (view.selectedAddress != null) {
                val addresses: MutableList<DeliveryLocation> =
                    ArrayList()
                val selectedAddress = view.selectedAddress
                if (selectedAddress != null) {
                    addresses.add(selectedAddress)
                }
                view.setSavedAddresses(addresses)
                view.showAddressList()
                val selectedAddress2 = view.selectedAddress
                if (selectedAddress2 != null) {
                    // createState puts the address first in the saved list.
                    deliveryCache.set(createState(selectedAddress2))
                    view.setSelectedAddress(selectedAddress2)
                    view.showContinueButton()
                }
            } else {
                if (view != null) {
                    view.showEmptyState()
                }
            }
        }
    }

    /**
     * reset entire state, then
     * display relevant widgets
     */
    fun updateViewState() {
        // createState(null) clears the selection but keeps the saved addresses, so the list or
        // empty state below reflects them.
        deliveryCache.set(createState(null))
        if (view != null) {
            view.hideInvalidAddressMessage()
            view.hideSearchResults()
            view.hideAddressList()
            view.hideContinueButton()
            view.clearSelectedAddress()

            if (deliveryCache.get().savedDeliveryAddresses.isEmpty()) {
                view.showEmptyState()
            } else {
                view.showAddressList()
            }
        }
    }

    /**
     * Clears the current selection first. A geocoded address goes to onAddressSelected; otherwise
     * the place's text pre-fills the manual entry form.
     */
    fun onPlaceSelected(place: Place) {
        if (view != null) {
            view.clearSelectedAddress()
            view.hideContinueButton()
        }
        val address = addressFromPlace(place)
        if (address != null) {
            onAddressSelected(address, locationFromPlace(place))
        } else if (view != null) {
            view.hideLoading()
            view.hideContinueButton()
            view.setAddressText(place.address!!.toString())
            view.clearSelectedAddress()
            view.showAddressForm()
            view.showManualEntry()
        }
    }

    /**
     * A non-null address becomes the selection and moves to the front of the saved list; null
     * clears the selection only.
     */
    fun selectAddress(address: DeliveryLocation?) {
        if (address != null) {
            view.showContinueButton()
            deliveryCache.set(createState(address))
        } else {
            view.hideContinueButton()
            deliveryCache.set(createState(null))
        }
    }

    /**
     * With saved [B, A] and a new A of equal key, [A, B, A] de-duplicates to [A, B], keeping the
     * new A instance. With a null address the saved list is unchanged.
     */
    fun createState(address: DeliveryLocation?): DeliveryState {
        return DeliveryState(
            savedDeliveryAddresses = (listOf<DeliveryLocation?>(address) + deliveryCache.get().savedDeliveryAddresses)
                .filterNotNull()
                .distinctBy { getAddressKey(it) },
            selectedDeliveryAddress = address
        )
    }
}
