/*
 * Runs the app's sign-up screen on top of the shared SignUpActivity. onCreate binds the form
 * views, enables the home button and wires the social sign-in buttons. Edits to the phone and
 * confirm-password fields, toggles of the terms box and a returned favorite store all call
 * validateForm. collectProperties later turns the form into a list of user property components for
 * the presenter built in createPresenter. The favorite store is picked in a separate activity, and
 * its result comes back through onActivityResult, which first offers every result to the social
 * sign-in delegate.
 */
package com.seltatix.apps.stock.views.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.olo.bubbas33.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.ViewIds
import com.seltatix.apps.stock.utils.enableLinkMovementMethod
import com.seltatix.apps.stock.utils.WebLinks.openPrivacyPolicyPage
import com.seltatix.apps.stock.utils.WebLinks.openTermsConditionsPage
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.drabelio.android.common.NavigationUtils
import com.seltatix.drabelio.android.common.context.ActivityHost
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.utils.ErrorClearingWatcher
import com.seltatix.drabelio.android.common.views.DrabeLioCheckBox
import com.seltatix.drabelio.core.api.Component
import com.seltatix.drabelio.core.api.values.DataOrigin as CachePolicy
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria
import com.seltatix.drabelio.core.api.values.TermsAcceptedUserProperty as AcceptedTermsUserProperty
import com.seltatix.drabelio.core.api.values.PasswordConfirmationUserProperty as ConfirmPasswordUserProperty
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty as PhoneUserProperty
import com.seltatix.drabelio.core.api.values.EmailSubscriptionUserProperty as ReceiveEmailUserProperty
import com.seltatix.drabelio.core.api.values.SmsSubscriptionUserProperty as ReceiveSmsUserProperty
import com.seltatix.drabelio.core.api.values.ZipCodeUserProperty
import com.seltatix.drabelio.feature.authentication.validation.ValidationError
import com.seltatix.drabelio.feature.authentication.signup.SignUpActivity
import com.seltatix.drabelio.feature.authentication.signup.SignupMvpPresenter
import com.seltatix.drabelio.feature.authentication.signup.SignupView
import com.seltatix.toolkit.views.AppTextInputLayout
import app.auth.session.FanClubUserProperty
import app.auth.session.FavoriteStoreUserProperty
import app.common.resources.spans.LinkSpanFactory
import kotlin.reflect.KClass
import org.joda.time.LocalDate

class AppSignUpActivity : SignUpActivity() {
    /**
     * Kept as a field because bindViews binds it and collectProperties reads it later; it carries
     * two text watchers, one for validation and one for error clearing.
     */
    private lateinit var confirmPasswordView: TextView
    /**
     * Lateinit and set in initSocialSignIn during onCreate; onActivityResult reads it, so it must
     * exist before any activity result arrives.
     */
    private lateinit var socialAuthDelegate: SocialAuthDelegate

    public override fun getNavigationDescription(): String {
        // The accessibility label is the close template formatted with the sign-up title as its
        // only argument.
        val close = getString(R.string.x_close_element_ada)
        return String.format(close, getString(R.string.signUpTitle))
    }

    /**
     * Called from onCreate right after super.onCreate, so the views it looks up must already be in
     * the layout by then.
     */
    private fun bindViews() {
        val zipCodeText = findViewById<TextView>(R.id.zipCode)
        val passwordView = findViewById<TextView>(R.id.password)
        confirmPasswordView = findViewById(R.id.passwordConfirmPassword)
        setupTermsText()
        val termsCheckbox = findViewById<DrabeLioCheckBox>(ViewIds.checkoutTermsAndConditionsCehckbox)
        // Each check change re-runs validation, so the form's state always follows the terms box.
        termsCheckbox.setOnCheckedChangeListener { _, _ -> validateForm() }

        val logInTextView = findViewById<TextView>(R.id.sign_up_already_have_an_account_log_in)
        // The login screen gets the same authentication source this screen was started with, which
        // may be null.
        logInTextView.setOnClickListener {
            startActivity(
                AppLogInActivity.createIntent(
                    this@AppSignUpActivity,
                    authenticatedFrom
                )
            )
        }

        val phoneText = findViewById<TextView>(R.id.phoneNumber)
        // The shared watcher calls validateForm after every edit of the phone and confirm-password
        // text.
        phoneText.addTextChangedListener(watcher)
        confirmPasswordView.addTextChangedListener(watcher)

        val favoriteStoreSelectionView =
            findViewById<FavoriteStoreSelectionView>(ViewIds.favoriteStoreSelectionView)
        favoriteStoreSelectionView.listener = object :
            FavoriteStoreSelectionView.StoreSelectionListener {
            override fun onFavoriteStoreClick() {
                openFavoriteStoreSelection()
            }
        }

        val birthdayButton = findViewById<FrameLayout>(ViewIds.birthdayButton)
        birthdayButton.setOnClickListener { showDatePicker(parseBirthday(LocalDate.now())) }

        val passwordEditLayout =
            findViewById<AppTextInputLayout>(ViewIds.passwordConfirmPasswordLayout)
        // This second watcher is tied to the same layout that showValidationErrors marks when the
        // two passwords do not match.
        confirmPasswordView.addTextChangedListener(ErrorClearingWatcher(passwordEditLayout))

        val joinFanClubCheckbox = findViewById<DrabeLioCheckBox>(ViewIds.joinFanClubCheckbox)
        joinFanClubCheckbox.setOnCheckedChangeListener { _, checked ->
            val fanClubExtraFiledsLayout =
                findViewById<LinearLayout>(ViewIds.fanClubExtraFiledsLayout)
            // Fades the extra group in or out to match the box; collectProperties reads the zip
            // code, birthday and favorite store only while the box is checked.
            fanClubExtraFiledsLayout.fadeToggle(checked, true)
        }
    }

    override fun showValidationErrors(errors: Map<KClass<out Component>, ValidationError>) {
        // The base class shows its errors first. A confirm-password error then puts the mismatch
        // message on the confirm layout, and finally the keyboard is hidden.
        super.showValidationErrors(errors)
        if (errors.containsKey(ConfirmPasswordUserProperty::class)) {
            val passwordEditLayout =
                findViewById<AppTextInputLayout>(ViewIds.passwordConfirmPasswordLayout)
            passwordEditLayout.setError(getString(R.string.password_confirm_password_do_not_match))
        }
        hideKeyboard()
    }

    override fun navigateToNextScreen() {
        // The dashboard is started before the superclass gets to handle navigation.
        NavigationUtils.startActivity(this, DashboardActivity::class.java)
        super.navigateToNextScreen()
    }

    override fun createPresenter(): SignupMvpPresenter<SignupView> {
        // The presenter receives the authentication source read from the launching intent, which
        // is null when the extra is missing.
        return SignUpValidator(authenticatedFrom)
    }

    /**
     * Text fields are added only when filled, so an empty field adds no property at all. Checkbox
     * values and the confirm password are added every time, as true or false or as possibly empty
     * text.
     */
    override fun collectProperties(userProperties: MutableList<Component>) {
        val firstNameTextView = findViewById<TextInputEditText>(ViewIds.firstName)
        if (isFilled(firstNameTextView)) {
            userProperties.add(FirstNameUserProperty(firstNameTextView.text!!.toString()))
        }
        val lastNameTextView = findViewById<TextInputEditText>(ViewIds.lastName)
        if (isFilled(lastNameTextView)) {
            userProperties.add(LastNameUserProperty(lastNameTextView.text!!.toString()))
        }
        val passWordTextInputEditText = findViewById<TextInputEditText>(ViewIds.password)
        if (isFilled(passWordTextInputEditText)) {
            userProperties.add(PasswordUserProperty(passWordTextInputEditText.text!!.toString()))
        }
        val emailEditText =
            findViewById<TextInputEditText>(ViewIds.emailAddress)
        if (isFilled(emailEditText)) {
            userProperties.add(EmailUserProperty(emailEditText.text!!.toString()))
        }

        val phoneEditText = findViewById<TextInputEditText>(ViewIds.phoneNumber)
        if (isFilled(phoneEditText)) {
            // Keep only the digits of the phone number
            val numbers = phoneEditText.text!!.toString().replace("[^\\d]+".toRegex(), "")
            userProperties.add(PhoneUserProperty(numbers))
        }

        val joinFanClubCheckbox = findViewById<DrabeLioCheckBox>(ViewIds.joinFanClubCheckbox)
        val isJoinFanClub = joinFanClubCheckbox.isChecked
        // The fan club flag is always added, while the fields below depend on it being checked.
        userProperties.add(FanClubUserProperty(isJoinFanClub))

        if (joinFanClubCheckbox.isChecked) {
            val zipCodeEditText =
                findViewById<TextInputEditText>(ViewIds.zipCode)
            if (isFilled(zipCodeEditText)) {
                userProperties.add(ZipCodeUserProperty(zipCodeEditText.text!!.toString()))
            }
            if (hasBirthday()) {
                val birthday = parseBirthday(LocalDate.now())
                userProperties.add(DateUserProperty(birthday))
            }
            val favoriteStoreSelectionView =
                findViewById<FavoriteStoreSelectionView>(ViewIds.favoriteStoreSelectionView)
            val store = favoriteStoreSelectionView.store
            if (store != null) {
                // The store id is converted to a Long for the favorite store property.
                userProperties.add(FavoriteStoreUserProperty(store.id.toLong()))
            }
        }
        // Added even when empty, unlike the filled-only text fields above.
        val confirmPassword = confirmPasswordView.text.toString()
        userProperties.add(ConfirmPasswordUserProperty(confirmPassword))
        val termsCheckbox = findViewById<DrabeLioCheckBox>(ViewIds.checkoutTermsAndConditionsCehckbox)
        val acceptedTC = termsCheckbox.isChecked
        userProperties.add(AcceptedTermsUserProperty(acceptedTC))

        val emailCheckbox = findViewById<DrabeLioCheckBox>(ViewIds.checkoutReceiveEmailCheckbox)
        val isReceiveEmail = emailCheckbox.isChecked
        userProperties.add(ReceiveEmailUserProperty(isReceiveEmail))

        val messageCheckbox = findViewById<DrabeLioCheckBox>(ViewIds.checkoutReceiveSmsCheckbox)
        val isReceiveSMS = messageCheckbox.isChecked
        userProperties.add(ReceiveSmsUserProperty(isReceiveSMS))
    }

    /**
     * Builds the terms checkbox label from a template with both link texts filled in, then marks
     * each link text's range with its own clickable span.
     */
    private fun setupTermsText() {
        val privacyPolicy = getString(R.string.app_sign_up_privacy_policy_link_text)
        val termsAndConditions = getString(R.string.app_sign_up_privacy_terms_conditions_text)
        val termsAndPrivacyPolices = getString(
            R.string.i_have_read_and_accepted_the_privacy_policy_and_terms_amp_conditions,
            privacyPolicy,
            termsAndConditions
        )
        val spannableStringBuilder = SpannableString(termsAndPrivacyPolices)
        spannableStringBuilder.setSpan(
            LinkSpanFactory.createLinkSpan { openPrivacyPolicyPage(this@AppSignUpActivity) },
            termsAndPrivacyPolices.indexOf(privacyPolicy),
            termsAndPrivacyPolices.indexOf(privacyPolicy) + privacyPolicy.length,
            0)
        spannableStringBuilder.setSpan(
            LinkSpanFactory.createLinkSpan { openTermsConditionsPage(this@AppSignUpActivity) },
            termsAndPrivacyPolices.indexOf(termsAndConditions),
            termsAndPrivacyPolices.indexOf(termsAndConditions) + termsAndConditions.length,
            0)
        val termsCheckbox = findViewById<DrabeLioCheckBox>(ViewIds.checkoutTermsAndConditionsCehckbox)
        termsCheckbox.text = spannableStringBuilder
        // Link clicks must be enabled on the checkbox text, or the spans would not react to taps.
        termsCheckbox.enableLinkMovementMethod()
    }

    private fun initSocialSignIn() {
        // A received access token goes straight to the presenter's createAccount, and any failure
        // is passed to showError.
        socialAuthDelegate = SocialAuthDelegate(
            ActivityHost(this, this),
            { accessToken ->
                presenter.createAccount(accessToken)
            },
            { throwable -> showError(throwable) })


        findViewById<ConstraintLayout>(ViewIds.facebookSignInButton).setOnClickListener {
            socialAuthDelegate.signIn(AuthProvider.Facebook)
        }
        findViewById<ConstraintLayout>(ViewIds.googleSignInButton).setOnClickListener {
            socialAuthDelegate.signIn(AuthProvider.Google)
        }
        findViewById<ConstraintLayout>(ViewIds.appleSignInButton).setOnClickListener {
            socialAuthDelegate.signIn(AuthProvider.Apple)
        }


        // The shared button layouts get sign-up wording in place of their default text.
        val facebookSignInButtonText = findViewById<TextView>(ViewIds.facebookSignInButtonText)
        facebookSignInButtonText.text = getString(R.string.sign_up_with_facebook)

        val googleSignInButtonText = findViewById<TextView>(ViewIds.googleSignInButtonText)
        googleSignInButtonText.text = getString(R.string.sign_up_with_google)

        val appleSignInButtonText = findViewById<TextView>(ViewIds.appleSignInButtonText)
        appleSignInButtonText.text = getString(R.string.sign_up_with_apple)
    }

    private fun openFavoriteStoreSelection() {
        // The request code 321 must stay equal to the one onActivityResult checks.
        startActivityForResult(
            SelectFavoriteStoreActivity.createIntent(this),
            321
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Social sign-in results are handled by the delegate first
        if (!socialAuthDelegate.onActivityResult(requestCode, resultCode, data)) {
            // For this code, a non-OK result or missing data is ignored, and super is not called.
            if (requestCode == 321) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val favoriteStoreSelectionView =
                        findViewById<FavoriteStoreSelectionView>(ViewIds.favoriteStoreSelectionView)
                    val storeId = data.getStringExtra("store_id_key")
                    if (storeId != null) {
                        // Looks the store up synchronously by id with the CACHE data origin. If no
                        // store is found, the view keeps its previous store, but the form is still
                        // re-validated.
                        val store: Store? = DrabeLioApplication.getAppComponent()
                            .storeRepository
                            .getStore(
                                StoreByIdCriteria(storeId),
                                CachePolicy.CACHE
                            )
                        if (null != store)
                            favoriteStoreSelectionView.store = store
                        validateForm()
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setHomeButtonEnabled(true)
        // Must run during onCreate because onActivityResult reads the lateinit delegate.
        initSocialSignIn()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, authenticatedFrom: AuthSource): Intent {
            // The extra key must match the key that authenticatedFrom reads back.
            return Intent(context, AppSignUpActivity::class.java)
                .putExtra("AUTHENTICATED_FROM_KEY", authenticatedFrom)
        }

        fun startFrom(activity: Activity, authenticatedFrom: AuthSource) {
            activity.startActivity(createIntent(activity, authenticatedFrom))
        }
    }

    /**
     * Read from the intent on every access rather than cached; it is null when the extra is
     * absent.
     */
    private val authenticatedFrom: AuthSource?
        get() = intent.getSerializableExtra("AUTHENTICATED_FROM_KEY") as AuthSource?

    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(c: CharSequence?, s: Int, i: Int, i1: Int) {}
        override fun onTextChanged(c: CharSequence?, s: Int, i: Int, i1: Int) {}
        // Only the after-change callback is used, so validation sees the final text of each edit.
        override fun afterTextChanged(editableInputText: Editable?) {
            validateForm()
        }
    }
}
