/*
 * Guest checkout form that collects first name, last name, email and phone when no user is signed
 * in, and builds a User from them. The init block wires the text watchers once.
 * findFirstInvalidLayout runs every validator, each of which writes error text into its layout,
 * and then reports the topmost bad field. Both that method and updateVisibility use the same
 * signed-in check. The form also reacts to pay-in-store toggles through its SMS checkbox.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.User
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.databinding.CheckoutFormBinding
import com.seltatix.drabelio.android.common.utils.DigitsTextWatcher
import com.seltatix.drabelio.android.common.utils.ErrorClearingWatcher
import com.seltatix.drabelio.android.common.utils.InputValidators
import com.seltatix.drabelio.feature.authentication.AuthDependencies

class CheckoutGuestLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), PayInStoreListener {

    /**
     * Passing true attaches the inflated layout to this FrameLayout at once, so the findViewById
     * calls in init can find the wrapping layouts.
     */
    private val binding: CheckoutFormBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_checkout_guest, this, true)

    init {
        //phone number formatting
        binding.phoneNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Each name field gets its own DigitsTextWatcher, bound to that same field.
        binding.firstName.addTextChangedListener(DigitsTextWatcher(binding.firstName))
        binding.lastName.addTextChangedListener(DigitsTextWatcher(binding.lastName))

        //error clearing listener for text fields
        binding.firstName.addTextChangedListener(ErrorClearingWatcher(findViewById(ViewIds.firstNameLayout)))
        binding.lastName.addTextChangedListener(ErrorClearingWatcher(findViewById(ViewIds.lastNameLayout)))
        binding.phoneNumber.addTextChangedListener(ErrorClearingWatcher(findViewById(ViewIds.phoneNumberLayout)))
        binding.emailAddress.addTextChangedListener(ErrorClearingWatcher(findViewById(ViewIds.emailAddressLayout)))
    }

    /**
     * Returns whether the email passes InputValidators; on failure it sets the layout's error
     * text, but it never clears an earlier error itself.
     */
    private fun validateEmail(): Boolean {
        val valid = InputValidators.isValidEmail(binding.emailAddress.text.toString())
        if (!valid) binding.emailAddressLayout.error = DrabeLioApplication.getInstance().getString(R.string.validateNeedEmail)
        return valid
    }

    /**
     * Valid when InputValidators finds a word character in the text; otherwise the first-name
     * layout shows an error. The last-name check below works the same way.
     */
    private fun validateFirstName(): Boolean {
        val valid = InputValidators.hasWordCharacter(binding.firstName.text.toString())
        if (!valid) binding.firstNameLayout.error = DrabeLioApplication.getInstance().getString(R.string.validateNeedFirstName)
        return valid
    }

    private fun validateLastName(): Boolean {
        val valid = InputValidators.hasWordCharacter(binding.lastName.text.toString())
        if (!valid) binding.lastNameLayout.error = DrabeLioApplication.getInstance().getString(R.string.validateNeedLastName)
        return valid
    }

    private fun validatePhone(): Boolean {
        // The phone number is checked against the digit count the auth API holds.
        val valid = InputValidators.isValidPhoneNumber(binding.phoneNumber.text.toString(),
                AuthDependencies.api.inputLimits.phoneNumberLength)
        if (!valid) binding.phoneNumberLayout.error = DrabeLioApplication.getInstance().getString(R.string.validateNeedPhone)
        return valid
    }

    /**
     * Mirrors the pay-in-store choice onto the SMS checkbox and reveals it. onCancel only hides
     * the checkbox and leaves its checked state as it was.
     */
    override fun onPayInStoreChanged(isChecked: Boolean) {
        binding.checkoutUserSms.isChecked = isChecked
        binding.checkoutUserSms.visibility = View.VISIBLE
    }

    override fun onCancel() {
        binding.checkoutUserSms.visibility = View.GONE
    }

    fun updateVisibility() {
        val isSignedIn = AuthDependencies.api.userRepository.isSignedIn()
        // The form is hidden for signed-in users. findFirstInvalidLayout skips validation for
        // them to match.
        binding.view.visibility = if (isSignedIn) View.GONE else View.VISIBLE
    }

    /**
     * Returns null when the user is signed in or when every field passes; otherwise it returns the
     * layout of the first invalid field in form order, so a caller can scroll to it or focus it.
     */
    fun findFirstInvalidLayout(): View? {

        val isSignedIn = AuthDependencies.api.userRepository.isSignedIn()
        if (isSignedIn) {
            return null
        }
        // All four validators run before the choice is made, so every bad field shows its error at
        // once. They run in a different order from the order used for reporting below.
        val phoneInvalid = !validatePhone()
        val emailInvalid = !validateEmail()
        val lastNameInvalid = !validateLastName()
        val firstNameInvalid = !validateFirstName()

        // Priority is first name, last name, email, then phone. For example, if email and phone
        // are both invalid, both show errors but the email layout is returned.
        return when {
            firstNameInvalid -> findViewById(ViewIds.firstNameLayout)
            lastNameInvalid -> findViewById(ViewIds.lastNameLayout)
            emailInvalid -> findViewById(ViewIds.emailAddressLayout)
            phoneInvalid -> findViewById(ViewIds.phoneNumberLayout)
            else -> null
        }
    }

    /**
     * Copies the raw field text without validating it, so it belongs after a null result from
     * findFirstInvalidLayout. The phone value keeps any formatting the formatting watcher
     * inserted.
     */
    fun getGuestUser(): User {
        val user = User()
        user.setFirstName(binding.firstName.text.toString())
        user.setLastName(binding.lastName.text.toString())
        user.setEmailAddress(binding.emailAddress.text.toString())
        user.setContactNumber(binding.phoneNumber.text.toString())
        return user
    }

    fun getPhoneNumberEdit(): EditText = binding.phoneNumber

    /**
     * Stores the listener in the binding's handler variable, where the layout's binding
     * expressions can reach it.
     */
    fun setListener(listener: CheckoutActionListener) {
        binding.handler = listener
    }
}
