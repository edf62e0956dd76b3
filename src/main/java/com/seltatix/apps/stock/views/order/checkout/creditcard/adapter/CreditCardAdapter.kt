/*
 * Shows the checkout payment choices in a RecyclerView: saved credit cards, gift (store value)
 * cards, a header for each group, rows to add a card or payment method, and a pay-in-store row.
 * setData replaces the whole item list and redraws every row. getItemViewType turns each item into
 * its sealed subclass index, and onCreateViewHolder turns that index back into a class and builds
 * the matching holder. onBindViewHolder fills the holder from the item and wires a tap on the row
 * to a Listener callback, so selection changes only show after the caller passes fresh items to
 * setData.
 */
package com.seltatix.apps.stock.views.order.checkout.creditcard.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.ProductConstants
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem.AddCreditCardViewItem
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem.AddPaymentMethodViewItem
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem.CreditCardViewItem
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem.CreditCardsHeader
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem.GiftCardViewItem
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem.GiftCardsHeader
import com.seltatix.apps.stock.views.order.checkout.creditcard.adapter.CardViewItem.PayInStoreViewItem
import com.seltatix.drabelio.android.common.fadeToggle
import java.text.DecimalFormat
import logging.Logger

class CreditCardAdapter : RecyclerView.Adapter<CreditCardAdapter.BaseViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setData is called, and no rows are drawn.
     */
    private var items: List<CardViewItem> = arrayListOf()
    /**
     * Stays null until setListener is called. The bound tap lambdas read this property when the
     * tap happens, so taps before then are dropped, and a listener set after binding still gets
     * them.
     */
    private var listener: Listener? = null

    fun getListener(): Listener? {
        return listener
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        // Each cast depends on onCreateViewHolder having built the holder type that matches the
        // same item class through viewType. If getSubclassIndex and getSealedSubclass disagree,
        // the cast throws ClassCastException. Header items fall to else because their holders set
        // their text in init.
        when(item) {
            is CreditCardViewItem -> (holder as CreditCardViewHolder).bind(item.creditCard) {
                listener?.onCreditCardSelected(item.creditCard)
            }
            is GiftCardViewItem -> (holder as GiftCardViewHolder).bind(item.storeValueCard) {
                listener?.onGiftCardSelected(item.storeValueCard)
            }
            is AddCreditCardViewItem -> (holder as AddCreditCardViewHolder).bind {
                listener?.onAddCard()
            }
            is AddPaymentMethodViewItem -> (holder as AddPaymentMethodViewHolder).bind {
                listener?.onAddPaymentMethod()
            }
            is PayInStoreViewItem -> (holder as PayInStoreViewHolder).bind(item.isPayInStoreSelected) {
                // Always passes true, so a tap on this row can select pay-in-store but never clear
                // it.
                listener?.onPayInStoreSelected(true)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is the value getItemViewType returned, taken from getSubclassIndex. Any index
        // with no branch below throws.
        return when (CardViewItem.getSealedSubclass(viewType)) {
            CreditCardViewItem::class -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.checkout_item_card_layout, parent, false)
                CreditCardViewHolder(view)
            }
            GiftCardViewItem::class -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.checkout_item_gift_card_layout, parent, false)
                GiftCardViewHolder(view)
            }
            AddCreditCardViewItem::class -> {
                // Uses the same layout as the add-payment-method row, and bind then overwrites the
                // label with the new-card text.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_payment_method, parent, false)
                AddCreditCardViewHolder(view)
            }
            AddPaymentMethodViewItem::class -> {
                AddPaymentMethodViewHolder.factory.create(parent)
            }
            PayInStoreViewItem::class -> {
                PayInStoreViewHolder.factory.create(parent)
            }
            CreditCardsHeader::class -> {
                CreditCardsHeaderViewHolder.factory.create(parent)
            }
            GiftCardsHeader::class -> {
                GiftCardsHeaderViewHolder.factory.create(parent)
            }
            else -> throw Exception("Unknown viewType = $viewType")
        }
    }

    /**
     * Holds the given list as it is and calls notifyDataSetChanged, so every visible row is
     * rebound. This is how new selection states and amounts reach the screen.
     */
    fun setData(data: List<CardViewItem>) {
        // Writes the whole list to the log through its toString.
        Logger.log("setData($data)")
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The position must be inside items, or the index throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getSubclassIndex()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CreditCardViewHolder(view: View) : BaseViewHolder(view) {
        private val view: View = view

        /**
         * Uses cardnumber when it has text, otherwise falls back to cardSuffix. If the result has
         * more than 4 characters, it keeps only the last 4, so "4111111111111111" gives "1111". A
         * value of 4 characters or fewer, such as "12", comes back unchanged.
         */
        private fun lastFourDigits(card: CreditCard): String {
            var cardnumber = card.cardnumber

            if (TextUtils.isEmpty(cardnumber)) {
                cardnumber = card.cardSuffix
            }

            if  (cardnumber.length > 4) {
                return cardnumber.substring(cardnumber.length - 4, cardnumber.length)
            }

            return cardnumber
        }

        fun bind(creditCard: CreditCard, listener: () -> Unit) {
            view.findViewById<AppCompatRadioButton>(ViewIds.cardNameRadioButton).let {
                it.isChecked = creditCard.isSelected()
            }

            view.findViewById<AppCompatTextView>(ViewIds.cardNameTextView).let {
                it.text = creditCard.cardType
            }

            view.findViewById<AppCompatTextView>(ViewIds.endingInTextView).let {
                // Builds the text from the application instance, not from the view's context, and
                // puts the last digits into the endingIn format.
                it.text = DrabeLioApplication.getInstance().getString(R.string.endingIn, lastFourDigits(creditCard))
            }

            // The deduction appears only when amount is above 0.0. The next block sets its text in
            // every case, so an amount of 12.5 always gives "-" followed by the formatted cost,
            // even while the view is hidden.
            view.findViewById<AppCompatTextView>(ViewIds.creditCardDeduction).let {
                it.fadeToggle(creditCard.amount > 0.0)
            }

            view.findViewById<AppCompatTextView>(ViewIds.creditCardDeduction).let {
                it.text = "-" + view.context.getString(R.string.generic_cost_format, creditCard.amount)
            }

            // Each bind replaces the click listener, so a recycled row never fires the callback of
            // the card it showed before.
            view.setOnClickListener {
                listener()
            }
        }
    }

    class GiftCardViewHolder(view: View) : BaseViewHolder(view) {
        private val view: View = view

        /**
         * Prefers cardNumber, then suffix, and returns an empty string when both are blank. A
         * value made only of spaces counts as blank. takeLast(4) also accepts shorter strings, so
         * a suffix of "987" gives "987".
         */
        private fun lastFourDigits(card: StoreValueCard): String {
            return if (card.cardNumber.isNotBlank())  {
                card.cardNumber.takeLast(4)
            } else if (card.suffix.isNotBlank()) {
                card.suffix.takeLast(4)
            } else {
                ""
            }
        }

        fun bind(storeValueCard: StoreValueCard, listener: () -> Unit) {
            view.findViewById<AppCompatRadioButton>(ViewIds.cardNameRadioButton).let {
                it.isChecked = storeValueCard.isSelected()
            }

            view.findViewById<AppCompatTextView>(ViewIds.endingInTextView).let {
                it.text = DrabeLioApplication.getInstance().getString(R.string.endingIn, lastFourDigits(storeValueCard))
            }

            // The balance is shown on every bind, whatever the value of amount.
            view.findViewById<AppCompatTextView>(ViewIds.giftCardBalance).let {
                it.text = view.context.getString(R.string.generic_cost_format, storeValueCard.balance)
            }

            view.findViewById<AppCompatTextView>(ViewIds.giftCardDeduction).let {
                it.fadeToggle(storeValueCard.amount > 0.0)
            }

            view.findViewById<AppCompatTextView>(ViewIds.giftCardDeduction).let {
                it.text = "-" + view.context.getString(R.string.generic_cost_format, storeValueCard.amount)
            }

            view.setOnClickListener {
                listener()
            }
        }
    }

    class AddCreditCardViewHolder(view: View) : BaseViewHolder(view) {
        private val view: View = view

        /**
         * The label is set here because this layout is shared with the add-payment-method row.
         */
        fun bind(listener: () -> Unit) {
            view.findViewById<TextView>(ViewIds.addPaymentMethodText).let {
                it.text = view.resources.getString(R.string.checkoutNewCard)
            }

            view.setOnClickListener {
                listener()
            }
        }
    }

    class AddPaymentMethodViewHolder(view: View) : BaseViewHolder(view) {
        private val view: View = view

        /**
         * Only the tap is wired, so the row keeps the text that the shared layout inflates with.
         */
        fun bind(listener: () -> Unit) {
            view.setOnClickListener {
                listener()
            }
        }

        /**
         * Inflates the row without attaching it to parent, because RecyclerView adds the view
         * itself.
         */
        class AddPaymentMethodViewHolderFactory {
            fun create(parent: ViewGroup): AddPaymentMethodViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_payment_method, parent, false)
                return AddPaymentMethodViewHolder(view)
            }

        }

        companion object {
            /**
             * One factory instance per holder class, shared by every adapter.
             */
            val factory = AddPaymentMethodViewHolderFactory()
        }
    }

    class PayInStoreViewHolder(view: View) : BaseViewHolder(view) {
        private val view: View = view

        /**
         * The radio state comes only from the item flag, so tapping the row changes nothing until
         * setData supplies an updated item.
         */
        fun bind(payInStoreSelected: Boolean, listener: () -> Unit) {
            view.findViewById<RadioButton>(ViewIds.radioButton).let {
                it.isChecked = payInStoreSelected
            }

            view.setOnClickListener {
                listener()
            }
        }

        class PayInStoreViewHolderFactory {
            fun create(parent: ViewGroup): PayInStoreViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_in_store, parent, false)
                return PayInStoreViewHolder(view)
            }
        }

        companion object {
            val factory = PayInStoreViewHolderFactory()
        }
    }

    class CreditCardsHeaderViewHolder(view: View): BaseViewHolder(view) {
        private val view: View = view

        class CreditCardsHeaderViewHolderFactory {
            fun create(parent: ViewGroup): CreditCardsHeaderViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.checkout_payment_method_header, parent, false)
                return CreditCardsHeaderViewHolder(view)
            }
        }

        companion object {
            val factory = CreditCardsHeaderViewHolderFactory()
        }

        /**
         * Sets the header text once, when the holder is built. This is why onBindViewHolder never
         * binds header items. Both header holders inflate the same layout and differ only in this
         * string.
         */
        init {
            view.findViewById<TextView>(ViewIds.paymentMethodHeader).let {
                it.text = view.resources.getString(R.string.checkout_payment_methods_credit_cards_cards_header)
            }
        }
    }

    class GiftCardsHeaderViewHolder(view: View): BaseViewHolder(view) {
        private val view: View = view

        class GiftCardsHeaderViewHolderFactory {
            fun create(parent: ViewGroup): GiftCardsHeaderViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.checkout_payment_method_header, parent, false)
                return GiftCardsHeaderViewHolder(view)
            }
        }

        companion object {
            val factory = GiftCardsHeaderViewHolderFactory()
        }

        init {
            view.findViewById<TextView>(ViewIds.paymentMethodHeader).let {
                it.text = view.resources.getString(R.string.checkout_payment_methods_gift_cards_header)
            }
        }
    }

    /**
     * Receives taps on each row type. The adapter does not change selection itself; it redraws
     * only after new data is passed to setData.
     */
    interface Listener {
        fun onCreditCardSelected(creditCard: CreditCard)

        fun onGiftCardSelected(storeValueCard: StoreValueCard)

        fun onAddCard()

        fun onAddPaymentMethod()

        /**
         * Only true is ever passed here, by the pay-in-store row.
         */
        fun onPayInStoreSelected(selected: Boolean)
    }

    companion object {
        private val decimalFormat: DecimalFormat = ProductConstants.decimalFormat
    }
}
