package com.seltatix.apps.stock.views.change

import android.os.Bundle
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import app.drabelio.manager.BasketManager
import com.seltatix.apps.stock.presenters.orders.time.BaseTimeFragment
import com.seltatix.apps.stock.presenters.orders.time.TimePresenter
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import rx.schedulers.Schedulers

class ChangeTimeFragment : BaseTimeFragment() {
    private val subscriptions = p.t.b()

    private var presenter: TimePresenter? = null

    override fun getPresenter(): TimePresenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.a(
                DashboardConfigFragmentHelper(
                        this,
                        DashboardConfig(
                                DashboardConfig.TitleType.TEXT,
                                text = getString(R.string.order_timing_fragment_title),
                                navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
                                showCart = false
                        )

                )
        )

        // Fails fast because the presenter is built from the basket's address, store and delivery
        // mode.
        val basket = BasketManager.getInstance().basket
                ?: throw IllegalStateException("basket == null")
        presenter = TimePresenter(basket.deliveryAddress, basket.store,
                basket.getDeliveryMode().deliveryModeType, true)
    }

    override fun saveBasketTimeWanted(basketTimeWanted: BasketTimeWanted?) {
        showLoading()

        p.b.b(SaveTimeWantedOnSubscribe(basketTimeWanted))
                .p(Schedulers.io()).j(p.l.b.a_2.b())
                .o(object : p.c {
                    override fun a(e: Throwable) {
                        // Results that arrive while the fragment is below STARTED are ignored, so
                        // no dialog, error or navigation is triggered then.
                        if (lifecycle.b().a(androidx.lifecycle.j_2.c.STARTED)) {
                            hideLoading()
                            showError(e as Exception)
                        }
                    }

                    override fun b() {
                        if (lifecycle.b().a(androidx.lifecycle.j_2.c.STARTED)) {
                            hideLoading()

                            androidx.navigation.fragment.a_2.a(this@ChangeTimeFragment).v()
                        }
                    }

                    // Tracked so that onDestroy releases it.
                    override fun c(d: p.k_2) {
                        subscriptions.a(d)
                    }
                })
    }

    /**
     * A nested, non-inner class, so it holds no reference to the fragment.
     */
    private class SaveTimeWantedOnSubscribe constructor(private val basketTimeWanted: BasketTimeWanted?) : p.b.n_2 {

        override fun call(subscriber: p.c) {
            try {
                // A null selection clears the basket rather than setting a time.
                if (basketTimeWanted != null) {
                    BasketManager.getInstance().setTimeWanted(basketTimeWanted)
                } else {
                    BasketManager.getInstance().clearBasket()
                }
                subscriber.b()
            } catch (e: Throwable) {
                // Every failure, including unchecked ones, is logged and handed to the subscriber
                // rather than thrown from call.
                q.a.a_2.e(e)
                subscriber.a(e)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.b()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
