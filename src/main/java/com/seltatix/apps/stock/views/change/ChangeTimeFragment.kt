/*
 * Lets the user pick the wanted order time for the current basket on top of the shared time
 * selection screen. onCreate installs the dashboard title bar and builds the TimeSelectionData
 * that the base class reads through getTimeSelectionData. When a time is chosen,
 * setBasketTimeWanted saves it as a Completable on the io scheduler. The main-thread callbacks
 * then hide the loading indicator and either pop the back stack or show the error. Those callbacks
 * only touch the UI while the fragment is at least STARTED, and onDestroy clears the collected
 * subscriptions.
 */
package com.seltatix.apps.stock.views.change

import android.os.Bundle
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import app.drabelio.manager.BasketManager
import com.seltatix.apps.stock.presenters.orders.time.TimeSelectionFragment
import com.seltatix.apps.stock.presenters.orders.time.TimeSelectionData
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import rx.schedulers.Schedulers

class ChangeTimeFragment : TimeSelectionFragment() {
    private val subscriptions = rx.subscriptions.CompositeSubscription()

    /**
     * Stays null until onCreate fills it, so getTimeSelectionData returns null before then.
     */
    private var presenter: TimeSelectionData? = null

    override fun getTimeSelectionData(): TimeSelectionData? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(
                DashboardConfigFragmentHelper(
                        this,
                        DashboardConfig(
                                DashboardConfig.TitleType.TEXT,
                                title = getString(R.string.order_timing_fragment_title),
                                navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
                                hasCartIcon = false
                        )

                )
        )

        // Creation fails with IllegalStateException if there is no basket, because the selection
        // data needs its address, store and mode.
        val basket = BasketManager.getInstance().basket
                ?: throw IllegalStateException("basket == null")
        presenter = TimeSelectionData(basket.deliveryAddress, basket.store,
                basket.getDeliveryMode().apiMode, true)
    }

    override fun setBasketTimeWanted(basketTimeWanted: BasketTimeWanted?) {
        showLoading()

        // showLoading is called before subscribing, and each callback path below is responsible
        // for hiding it again.
        rx.Completable.create(SaveTimeWantedOnSubscribe(basketTimeWanted))
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : rx.CompletableSubscriber {
                    override fun onError(e: Throwable) {
                        // When the fragment has dropped below STARTED, the error is not shown and
                        // the loading indicator is left untouched.
                        if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                            hideLoading()
                            showError(e as Exception)
                        }
                    }

                    override fun onCompleted() {
                        // The back stack is popped only while the fragment is started, so a save
                        // that finishes in the background does not navigate.
                        if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                            hideLoading()

                            androidx.navigation.fragment.NavHostFragment.findNavController(this@ChangeTimeFragment).popBackStack()
                        }
                    }

                    override fun onSubscribe(d: rx.Subscription) {
                        // Storing the subscription lets onDestroy unsubscribe a save that is still
                        // in flight.
                        subscriptions.add(d)
                    }
                })
    }

    /**
     * Runs on the io thread through subscribeOn; every Throwable thrown by BasketManager is logged
     * and turned into onError instead of escaping.
     */
    private class SaveTimeWantedOnSubscribe constructor(private val basketTimeWanted: BasketTimeWanted?) : rx.Completable.OnSubscribe {

        override fun call(subscriber: rx.CompletableSubscriber) {
            try {
                // A null selection (as soon as possible) clears the wanted time through clearBasket.
                if (basketTimeWanted != null) {
                    BasketManager.getInstance().setTimeWanted(basketTimeWanted)
                } else {
                    BasketManager.getInstance().clearBasket()
                }
                // onCompleted is reached only when the basket call above returned without
                // throwing.
                subscriber.onCompleted()
            } catch (e: Throwable) {
                timber.log.Timber.e(e)
                subscriber.onError(e)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
