/*
 * Collects credit card details from a form, hands them to AddCreditCardViewModel, and returns the
 * accepted card to the calling activity. onCreate reads the AVS flag from the launch extras, shows
 * or hides the billing block, registers ViewModel observers and then attaches input listeners.
 * Tapping Add pushes the checkbox state into the ViewModel and submits either the four card fields
 * or the full billing set. Validation errors come back as events that each mark one field, and a
 * card result ends the activity with RESULT_OK. Views are reached through private extension
 * properties at the end.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.seltatix.drabelio.android.common.NavigationUtils
import com.seltatix.drabelio.android.common.adjustForKeyboard
import com.seltatix.drabelio.android.common.utils.CardNumberWatcher
import com.seltatix.drabelio.android.common.utils.ExpiryDateWatcher
import com.seltatix.drabelio.feature.paymentmethods.R
import com.seltatix.drabelio.feature.paymentmethods.add.AddPaymentMethodResult
import com.seltatix.drabelio.feature.paymentmethods.model.CreditCardMethod
import app.ui.daypartpromo.PromoBottomSheet
import app.ui.daypartpromo.SelectionDialogModel

class AddCreditCardActivity : Hilt_AddCreditCardActivity() {
    /**
     * Scoped to this activity by viewModels, so the same instance outlives configuration changes
     * while the observers are registered again in each onCreate.
     */
    private val viewModel by viewModels<AddCreditCardViewModel>()

    override fun hasNavigationButton() = true

    /**
     * Passes the screen name as the format argument of the close-element template string.
     */
    override fun getNavigationDescription(): String = String.format(
        getString(R.string.pm_x_close_element_ada),
        getString(R.string.pm_add_credit_card_screen),
    )

    private fun setupInputListeners() {
        expiryDateEdit.addTextChangedListener(
            ExpiryDateWatcher(expiryDateEdit)
        )
        cardNumberEdit.addTextChangedListener(
            CardNumberWatcher(cardNumberEdit)
        )
        // The checkbox state is set first, so the ViewModel holds the current choice when either
        // submit call runs.
        addCard.setOnClickListener {
            // propagate checkbox state into ViewModel
            viewModel.setSaveLater(saveOnFileCheck.isChecked)
            // Uses the flag captured in onCreate. The billing path also sends name, address,
            // uniteEdit, state and city text, while the plain path sends only card number, ZIP,
            // expiry and CVV.
            if (isAvsRequired) {
                viewModel.submitCardWithBilling(
                    cardNumberEdit.text.toString(),
                    zipCodeEdit.text.toString(),
                    expiryDateEdit.text.toString(),
                    cvvEdit.text.toString(),
                    firstNameEdit.text.toString(),
                    lastNameEdit.text.toString(),
                    addressEdit.text.toString(),
                    uniteEdit.text.toString(),
                    stateEdit.text.toString(),
                    cityEdit.text.toString(),
                )
            } else {
                viewModel.submitCardDetails(
                    cardNumberEdit.text.toString(),
                    zipCodeEdit.text.toString(),
                    expiryDateEdit.text.toString(),
                    cvvEdit.text.toString()
                )
            }
        }

        // Open a selection dialog for state input
        val stateOptions = resources.getStringArray(R.array.pm_usa_states)
        // Returning true for every event consumes the touch, so the field's own touch handling
        // never runs. The sheet opens once per tap, on ACTION_UP, and a picked state is written
        // into the field after the sheet is dismissed.
        stateEdit.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val model = SelectionDialogModel(
                    R.layout.layout_footer,
                    stateOptions.toList()
                )
                val bottomSheetFragment = PromoBottomSheet(this, model)
                model.setOnItemClickListener { selectedState ->
                    bottomSheetFragment.dismiss()
                    stateEdit.setText(selectedState)
                }
                bottomSheetFragment.show()
            }
            true
        }
    }

    /**
     * Set only in onCreate. Outside code can read it but cannot change it.
     */
    var isAvsRequired: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any view extension property is read, since each of them calls
        // findViewById on this content.
        setContentView(R.layout.layout_payment)
        setToolbarTitle(getString(R.string.pm_add_credit_card_title))
        // When the extras lack the AVS key, Bundle.getBoolean yields false and the card-only form
        // is used.
        isAvsRequired = isAvsFlow
        setupAdditionalFields()

        // Tells the ViewModel which flow applies before any observer is attached or any submit can
        // happen.
        viewModel.setSupport(isAvsRequired)
        // Observe whether the "save on file" option should be shown
        viewModel.getDefaultSaveLater().observe(this, Observer { isVisible ->
            if (isVisible) {
                // This only ever shows the checkbox; a false value leaves whatever visibility the
                // layout gave it.
                saveOnFileCheck.visibility = View.VISIBLE
            }
        })

        // Observe ViewModel outputs
        viewModel.getCardResult().observe(this, Observer { credit ->
            returnCreditCard(credit)
        })

        // Each error type sets the message on exactly one field and moves focus to it. No branch
        // targets lastNameEdit or uniteEdit.
        viewModel.errorEvents.observe(this, Observer { error ->
            when (error) {
                is CardValidationError.InvalidCardNumber -> {
                    cardNumberEdit.error = getString(error.messageResId)
                    cardNumberEdit.requestFocus()
                }
                is CardValidationError.InvalidExpiry -> {
                    expiryDateEdit.error = getString(error.messageResId)
                    expiryDateEdit.requestFocus()
                }
                is CardValidationError.InvalidCvv -> {
                    cvvEdit.error = getString(error.messageResId)
                    cvvEdit.requestFocus()
                }
                is CardValidationError.InvalidZipCode -> {
                    zipCodeEdit.error = getString(error.messageResId)
                    zipCodeEdit.requestFocus()
                }
                is CardValidationError.MissingFirstName -> {
                    firstNameEdit.error = getString(error.messageResId)
                    firstNameEdit.requestFocus()
                }
                is CardValidationError.MissingAddress -> {
                    addressEdit.error = getString(error.messageResId)
                    addressEdit.requestFocus()
                }
                is CardValidationError.MissingCity -> {
                    cityEdit.error = getString(error.messageResId)
                    cityEdit.requestFocus()
                }
                is CardValidationError.MissingState -> {
                    stateEdit.error = getString(error.messageResId)
                    stateEdit.requestFocus()
                }
            }
        })

        setupInputListeners()
    }

    fun returnCreditCard(creditCard: CreditCardMethod) {
        adjustForKeyboard(this)

        val intent = Intent().apply {
            // The caller must read the result under this exact key; setResult and finish then
            // close the screen with RESULT_OK.
            putExtra(
                "AddPaymentMethodResult",
                AddPaymentMethodResult(creditCard)
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Re-reads the launch extras on every access, unlike isAvsRequired, which keeps the value read
     * in onCreate.
     */
    private val isAvsFlow: Boolean
        get() = NavigationUtils.getActivityExtras(this).getBoolean(TAG_AVS)

    // The billing address fields are only shown in the AVS flow
    private fun setupAdditionalFields() {
        // GONE rather than INVISIBLE, so the hidden billing block takes no space in the layout.
        if (isAvsFlow) {
            additionalCCFields.visibility = View.VISIBLE
        } else {
            additionalCCFields.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG_AVS = "AVS"

        @JvmStatic
        fun newIntent(context: Context, isAvsFlow: Boolean): Intent =
            Intent(context, AddCreditCardActivity::class.java).apply {
                // Stores the flag under TAG_AVS, the same key that isAvsFlow reads back.
                putExtras(Bundle().apply { putBoolean(TAG_AVS, isAvsFlow) })
            }
    }
}

// Views of layout_payment, looked up by id.
private val AddCreditCardActivity.expiryDateEdit: android.widget.EditText
    get() = findViewById(R.id.expiryDateEdit)
private val AddCreditCardActivity.cardNumberEdit: android.widget.EditText
    get() = findViewById(R.id.cardNumberEdit)
private val AddCreditCardActivity.zipCodeEdit: android.widget.EditText
    get() = findViewById(R.id.zipCodeEdit)
private val AddCreditCardActivity.cvvEdit: android.widget.EditText
    get() = findViewById(R.id.cvvEdit)
private val AddCreditCardActivity.firstNameEdit: android.widget.EditText
    get() = findViewById(R.id.firstNameEdit)
private val AddCreditCardActivity.lastNameEdit: android.widget.EditText
    get() = findViewById(R.id.lastNameEdit)
private val AddCreditCardActivity.addressEdit: android.widget.EditText
    get() = findViewById(R.id.addressEdit)
private val AddCreditCardActivity.uniteEdit: android.widget.EditText
    get() = findViewById(R.id.uniteEdit)
private val AddCreditCardActivity.stateEdit: android.widget.EditText
    get() = findViewById(R.id.stateEdit)
private val AddCreditCardActivity.cityEdit: android.widget.EditText
    get() = findViewById(R.id.cityEdit)
private val AddCreditCardActivity.addCard: View
    get() = findViewById(R.id.addCard)
private val AddCreditCardActivity.saveOnFileCheck: android.widget.CheckBox
    get() = findViewById(R.id.saveOnFileCheck)
/**
 * The container that setupAdditionalFields toggles as a whole. Like every getter here, it repeats
 * the lookup on each access instead of caching the view.
 */
private val AddCreditCardActivity.additionalCCFields: View
    get() = findViewById(R.id.additionalCCFields)
