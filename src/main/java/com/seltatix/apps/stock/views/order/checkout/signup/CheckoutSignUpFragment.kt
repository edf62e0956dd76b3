/*
 * Gathers a guest shopper's checkout profile and the choices made on this screen (terms, email and
 * SMS opt-ins, fan club details, password) into a list of user property components, then hands
 * that list to a UserPropertyRules instance either to validate it or to create the account. The
 * fragment is the SignupView that it attaches to that object, so button state, field errors, the
 * loading dialog and navigation are all driven through the overrides below. The guest profile and
 * order id come only from the arguments written by newInstance. The view is attached and the form
 * reset in onStart and detached in onStop, and every change to the password fields or the terms
 * box rebuilds the whole list and validates it again.
 */
package com.seltatix.apps.stock.views.order.checkout.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.olo.bubbas33.R
import com.seltatix.apps.stock.NavGraphDirections
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.databinding.FragmentCheckoutSignupBinding
import com.seltatix.apps.stock.utils.AppUtils
import com.seltatix.apps.stock.utils.WebLinks
import com.seltatix.apps.stock.utils.enableLinkMovementMethod
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.datepicker.DatePickerHelper
import com.seltatix.drabelio.android.common.utils.ErrorClearingWatcher
import com.seltatix.drabelio.android.common.utils.ErrorMessages
import com.seltatix.drabelio.android.common.views.DrabeLioCheckBox
import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.values.DataOrigin as CacheOption
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria
import com.seltatix.drabelio.core.api.values.PasswordConfirmationUserProperty as ConfirmPasswordProperty
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty as ContactNumberProperty
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty as EmailAddressProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty as FirstNameProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty as LastNameProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty as PasswordProperty
import com.seltatix.drabelio.core.api.values.EmailSubscriptionUserProperty as ReceiveEmailProperty
import com.seltatix.drabelio.core.api.values.SmsSubscriptionUserProperty as ReceiveSmsProperty
import com.seltatix.drabelio.core.api.values.TermsAcceptedUserProperty as TermsAcceptedProperty
import com.seltatix.drabelio.core.api.values.UserPropertiesArray
import com.seltatix.drabelio.core.api.values.ZipCodeUserProperty as ZipCodeProperty
import com.seltatix.drabelio.feature.authentication.AuthDependencies
import com.seltatix.drabelio.feature.authentication.validation.CancelledError
import com.seltatix.drabelio.feature.authentication.validation.EmailError
import com.seltatix.drabelio.feature.authentication.validation.PasswordError
import com.seltatix.drabelio.feature.authentication.validation.ServerError
import com.seltatix.drabelio.feature.authentication.validation.UnknownError
import com.seltatix.drabelio.feature.authentication.validation.ValidationError
import com.seltatix.drabelio.feature.authentication.signup.SignUpActivity
import com.seltatix.drabelio.feature.authentication.signup.SignupView
import com.seltatix.toolkit.views.AppTextInputLayout
import app.auth.session.FanClubUserProperty
import app.auth.session.FavoriteStoreUserProperty
import app.auth.session.GuestCheckoutUserProperty
import app.ui.common.span.ClickableSpanHelper

import org.joda.time.LocalDate
import org.parceler.Parcels

import kotlin.reflect.KClass

class CheckoutSignUpFragment : Fragment(), SignupView {
    companion object {
        val GUEST_USER_KEY = "CheckoutSignUpFragment.guestUser"
        val ORDER_ID_KEY = "CheckoutSignUpFragment.orderId"

        /**
         * The profile is wrapped with Parcels so it fits in the arguments bundle; getGuestUser
         * unwraps it under the same key and getOrderId reads the id back, so fragments built
         * without this factory fail on first use.
         */
        fun newInstance(guestUser: CustomerProfile, orderId: String): CheckoutSignUpFragment {
            return CheckoutSignUpFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(GUEST_USER_KEY, Parcels.wrap(guestUser))
                    putString(ORDER_ID_KEY, orderId)
                }
            }
        }
    }

    /**
     * The single rules object for this screen; it also supplies the clock whose formatter both
     * writes the birthday text in onDatePicked and parses it in readBirthday, so the two stay in
     * the same format.
     */
    private val eventBus = UserPropertyRules()

    /**
     * Set in onCreateView; anything that touches it before then throws.
     */
    lateinit var binding: FragmentCheckoutSignupBinding

    /**
     * Shared by the password and confirm-password fields; only afterTextChanged acts, so each edit
     * triggers exactly one validation pass.
     */
    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            onFormChanged()
        }

    }

    /**
     * Builds a new list from the current screen state on every call, so it needs a created view
     * and valid arguments.
     */
    private fun buildUserEvent(): ComponentHolder = UserPropertiesArray(ArrayList<Component>().apply {
        addUserProperties(this)
    })

    private fun onSignUpClick() {
        eventBus.createAccount(buildUserEvent())
    }

    /**
     * Throws if the guest profile argument is missing or any of its first name, last name, email
     * or contact number is null. The fan club flag is always sent, while the store, birthday and
     * zip code follow it only when the box is checked. The password entries are added only when
     * filled, so an empty field sends no password property at all.
     */
    private fun addUserProperties(arrayList: MutableList<Component>) {
        val guestUser = getGuestUser()!!
        val orderId = getOrderId()
        arrayList.add(GuestCheckoutUserProperty(orderId))
        arrayList.add(FirstNameProperty(guestUser.firstName!!))
        arrayList.add(LastNameProperty(guestUser.lastName!!))
        arrayList.add(EmailAddressProperty(guestUser.emailAddress!!))
        arrayList.add(ContactNumberProperty(guestUser.contactNumber!!))
        arrayList.add(TermsAcceptedProperty(binding.checkoutTermsAndConditionsCehckbox.isChecked))
        arrayList.add(ReceiveEmailProperty(binding.checkoutReceiveEmailCheckbox.isChecked))
        arrayList.add(ReceiveSmsProperty(binding.checkoutReceiveSmsCheckbox.isChecked))
        arrayList.add(FanClubUserProperty(requireView().findViewById<DrabeLioCheckBox>(ViewIds.joinFanClubCheckbox).isChecked))

        // Store, birthday and zip code are only sent when joining the fan club
        if (requireView().findViewById<DrabeLioCheckBox>(ViewIds.joinFanClubCheckbox).isChecked) {
            // No favourite store chosen yet means no store property is added.
            requireView().findViewById<FavoriteStoreSelectionView>(ViewIds.favoriteStoreSelection).store?.let {
                arrayList.add(FavoriteStoreUserProperty(it.id.toLong()))
            }
            // Passing no default means an empty birthday field adds no date property.
            readBirthday()?.let { arrayList.add(DateUserProperty(it)) }
            // An empty zip field still gives a non-null string here, so a zip code property is
            // added whenever the fan club box is checked.
            getZipCode()?.let { arrayList.add(ZipCodeProperty((it))) }

        }

        if (SignUpActivity.VALIDATOR.isFilled(binding.password)) {
            arrayList.add(PasswordProperty(binding.password.text!!.toString()))
        }

        if (SignUpActivity.VALIDATOR.isFilled(binding.confirmPassword)) {
            arrayList.add(ConfirmPasswordProperty(binding.confirmPassword.text.toString()))
        }
    }

    /**
     * Returns defaultValue only when the text is empty; submission passes null, while the picker
     * passes today so it opens on a real date.
     */
    private fun readBirthday(defaultValue: LocalDate? = null): LocalDate? {
        val birthday = requireView().findViewById<EditText>(ViewIds.birthday).text!!.toString()
        return if (!TextUtils.isEmpty(birthday)) {
            eventBus.getClock().parseLocalDate(birthday)
        } else {
            defaultValue
        }
    }

    private fun getZipCode(): String? = requireView().findViewById<TextInputEditText>(ViewIds.zipCode).text?.toString()

    /**
     * The picker widget itself is unused; only the chosen date is printed back into the field.
     */
    private fun onDatePicked(datePicker: DatePicker, localDate: LocalDate) {
        requireView().findViewById<EditText>(ViewIds.birthday).setText(eventBus.getClock().print(localDate))
    }

    /**
     * A missing order id fails at once with an IllegalStateException rather than sending a null
     * id.
     */
    private fun getOrderId(): String {
        return arguments?.getString(ORDER_ID_KEY) ?: error("OrderId is missing")
    }


    private fun showTermsError() {
        binding.checkoutTermsAndConditionsCehckbox.error = getString(R.string.mandatory_tc)
        binding.checkoutTermsAndConditionsCehckbox.announceForAccessibility(getString(R.string.mandatory_tc))
    }

    /**
     * Each ValidationError subtype picks one message, and only UnknownError fills in the
     * configured minimum password length; any other type falls back to the generic wrong-password
     * text.
     */
    private fun showPasswordError(errorDescription: ValidationError) {
        requireView().findViewById<AppTextInputLayout>(ViewIds.passwordLayout).error = when (errorDescription) {
            is UnknownError -> getString(R.string.authentication_invalid_password_min_length_long, AuthDependencies.api.inputLimits.minPasswordLength)
            is PasswordError -> getString(R.string.authentication_lower_case_required_description)
            is CancelledError -> getString(R.string.authentication_upper_case_required_description)
            is ServerError -> getString(R.string.authentication_special_character_required_description)
            is EmailError -> getString(R.string.authentication_digits_required_description)
            else -> getString(R.string.authentication_wrong_password_validation_description)
        }
    }

    private fun setupTermsText() {
        val tcPrivacyLink = getString(R.string.app_sign_up_privacy_policy_link_text)
        val termsPrivacyLink = getString(R.string.app_sign_up_privacy_terms_conditions_text)
        val policyTC = getString(R.string.i_have_read_and_accepted_the_privacy_policy_and_terms_amp_conditions, tcPrivacyLink, termsPrivacyLink)

        val ss = SpannableString(policyTC)

        val clickableSpan1 = ClickableSpanHelper.create(resources) {
            WebLinks.openPrivacyPolicyPage(requireActivity())
        }

        ss.setSpan(
            clickableSpan1,
            policyTC.indexOf(tcPrivacyLink),
            policyTC.indexOf(tcPrivacyLink) + tcPrivacyLink.length,
            0
        )

        val clickableSpan2 = ClickableSpanHelper.create(resources) {
            WebLinks.openTermsConditionsPage(requireActivity())
        }
        ss.setSpan(
            clickableSpan2,
            policyTC.indexOf(termsPrivacyLink),
            policyTC.indexOf(termsPrivacyLink) + termsPrivacyLink.length,
            0
        )
        // Link movement is what makes the spans respond to taps inside the checkbox label.
        binding.checkoutTermsAndConditionsCehckbox.enableLinkMovementMethod(ss)
    }

    /**
     * Falls back to today when no date is given, although the only caller already passes a
     * non-null default.
     */
    private fun showDatePicker(currentDate: LocalDate?) {
        DatePickerHelper.showDatePicker(requireContext(), { datePicker, date ->
            onDatePicked(datePicker, date)
        }, R.string.authentication_date_select_b_day, currentDate ?: LocalDate())
    }

    /**
     * Runs on each password keystroke and on each terms checkbox toggle: it only enables or
     * disables the submit button; the button creates the account.
     */
    private fun onFormChanged() {
        // Sends the full property list, not just the changed field, so a missing guest profile
        // also fails here on the first keystroke.
        eventBus.validateInput(buildUserEvent())
    }

    private fun getGuestUser(): CustomerProfile? =
        Parcels.unwrap(arguments?.getParcelable(GUEST_USER_KEY))

    /**
     * Turns any failure into a user-facing message shown on the host activity.
     */
    override fun showError(e: Throwable) {
        ActivityMessages.showMessage(activity, ErrorMessages.getErrorMessage(activity, e))
    }

    /**
     * Only the password, confirm-password and terms keys produce visible errors; errors for any
     * other property class are ignored here.
     */
    override fun showValidationErrors(errors: Map<KClass<out Component>, ValidationError>) {
        if (errors.containsKey(PasswordProperty::class)) {
            errors.get(PasswordProperty::class)?.let {
                showPasswordError(it)
            }
        }
        if (errors.containsKey(ConfirmPasswordProperty::class)) {
            // Any confirm-password error shows the mismatch message, whatever its ValidationError
            // type.
            requireView().findViewById<AppTextInputLayout>(ViewIds.passwordConfirmPasswordLayout).error = getString(R.string.password_confirm_password_do_not_match)
        }
        if (errors.containsKey(TermsAcceptedProperty::class)) {
            showTermsError()
        }
    }

    override fun disableSubmitButton() {
        binding.createAccount.isEnabled = false
    }

    override fun showLoading() {
        LottieLoadingDialog.showLoading(activity, getString(R.string.pleaseWait))
    }

    override fun hideLoading() {
        LottieLoadingDialog.dismissInstance()
    }

    override fun hideKeyboard() {
        AppUtils.adjustSoftInput(activity)
    }

    /**
     * The dialog is dismissed before navigating so it does not stay over the complete-order
     * screen.
     */
    override fun navigateToNextScreen() {
        hideLoading()
        findNavController().navigate(NavGraphDirections.actionGlobalCompleteOrder())
    }

    override fun enableSubmitButton() {
        binding.createAccount.isEnabled = true
    }

    /**
     * Clears exactly the three error targets that showValidationErrors can set.
     */
    override fun clearErrors() {
        requireView().findViewById<AppTextInputLayout>(ViewIds.passwordLayout).error = null
        requireView().findViewById<AppTextInputLayout>(ViewIds.passwordConfirmPasswordLayout).error = null
        binding.checkoutTermsAndConditionsCehckbox.error = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the favorite store picker
            321 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getStringExtra("store_id_key")?.let {
                        // The returned id is looked up with the cache option; if the lookup
                        // returns null, the current selection stays as it was.
                        DrabeLioApplication.getAppComponent().storeRepository.getStore(
                            StoreByIdCriteria(
                                id = it
                            ), CacheOption.CACHE
                        )?.let { store ->
                            requireView().findViewById<FavoriteStoreSelectionView>(ViewIds.favoriteStoreSelection).store = store
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the fragment manager attaches the root view.
        binding = FragmentCheckoutSignupBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs on every start, including after returning from another activity such as the store
     * picker, so the attach and reset steps repeat each time.
     */
    override fun onStart() {
        super.onStart()
        eventBus.attachView(this)
        eventBus.resetForm()
    }

    /**
     * Paired with attachView in onStart, so the view is detached whenever the fragment is not
     * visible.
     */
    override fun onStop() {
        super.onStop()
        eventBus.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.createAccount.setOnClickListener {
            onSignUpClick()
        }

        // Toggling terms validates the form again so the submit button can follow the checkbox
        // state.
        binding.checkoutTermsAndConditionsCehckbox.setOnCheckedChangeListener { _, _ ->
            onFormChanged()
        }
        binding.password.addTextChangedListener(textWatcher)
        binding.confirmPassword.addTextChangedListener(textWatcher)
        setupTermsText()

        // The picker opens on the date already in the field, or on today when the field is empty.
        binding.birthdayEditText.setOnClickListener {
            showDatePicker(readBirthday(LocalDate.now()))
        }
        binding.favoriteStoreSelectionView.listener = object : FavoriteStoreSelectionView.StoreSelectionListener {
            override fun onFavoriteStoreClick() {
                startActivityForResult(
                    SelectFavoriteStoreActivity.createIntent(requireContext()),
                    321
                )
            }
        }

        // Shows or hides the store, birthday and zip fields; values left in hidden fields are not
        // sent, because addUserProperties checks this same box.
        requireView().findViewById<DrabeLioCheckBox>(ViewIds.joinFanClubCheckbox).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<LinearLayout>(ViewIds.fanClubExtraFiledsLayout).fadeToggle(isChecked, true)
        }

        // Each input gets its own watcher built with its matching layout, separate from the
        // validation watcher added above.
        requireView().findViewById<EditText>(ViewIds.passwordInput).addTextChangedListener(
            ErrorClearingWatcher(requireView().findViewById(ViewIds.passwordLayout))
        )
        requireView().findViewById<EditText>(ViewIds.confirmPasswordInput).addTextChangedListener(
            ErrorClearingWatcher(requireView().findViewById(ViewIds.passwordConfirmPasswordLayout))
        )
    }

}
