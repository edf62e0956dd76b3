/*
 * Inflates a gift card row and binds it to a gift card payment method. It wires a remove control
 * that passes the item to the adapter's listener and a name label built from the card's label and
 * balance. The adapter creates it through Factory.create for the GiftCard view type.
 */
package com.seltatix.apps.stock.views.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.apps.stock.ViewIds
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentDetails

/**
 * ViewHolder that binds the Gift Card [PaymentMethod] model
 */
internal class GiftCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object Factory {

        fun create(parent: ViewGroup): GiftCardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.item_gift_card, parent, false)
            return GiftCardViewHolder(view)
        }
    }

    fun bind(paymentMethod: PaymentDetails, listener: PaymentMethodsAdapter.OnItemClickListener) {
        itemView.apply {
            // Rebinding replaces the listener, so a recycled row reports the item now shown.
            findViewById<TextView>(ViewIds.removeGiftCard).setOnClickListener {
                listener.onItemClick(
                    paymentMethod
                )
            }
            findViewById<TextView>(ViewIds.giftCardName).let {
                // resources here come from itemView, the apply receiver. The balance is passed to
                // the format string unchanged.
                it.text = resources.getString(
                    R.string.gift_card_name_text,
                    paymentMethod.label,
                    paymentMethod.balance
                )
            }

        }
    }
}
