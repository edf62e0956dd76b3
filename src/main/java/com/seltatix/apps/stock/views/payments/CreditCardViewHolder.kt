/*
 * Inflates a saved credit card row and fills it from a credit card payment method: a remove
 * control that hands the item back to the adapter's listener, an "ending in" label with at most
 * four trailing digits, an expiry label, and a brand icon. The adapter calls Factory.create once
 * per new row of this view type and then bind for each position the row is reused for.
 */
package com.seltatix.apps.stock.views.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.payments.di.AppPaymentMethodsRepository.PaymentMethod as AppPaymentMethod
import com.seltatix.drabelio.core.api.DeliveryModes.CardBrand as CardType
import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod

/**
 * ViewHolder that binds the Credit Card [PaymentMethod] model
 */
internal class CreditCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object Factory {

        fun create(parent: ViewGroup): CreditCardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row to its parent itself; the
            // parent is passed only so the row's layout params resolve.
            val view = layoutInflater.inflate(R.layout.item_card, parent, false)
            return CreditCardViewHolder(view)
        }
    }

    fun bind(paymentMethod: CreditCardMethod, listener: PaymentMethodsAdapter.OnItemClickListener) {
        itemView.apply {
            // A new listener is set on every bind, replacing the previous item's, so a recycled
            // row always reports the item it currently shows.
            findViewById<TextView>(ViewIds.removeCard).setOnClickListener {
                listener.onItemClick(
                    paymentMethod
                )
            }
            findViewById<TextView>(ViewIds.nameCard).apply {
                // The label is formatted with the application's resources rather than the row's
                // context; getLastFourDigits trims longer values, so "1234567" is shown as "4567".
                text = DrabeLioApplication.getInstance()
                    .getString(R.string.endingIn, paymentMethod.getLastFourDigits())
            }
            findViewById<TextView>(ViewIds.expired).apply {
                // Month and year go in as plain Int strings, so month 3 is passed as "3", with no
                // zero padding added here.
                text = DrabeLioApplication.getInstance().getString(
                    R.string.payment_expires_format,
                    paymentMethod.expirationDate.monthOfYear.toString(),
                    paymentMethod.expirationDate.year.toString()
                )
            }
            (paymentMethod as AppPaymentMethod.AppCreditCardPaymentMethod).creditCard.payload.run {
                // The enclosing cast requires the item to be an
                // AppPaymentMethod.AppCreditCardPaymentMethod; any other CreditCardMethod throws
                // ClassCastException. Card types not listed here fall back to the Visa icon.
                val idIcon = when (this) {
                    CardType.VISA -> R.drawable.ic_creditcard_visa
                    CardType.MASTER -> R.drawable.ic_creditcard_mastercard
                    CardType.AMEX -> R.drawable.ic_creditcard_amex
                    CardType.DISCOVER -> R.drawable.ic_creditcard_discover
                    else -> {
                        R.drawable.ic_creditcard_visa
                    }
                }
                // The icon is set on every bind so a recycled row never keeps the previous card's
                // brand image.
                findViewById<ImageView>(ViewIds.cardIcon).setImageResource(idIcon)
            }

        }
    }
}
