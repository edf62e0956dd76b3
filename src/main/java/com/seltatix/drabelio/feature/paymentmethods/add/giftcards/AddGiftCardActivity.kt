/*
 * Lets the user enter a gift card number and PIN and hands them to AddGiftCardPresenter, which
 * drives this activity through the AddGiftCardView callbacks. onCreate sets the layout and builds
 * the presenter around the injected PaymentMethodCreator. It also wires the save button to pack
 * the number, the PIN and the save-on-file checkbox into an AddGiftCardPaymentMethod. The
 * presenter is attached in onStart and detached in onStop. On success, showBalance returns the
 * card to the caller as an activity result and closes the screen.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.giftcards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputEditText
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.views.DrabeLioButton
import com.seltatix.drabelio.feature.paymentmethods.PaymentIds
import com.seltatix.drabelio.feature.paymentmethods.PaymentMethodIds
import com.seltatix.drabelio.feature.paymentmethods.PaymentMethodStrings
import com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodResult
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethodCreator
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod
import com.seltatix.drabelio.feature.paymentmethods.model.impl.AddGiftCardPaymentMethod
import com.seltatix.toolkit.views.AppTextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger

@AndroidEntryPoint
class AddGiftCardActivity : Hilt_AddGiftCardActivity(), AddGiftCardView {

    /**
     * Filled by Hilt during super.onCreate, so it can be used only after that call; initPresenter
     * relies on this.
     */
    @Inject
    lateinit var giftCardRepository: PaymentMethodCreator

    private lateinit var presenter: AddGiftCardPresenter


    private fun initPresenter() {
        val repository = giftCardRepository
        presenter = AddGiftCardPresenter(repository)
        // Field values are read at click time, so each tap submits whatever is currently typed.
        findViewById<DrabeLioButton>(PaymentMethodIds.saveButton).setOnClickListener {
            val cardNumber =
                findViewById<TextInputEditText>(PaymentMethodIds.cardNumber).text.toString()
            val cardPin =
                findViewById<TextInputEditText>(PaymentMethodIds.cardPin).text.toString()
            val isSaveLater = findViewById<CheckBox>(PaymentMethodIds.saveOnFileCheck).isChecked
            val card = AddGiftCardPaymentMethod(
                cardNumber = cardNumber,
                cardPin = cardPin,
                saveOnFile = isSaveLater
            )
            presenter.submitGiftCard(card)
        }
    }

    /**
     * Shows the message on the number field's layout; nothing in this class clears it on a later
     * submit.
     */
    override fun showInvalidCardNumber() {
        findViewById<AppTextInputLayout>(PaymentMethodIds.cardNumberLayout)
            .error = getString(PaymentMethodStrings.pm_invalidGiftCardNumber)
    }

    override fun showProgress() {
        LottieLoadingDialog.showLoading(this, getString(PaymentMethodStrings.pm_loadingMessage))
    }

    override fun hideProgress() {
        LottieLoadingDialog.dismissInstance()
    }

    /**
     * Logs the throwable before showing its message as an alert.
     */
    override fun showError(throwable: Throwable) {
        Logger.error(throwable, "showErrorDialog($throwable)")
        AlertDialogs.showAlert(this, throwable.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PaymentIds.layoutCard)
        // Must follow setContentView, since initPresenter looks up the save button in the inflated
        // layout.
        initPresenter()
    }

    override fun onStart() {
        super.onStart()
        // Attached on every start and detached on stop, so presenter callbacks reach this view
        // only while the activity is started.
        presenter.attachView(this)
        presenter.showTitles()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun showBalance(card: PaymentMethod) {
        Logger.debug("closeViewWithResult($card)")
        hideProgress()
        // The card is stored under the key "AddPaymentMethodResult" and the result is set before
        // finish, so the caller receives RESULT_OK with the card.
        Intent().apply {
            putExtra("AddPaymentMethodResult", AddPaymentMethodResult(card))
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun hasNavigationButton(): Boolean {
        return true
    }

    override fun showTitles() {
        val toolbarTitle = getString(PaymentMethodStrings.pm_checkoutSheetImportGiftCard)
        setToolbarTitle(toolbarTitle)
        // The close button's description is the pm_x_close_element_ada text with the toolbar title
        // filled into its format slot.
        setNavigationButtonDescription(
            String.format(
                getString(PaymentMethodStrings.pm_x_close_element_ada),
                toolbarTitle
            )
        )
        val button = findViewById<DrabeLioButton>(PaymentMethodIds.saveButton)
        button.text = getString(PaymentMethodStrings.pm_saveGiftCard)
    }

    companion object {
        /**
         * Builds the explicit intent that callers use to open this screen.
         */
        fun newIntent(context: Context) =
            Intent(context, AddGiftCardActivity::class.java)
    }
}
