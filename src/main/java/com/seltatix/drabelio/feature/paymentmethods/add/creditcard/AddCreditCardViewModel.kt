/*
 * Validates a card form and publishes an AddCreditCardPaymentMethod through getCardResult only
 * when every check passes. A submit call first copies the entered strings into private fields.
 * submitCard then runs the card checks in a fixed order, and runs the billing-address checks as
 * well if setSupport(true) was called earlier. The first failing check posts one
 * CardValidationError to errorEvents and stops the submit, so no card result is emitted.
 * setSaveLater and setSupport only store flags, so they must be called before a submit to affect
 * it.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import com.seltatix.drabelio.feature.paymentmethods.PaymentMethodStrings
import com.seltatix.drabelio.feature.paymentmethods.model.impl.AddCreditCardPaymentMethod
import com.seltatix.drabelio.feature.paymentmethods.model.impl.AvsFields
import lib.card.form.utils.CardUtils
import lib.card.form.utils.CvvValidator
import app.ui.daypartpromo.PhoneNormalizer
import logging.Logger
import java.util.Calendar

class AddCreditCardViewModel(
    private val userRepository: ConnectivityMonitor
) : ViewModel() {
    
    // Form data fields
    private var numberCard = ""
    private var zipCode = ""
    private var expiryDate = ""
    private var cvvCode = ""
    private var saveLater = false
    
    // Billing address fields
    private var isSupport = false
    private var firstName = ""
    private var lastName = ""
    private var address = ""
    private var unit = ""
    private var state = ""
    private var city = ""
    private var country = ""

    /**
     * Gets a value only when all checks of a submit pass; a failed submit leaves the previous
     * value in place.
     */
    private val cardResult = MutableLiveData<AddCreditCardPaymentMethod>()
    private val defaultSaveLaterState = MutableLiveData<Boolean>()
    /**
     * Each failed check overwrites this, so observers see the failure that stopped the latest
     * submit.
     */
    private val _errorEvents = MutableLiveData<CardValidationError>()
    
    val errorEvents: LiveData<CardValidationError> = _errorEvents

    init {
        // Decided once at construction from isOnline; when offline, the default save state never
        // gets a value.
        if (canSaveCard()) {
            defaultSaveLaterState.value = true
        }
    }

    /**
     * Billing fields keep their old values here, so a later billing check can still see values
     * from an earlier submitCardWithBilling.
     */
    fun submitCardDetails(numberCard: String, zipCode: String, expiredData: String, cvvCode: String) {
        this.numberCard = numberCard
        this.zipCode = zipCode
        this.expiryDate = expiredData
        this.cvvCode = cvvCode
        submitCard()
    }

    fun submitCardWithBilling(
        numberCard: String,
        zipCode: String,
        expiredData: String,
        cvvCode: String,
        firstName: String,
        lastName: String,
        address: String,
        unit: String,
        state: String,
        city: String
    ) {
        this.numberCard = numberCard
        this.zipCode = zipCode
        this.expiryDate = expiredData
        this.cvvCode = cvvCode
        this.firstName = firstName
        this.lastName = lastName
        this.address = address
        this.unit = unit
        this.state = state
        this.city = city
        submitCard()
    }

    fun getCardResult(): LiveData<AddCreditCardPaymentMethod> = cardResult

    fun getDefaultSaveLater(): LiveData<Boolean> = defaultSaveLaterState

    fun setSaveLater(isSaveLater: Boolean) {
        this.saveLater = isSaveLater
    }

    fun setSupport(isSupport: Boolean) {
        this.isSupport = isSupport
    }

    private fun submitCard() {
        // Card checks run before billing ones, so a bad card number is reported even when billing
        // fields are also empty.
        if (!validateForm()) {
            return
        }
        // Billing checks run only when isSupport is set, and lastName and unit are copied without
        // a check; otherwise avsFields is null.
        val avsFields = if (isSupport) {
            if (!validateFirstName()) return
            if (!validateAddress()) return
            if (!validateState()) return
            if (!validateCity()) return
            AvsFields(
                firstName = firstName,
                lastName = lastName,
                address1 = address,
                address2 = unit,
                state = state,
                city = city
            )
        } else {
            null
        }
        cardResult.value = AddCreditCardPaymentMethod(
            cardNumber = getCardNumber(),
            cardType = getCardType(),
            expirationMonth = getExpiryMonth(),
            expirationYear = getExpiryYear(),
            cvvCode = cvvCode,
            zipCode = zipCode,
            phone = country,
            save = saveLater,
            avsFields = avsFields
        )
    }

    private fun getCardType(): String = CardUtils.getPossibleCardType(getCardNumber())

    /**
     * A null from PhoneNormalizer.normalize becomes an empty string, which then reaches the type
     * lookup and the result.
     */
    private fun getCardNumber(): String = PhoneNormalizer.normalize(numberCard) ?: ""

    /**
     * Reads the part before the first slash: "07/27" gives 7. Text such as "ab/27" throws, is
     * logged and gives 0, which isExpiryValid rejects.
     */
    private fun getExpiryMonth(): Int = try {
        expiryDate.split("/")[0].toInt()
    } catch (e: Exception) {
        Logger.error(e)
        0
    }

    // The part after the slash is a two-digit year
    private fun getExpiryYear(): Int = try {
        // "07/27" gives 27 + 2000 = 2027; text without a slash throws on index 1, is logged and
        // gives 0, which fails the current-year check.
        expiryDate.split("/")[1].toInt() + 2000
    } catch (e: Exception) {
        Logger.error(e)
        0
    }

    /**
     * Called only from init, so a later change in connectivity does not update the default save
     * state.
     */
    private fun canSaveCard(): Boolean = userRepository.isOnline
    private fun isCardTypeSupported(): Boolean {
        val cardType = getCardType()
        // Names are matched ignoring case; any other type from CardUtils, including an empty one,
        // fails the card-number check.
        return cardType.equals("American Express", true) ||
            cardType.equals("Discover", true) ||
            cardType.equals("Visa", true) ||
            cardType.equals("MasterCard", true)
    }

    private fun isCardNumberValid() = CardUtils.isValid(numberCard)

    private fun isCvvValid(): Boolean {
        val cvv = cvvCode.trim()
        val possibleCardType: String = CardUtils.getPossibleCardType(numberCard)
        // American Express needs 4 digits and every other type 3, so "1234" passes for an American
        // Express number and fails for a Visa one; CvvValidator.isValid must also accept the
        // trimmed text.
        val isExpectedLength: Boolean = if (possibleCardType == null) {
            cvv.length in 3..4
        } else if ("American Express" == possibleCardType) {
            cvv.length == 4
        } else {
            cvv.length == 3
        }
        return CvvValidator.isValid(cvv) && isExpectedLength
    }

    private fun isExpiryValid(): Boolean {
        val calendar = Calendar.getInstance()
        val expiryMonth = getExpiryMonth()
        val expiryYear = getExpiryYear()
        val currentYear = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so 1 is added to compare with the 1-based expiry month.
        val currentMonth = calendar[Calendar.MONTH] + 1

        fun isMonthValid(): Boolean {
            return expiryMonth in 1..12
        }

        // The current month still passes: in month 5 of year Y, "05" of Y passes and "04" of Y
        // fails, while any later year passes whatever the month.
        return isMonthValid() && expiryYear in 0..9980 && expiryYear >= currentYear && (expiryYear > currentYear || expiryMonth >= currentMonth)
    }

    private fun validateForm(): Boolean {
        // && stops at the first failure, so each submit posts at most one error, checked in the
        // order number, expiry, CVV, ZIP.
        val isFormValid = validateCardNumber() && validateExpiry() && validateCvv() && validateZipCode()
        return isFormValid
    }

    private fun isZipCodeValid(): Boolean {
        // Counts characters only: "1234" and "12345-6789" fail, while any five characters, digits
        // or not, pass.
        return zipCode.length == 5
    }

    private fun validateCardNumber(): Boolean {
        // A number CardUtils.isValid rejects and a valid number of an unlisted type both get the
        // same message.
        val isValid = isCardNumberValid() && isCardTypeSupported()
        if (!isValid) {
            _errorEvents.value = CardValidationError.InvalidCardNumber(
                PaymentMethodStrings.pm_invalidCardNumber
            )
        }
        return isValid
    }

    private fun validateAddress(): Boolean {
        val isValid = address.isNotEmpty()
        if (!isValid) {
            _errorEvents.value = CardValidationError.MissingAddress(
                PaymentMethodStrings.pm_missingAddress
            )
        }
        return isValid
    }

    private fun validateCity(): Boolean {
        val isValid = city.isNotEmpty()
        if (!isValid) {
            _errorEvents.value = CardValidationError.MissingCity(
                PaymentMethodStrings.pm_missingCity
            )
        }
        return isValid
    }

    private fun validateCvv(): Boolean {
        val isValid = isCvvValid()
        if (!isValid) {
            _errorEvents.value = CardValidationError.InvalidCvv(
                PaymentMethodStrings.pm_invalidCvv
            )
        }
        return isValid
    }

    private fun validateExpiry(): Boolean {
        val isValid = isExpiryValid()
        if (!isValid) {
            _errorEvents.value = CardValidationError.InvalidExpiry(
                PaymentMethodStrings.pm_invalidExpiry
            )
        }
        return isValid
    }

    private fun validateFirstName(): Boolean {
        val isValid = firstName.isNotEmpty()
        if (!isValid) {
            _errorEvents.value = CardValidationError.MissingFirstName(
                PaymentMethodStrings.pm_missingFirstName
            )
        }
        return isValid
    }

    private fun validateState(): Boolean {
        val isValid = state.isNotEmpty()
        if (!isValid) {
            _errorEvents.value = CardValidationError.MissingState(
                PaymentMethodStrings.pm_missingState
            )
        }
        return isValid
    }

    private fun validateZipCode(): Boolean {
        val isValid = isZipCodeValid()
        if (!isValid) {
            _errorEvents.value = CardValidationError.InvalidZipCode(
                PaymentMethodStrings.pm_invalidZipCode
            )
        }
        return isValid
    }
}
