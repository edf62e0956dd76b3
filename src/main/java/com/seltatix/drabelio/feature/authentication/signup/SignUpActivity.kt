/*
 * Drives a sign-up form: it reads the form's fields into a list of user property components, gives
 * that list to a presenter for validation after edits and for account creation on submit, and
 * turns the presenter's callbacks into field errors, an alert banner, submit button state, a
 * loading dialog and closing the screen. The presenter is created once in onCreate, attached to
 * this view in onStart and detached in onStop. Text watchers registered in setUpListeners rerun
 * validateForm after edits to the fields they watch. Subclasses can replace the presenter, the
 * collected properties, the birthday handling and how the screen closes through the open methods.
 */
package com.seltatix.drabelio.feature.authentication.signup

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.android.common.adjustForKeyboard
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.datepicker.DatePickerHelper
import com.seltatix.drabelio.android.common.utils.DigitsTextWatcher
import com.seltatix.drabelio.android.common.utils.ErrorClearingWatcher
import com.seltatix.drabelio.android.common.utils.ErrorMessages
import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty as PhoneUserProperty
import com.seltatix.drabelio.core.api.values.UserPropertiesArray
import com.seltatix.drabelio.core.api.values.ZipCodeUserProperty
import com.seltatix.drabelio.feature.authentication.AuthDependencies
import com.seltatix.drabelio.feature.authentication.AuthIds
import com.seltatix.drabelio.feature.authentication.AuthStrings
import com.seltatix.drabelio.feature.authentication.AuthViewIds
import com.seltatix.drabelio.feature.authentication.validation.CancelledError
import com.seltatix.drabelio.feature.authentication.validation.EmailError
import com.seltatix.drabelio.feature.authentication.validation.PasswordError
import com.seltatix.drabelio.feature.authentication.validation.ServerError
import com.seltatix.drabelio.feature.authentication.validation.UnknownError
import com.seltatix.drabelio.feature.authentication.validation.ValidationError
import logging.Logger
import kotlin.reflect.KClass
import org.joda.time.LocalDate

open class SignUpActivity : ToolbarActivity(), SignupView {
    /**
     * Assigned in onCreate by createPresenter; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: SignupMvpPresenter<SignupView>
    private fun showFirstNameError() {
        val viewById = findViewById<TextInputLayout>(AuthViewIds.firstNameLayout)
        viewById.error = getString(AuthStrings.firstNameError)
    }

    override fun clearErrors() {
        LottieLoadingDialog.showLoading(this, getString(AuthStrings.creatingAccount))
    }

    /**
     * Hook called once from onCreate, before any listener is registered; subclasses override it to
     * supply a different presenter.
     */
    open fun createPresenter(): SignupMvpPresenter<SignupView> {
        return SignupPresenter()
    }

    /**
     * Builds a fresh snapshot of the current field contents on every call; it runs from onStart
     * and from FormTextWatcher after each edit to a watched field.
     */
    open fun validateForm() {
        presenter.validateInput(buildUserProperties())
    }

    override fun hasNavigationButton(): Boolean {
        return true
    }

    override fun enableSubmitButton() {
        findViewById<Button>(AuthViewIds.createAccount).isEnabled = true
    }

    override fun disableSubmitButton() {
        findViewById<Button>(AuthViewIds.createAccount).isEnabled = false
    }

    /**
     * Runs when the create account button is clicked and sends the same kind of snapshot that
     * validation uses.
     */
    open fun submit() {
        presenter.createAccount(buildUserProperties())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showLoading()
    }

    override fun hideKeyboard() {
        findViewById<LinearLayout>(AuthViewIds.validationAlert).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AuthIds.activitySignUp)
        // The presenter is assigned before the listeners are registered, because their callbacks
        // use it through validateForm, submit and parseBirthday.
        presenter = createPresenter()
        setUpListeners()
    }

    private fun setUpListeners() {
        setToolbarTitle(getString(AuthStrings.signUpTitle))
        val phoneField = findViewById<TextInputEditText>(AuthViewIds.phoneNumber)
        // The formatter inserts separators into the phone number, and collectProperties strips
        // them out again before sending the number.
        phoneField.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        val firstNameField = findViewById<TextInputEditText>(AuthViewIds.firstName)
        firstNameField.addTextChangedListener(DigitsTextWatcher(findViewById(AuthViewIds.firstName)))
        val lastNameField = findViewById<TextInputEditText>(AuthViewIds.lastName)
        lastNameField.addTextChangedListener(DigitsTextWatcher(findViewById(AuthViewIds.lastName)))

        // One watcher instance is shared by first name, last name, email, password and birthday.
        // Edits to phone or zip code do not rerun validation by themselves.
        val validationTextWatcher = FormTextWatcher()
        findViewById<TextInputEditText>(AuthViewIds.firstName).addTextChangedListener(validationTextWatcher)
        findViewById<TextInputEditText>(AuthViewIds.lastName).addTextChangedListener(validationTextWatcher)
        findViewById<TextInputEditText>(AuthViewIds.emailAddress).addTextChangedListener(validationTextWatcher)
        findViewById<TextInputEditText>(AuthViewIds.password).addTextChangedListener(validationTextWatcher)
        findViewById<EditText>(AuthViewIds.birthday).addTextChangedListener(validationTextWatcher)
        // The picker opens on the date already in the field, or on today when the field is empty.
        findViewById<EditText>(AuthViewIds.birthday).setOnClickListener { showDatePicker(parseBirthday(LocalDate.now())) }
        findViewById<Button>(AuthViewIds.createAccount).setOnClickListener { submit() }
        // Six fields get an ErrorClearingWatcher bound to their own layout. The birthday field
        // gets none.
        findViewById<TextInputEditText>(AuthViewIds.firstName).addTextChangedListener(
                ErrorClearingWatcher(findViewById<TextInputLayout>(AuthViewIds.firstNameLayout))
        )
        findViewById<TextInputEditText>(AuthViewIds.lastName).addTextChangedListener(
                ErrorClearingWatcher(findViewById<TextInputLayout>(AuthViewIds.lastNameLayout))
        )
        findViewById<TextInputEditText>(AuthViewIds.emailAddress).addTextChangedListener(
                ErrorClearingWatcher(findViewById<TextInputLayout>(AuthViewIds.emailAddressLayout))
        )
        findViewById<TextInputEditText>(AuthViewIds.phoneNumber).addTextChangedListener(
                ErrorClearingWatcher(findViewById<TextInputLayout>(AuthViewIds.phoneNumberLayout))
        )
        findViewById<TextInputEditText>(AuthViewIds.zipCode).addTextChangedListener(
                ErrorClearingWatcher(findViewById<TextInputLayout>(AuthViewIds.zipCodeLayout))
        )
        findViewById<TextInputEditText>(AuthViewIds.password).addTextChangedListener(
                ErrorClearingWatcher(findViewById<TextInputLayout>(AuthViewIds.passwordLayout))
        )
    }

    override fun onStart() {
        super.onStart()
        // Attaching comes first so the presenter has a view before resetForm and the validation
        // pass that follows it.
        presenter.attachView(this)
        presenter.resetForm()
        // Revalidates whatever the fields hold now, for example when the user returns to the
        // screen, so the button state matches the form.
        validateForm()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    /**
     * A null date falls back to the current date. onDatePicked is passed as a function reference
     * and receives the chosen date.
     */
    fun showDatePicker(initialDate: LocalDate?) {
        val date = initialDate ?: LocalDate()
        DatePickerHelper.showDatePicker(this, ::onDatePicked, AuthStrings.birthdayPickerTitle, date)
    }

    private fun onDatePicked(view: DatePicker?, date: LocalDate) {
        val editText = findViewById<EditText>(AuthViewIds.birthday)
        // The date is formatted with the presenter's clock, which is the same object parseBirthday
        // uses to read it back. setText fires FormTextWatcher, so picking a date also revalidates.
        editText.setText(presenter.getClock().print(date))
    }

    private fun showEmailError() {
        val viewById = findViewById<TextInputLayout>(AuthViewIds.emailAddressLayout)
        viewById.error = getString(AuthStrings.emailAddressError)
    }

    private fun showBirthdayError() {
        val viewById = findViewById<TextInputLayout>(AuthViewIds.birthdayLayout)
        viewById.error = getString(AuthStrings.birthdayError)
    }

    private fun showLastNameError() {
        val viewById = findViewById<TextInputLayout>(AuthViewIds.lastNameLayout)
        viewById.error = getString(AuthStrings.lastNameError)
    }

    /**
     * The branches are checked from top to bottom, so the first matching error type decides the
     * message. UnknownError shows the length message filled with the API's minimum password
     * length, and any unlisted type gets the generic text.
     */
    private fun showPasswordError(errorDescription: ValidationError) {
        val viewById = findViewById<TextInputLayout>(AuthViewIds.passwordLayout)
        val errorMessage = when {
            errorDescription is UnknownError -> {
                getString(AuthStrings.passwordLengthError, AuthDependencies.api.inputLimits.minPasswordLength)
            }
            errorDescription is PasswordError -> {
                getString(AuthStrings.passwordInvalidError)
            }
            errorDescription is CancelledError -> {
                getString(AuthStrings.passwordCancelledError)
            }
            errorDescription is ServerError -> {
                getString(AuthStrings.passwordServerError)
            }
            errorDescription is EmailError -> {
                getString(AuthStrings.passwordEmailError)
            }
            else -> {
                getString(AuthStrings.passwordGenericError)
            }
        }
        viewById.error = errorMessage
    }

    private fun showPhoneError() {
        val viewById = findViewById<TextInputLayout>(AuthViewIds.phoneNumberLayout)
        viewById.error = getString(AuthStrings.phoneNumberError)
    }

    private fun showZipError() {
        val viewById = findViewById<TextInputLayout>(AuthViewIds.zipCodeLayout)
        viewById.error = getString(AuthStrings.zipCodeError)
    }

    override fun showError(e: Throwable) {
        ActivityMessages.showMessage(this, ErrorMessages.getErrorMessage(this, e))
    }

    /**
     * Shows the banner and sets an error on each layout whose property class is a key, even when
     * the map is empty. This method never clears errors, so fields missing from the map keep
     * whatever error they already had.
     */
    override fun showValidationErrors(errors: Map<KClass<out Component>, ValidationError>) {
        Logger.log("showValidationAlert($errors)")
        findViewById<LinearLayout>(AuthViewIds.validationAlert).visibility = View.VISIBLE
        if (errors.containsKey(FirstNameUserProperty::class)) {
            showFirstNameError()
        }
        if (errors.containsKey(LastNameUserProperty::class)) {
            showLastNameError()
        }
        if (errors.containsKey(EmailUserProperty::class)) {
            showEmailError()
        }
        if (errors.containsKey(DateUserProperty::class)) {
            showBirthdayError()
        }
        if (errors.containsKey(PasswordUserProperty::class)) {
            errors[PasswordUserProperty::class]?.let { showPasswordError(it) }
        }
        if (errors.containsKey(PhoneUserProperty::class)) {
            showPhoneError()
        }
        if (errors.containsKey(ZipCodeUserProperty::class)) {
            showZipError()
        }
    }

    override fun hideLoading() {
        LottieLoadingDialog.dismissInstance()
    }

    /**
     * Hook for subclasses. By default it finishes the activity.
     */
    open fun closeScreen() {
        finish()
    }

    override fun navigateToNextScreen() {
        // closeScreen runs from the dismiss callback, so the screen closes only after the loading
        // dialog's animation ends.
        LottieLoadingDialog.dismissAnimated {
            closeScreen()
        }
    }

    override fun showLoading() {
        adjustForKeyboard(this)
    }

    companion object VALIDATOR {
        /**
         * A field counts as filled only if it exists, is VISIBLE (INVISIBLE or GONE both fail) and
         * has non-empty text. For example, a visible field with "" returns false.
         */
        fun isFilled(view: TextView?): Boolean {
            return view != null && view.visibility == View.VISIBLE && !TextUtils.isEmpty(view.text.toString())
        }
    }

    /**
     * Builds a new list on every call. Empty or hidden fields are left out entirely rather than
     * sent as empty strings.
     */
    open fun buildUserProperties(): ComponentHolder {
        val userProperties = ArrayList<Component>()
        collectProperties(userProperties)
        return UserPropertiesArray(userProperties)
    }

    /**
     * Properties are added in a fixed order: first name, last name, password, email, phone, zip
     * code, then birthday if present. Overrides can add more through the mutable list.
     */
    open fun collectProperties(userProperties: MutableList<Component>) {
        if (isFilled(findViewById<TextInputEditText>(AuthViewIds.firstName))) {
            userProperties.add(FirstNameUserProperty(findViewById<EditText>(AuthViewIds.firstName).text!!.toString()))
        }
        if (isFilled(findViewById<TextInputEditText>(AuthViewIds.lastName))) {
            userProperties.add(LastNameUserProperty(findViewById<EditText>(AuthViewIds.lastName).text!!.toString()))
        }
        if (isFilled(findViewById<TextInputEditText>(AuthViewIds.password))) {
            userProperties.add(PasswordUserProperty(findViewById<EditText>(AuthViewIds.password).text!!.toString()))
        }
        if (isFilled(findViewById<TextInputEditText>(AuthViewIds.emailAddress))) {
            userProperties.add(EmailUserProperty(findViewById<EditText>(AuthViewIds.emailAddress).text!!.toString()))
        }
        if (isFilled(findViewById<TextInputEditText>(AuthViewIds.phoneNumber))) {
            // Keep only the digits of the formatted number
            val text = findViewById<EditText>(AuthViewIds.phoneNumber).text!!.toString().replace("[^\\d]+".toRegex(), "")
            // For example, a formatted "(555) 123-4567" is sent as "5551234567".
            userProperties.add(PhoneUserProperty(text))
        }
        if (isFilled(findViewById<TextInputEditText>(AuthViewIds.zipCode))) {
            userProperties.add(ZipCodeUserProperty(findViewById<EditText>(AuthViewIds.zipCode).text!!.toString()))
        }
        addBirthdayProperty(userProperties)
    }

    /**
     * Birthday uses hasBirthday instead of isFilled, so different visibility rules apply to it.
     */
    private fun addBirthdayProperty(userProperties: MutableList<Component>) {
        if (hasBirthday()) {
            // The today default never applies here, because hasBirthday has already confirmed the
            // text is not empty.
            val birthday = parseBirthday(LocalDate.now())
            userProperties.add(DateUserProperty(birthday))
        }
    }

    /**
     * Only GONE excludes the birthday. An INVISIBLE birthday field with text still counts, whereas
     * isFilled would reject it.
     */
    open fun hasBirthday(): Boolean {
        return findViewById<EditText>(AuthViewIds.birthday).visibility != View.GONE && !TextUtils.isEmpty(findViewById<EditText>(AuthViewIds.birthday).text!!.toString())
    }

    /**
     * Returns defaultValue when the field is empty. Otherwise it parses the text with the
     * presenter's clock, the same one onDatePicked uses to format it.
     */
    open fun parseBirthday(defaultValue: LocalDate): LocalDate {
        var birthday = defaultValue
        val birthdayText = findViewById<EditText>(AuthViewIds.birthday).text!!.toString()
        if (!TextUtils.isEmpty(birthdayText)) {
            birthday = presenter.getClock().parseLocalDate(birthdayText)
        }
        return birthday
    }

    /**
     * An inner class, so it can call this activity's validateForm. Only afterTextChanged does
     * anything, running once per completed edit.
     */
    private inner class FormTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            validateForm()
        }
    }
}
