/*
 * Keeps the current list of payment methods, replacing it whole on updateData. getItemViewType
 * returns the PaymentMethodType ordinal, which onCreateViewHolder maps back to a credit or gift
 * card holder. onBindViewHolder casts the holder by the item's class. The listener passed in is
 * handed to every holder on bind.
 */
package com.seltatix.apps.stock.views.payments

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentDetails
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod

class PaymentMethodsAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<PaymentMethod> = listOf()

    fun updateData(newData: List<PaymentMethod>) {
        Logger.log("updateData(${newData.joinToString()})")
        items = newData
        // Redraws every row with no item animations, since no diff of old and new lists is made.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Throws IllegalStateException for any item that is neither a gift card nor a credit card.
        return items[position].getPaymentMethodType().ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // No branch covers other types, but getItemViewType has already thrown for them.
        when (item) {
            is CreditCardMethod -> (holder as CreditCardViewHolder).bind(item, listener)
            is PaymentDetails -> (holder as GiftCardViewHolder).bind(item, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PaymentMethodType.CreditCard.ordinal -> CreditCardViewHolder.create(parent)
            PaymentMethodType.GiftCard.ordinal -> GiftCardViewHolder.create(parent)
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    /**
     * Called with the item whose remove control was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(item: PaymentMethod)
    }
}
