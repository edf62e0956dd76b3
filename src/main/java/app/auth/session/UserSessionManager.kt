/*
 * Implements the user repository on top of an HTTP auth API and two value stores, one for the auth
 * token and one for the signed-in user. Each public entry point first checks the signed-in state,
 * then picks a private flow based on which property components the holder contains. Each flow
 * calls the API synchronously through runBlocking, loads the profile and contact details, and in
 * the sign-in and sign-up paths saves the token and user through storeAuthenticatedUser. Failures
 * inside those flows go through handleAuthError, which rethrows them as AuthException or
 * ApiFailure and clears the token on certain server error codes. The token store drives the user
 * store: whenever it emits an empty token, the saved user is cleared.
 */
package app.auth.session

import app.auth.api.AuthApi
import com.google.gson.Gson
import com.seltatix.drabelio.android.common.storage.base.ValueStore
import com.seltatix.drabelio.core.api.r.ApiFailure
import com.seltatix.drabelio.core.api.r.AuthError
import com.seltatix.drabelio.core.api.r.ConflictError
import com.seltatix.drabelio.core.api.r.NotFoundError
import com.seltatix.drabelio.core.api.r.TimeoutError
import com.seltatix.drabelio.core.api.r.ValidationError
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.data.user.Resource
import com.seltatix.drabelio.core.api.rx.repository.UserRepository
import com.seltatix.drabelio.core.api.values.EmailSubscriptionUserProperty
import com.seltatix.drabelio.core.api.values.PushSubscriptionUserProperty
import com.seltatix.drabelio.core.api.values.SmsSubscriptionUserProperty
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty as PhoneUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty
import com.seltatix.drabelio.core.api.values.NewPasswordUserProperty
import com.seltatix.drabelio.core.api.values.PasswordUserProperty
import com.seltatix.drabelio.core.api.values.ZipCodeUserProperty
import com.seltatix.drabelio.core.api.values.getValue as getValueByKClass
import com.seltatix.nomnomauthsdk.networking.models.AdditionalData
import com.seltatix.nomnomauthsdk.networking.models.ChangePasswordRequest
import com.seltatix.nomnomauthsdk.networking.models.ContactDetails
import com.seltatix.nomnomauthsdk.networking.models.GuestOrderRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioCreateUserRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioErrorRoot
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioForgotPasswordRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioGetOrCreateRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioLoginRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioUpdateUserRequest
import logging.Logger
import retrofit2.HttpException
import rx.Observable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * isValidUser decides signed-in state everywhere; by default, a user with a non-empty email
 * address counts as signed in. mandatoryActionUponAuthorization runs on every successful sign-in,
 * sign-up or password change before anything is stored. gson is used only to parse HTTP error
 * bodies in handleAuthError.
 */
class UserSessionManager(
    private val drabeLioAuthenticationApi: AuthApi,
    private val tokenStorage: ValueStore<String>,
    private val userStorage: ValueStore<DrabeLioUser>,
    private val isValidUser: (DrabeLioUser) -> Boolean = { it.emailAddress.isNotEmpty() },
    private val mandatoryActionUponAuthorization: OnAuthorizedAction = OnAuthorizedAction.NoOpAction,
    private val gson: Gson = Gson()
) : UserRepository {

    init {
        // Whenever the token store emits an empty token, the saved user is cleared too, so
        // clearing the token is enough to drop the local session.
        tokenStorage.observe().subscribe { token ->
            if (token.isEmpty()) {
                userStorage.clear()
            }
        }
    }

    // This is the shared final step of the sign-in, sign-up and password-change flows. Token and
    // user are checked first, then the authorization action runs, and only after that are both
    // stored. If a check or the action throws, neither store changes. The returned value is read
    // back from the user store rather than taken from the argument.
    private fun storeAuthenticatedUser(token: String, user: DrabeLioUser): DrabeLioUser {
        if (token.isEmpty()) {
            throw AuthException("No authToken in user response")
        }
        if (!isValidUser(user)) {
            throw AuthException("It is not valid user")
        }

        mandatoryActionUponAuthorization.invoke(token, user)
        tokenStorage.setValue(token)
        userStorage.setValue(user)
        return userStorage.get()
    }

    // Returns Nothing because every branch throws, so callers can use it as the value of a catch
    // block. AuthException and ApiFailure pass through unchanged. Any other non-HTTP error is
    // wrapped as "Unexpected Error [...]", for example the IllegalStateException for a missing
    // order id in signUpWithOrder.
    private fun handleAuthError(e: Throwable): Nothing {
        when {
            e is AuthException -> throw e
            e is ApiFailure -> throw e
            e !is HttpException -> throw AuthException("Unexpected Error [${e.message}]", e)
            else -> {
                // The error body is parsed into DrabeLioErrorRoot. A missing body, a parse
                // exception or a null parse result all end in "Unexpected Http Error".
                val errorObject = e.response()?.errorBody()?.let {
                    runCatching { gson.fromJson(it.charStream(), DrabeLioErrorRoot::class.java) }.getOrNull()
                } ?: throw AuthException("Unexpected Http Error", e)
                val err = errorObject.error
                // Codes 100 and 101 clear the stored token, which clears the user through the init
                // observer. For example, a parsed errCode of 101 ends the local session and throws
                // "Invalid auth token". Any other code throws with the server's message, which may
                // be null.
                if (err?.errCode == 100 || err?.errCode == 101) {
                    tokenStorage.clear()
                    throw AuthException("Invalid auth token")
                } else {
                    throw AuthException(errorObject.error?.message, e)
                }
            }
        }
    }

    // This function must be call only withing try - catch block which will handle errors with handleAuthError
    private fun fetchUser(token: String): DrabeLioUser = runBlocking {
        // Both requests run concurrently in one scope. If either fails, the scope cancels the
        // other and the exception leaves runBlocking for the caller's catch.
        coroutineScope {
            val userDeferred = async { drabeLioAuthenticationApi.getUser(token) }
            val contactDeferred = async { drabeLioAuthenticationApi.getContactDetails(token) }

            val user = userDeferred.await()
            val contact = contactDeferred.await()

            toDrabeLioUser(user, contact)
        }
    }

    // Behaves like fetchUser, but any failure is only logged and yields null. The sign-up flows
    // use it so that a freshly created account can still be stored, built from the create response
    // with empty contact details.
    private fun fetchUserSafe(token: String): DrabeLioUser? = try {
        fetchUser(token)
    } catch (e: Throwable) {
        Logger.d("Failed to load user")
        null
    }

    // Email and password sign-in: authenticate, reject an empty token, then load and store the
    // user. The errors thrown for a missing email or password are raised inside the try, so they
    // also go through handleAuthError.
    private fun signInWithPassword(userProperties: ComponentHolder): CustomerProfile =
        try {
            val loginResponse = runBlocking {
                val login = userProperties.getValueByKClass(EmailUserProperty::class)
                    ?: throw AuthError()
                val password = userProperties.getValueByKClass(PasswordUserProperty::class)
                    ?: throw ConflictError()
                // The order reference is optional and is sent as null when the holder lacks it.
                val orderRef = userProperties.getValueByKClass(StringUserProperty::class)
                val request = DrabeLioLoginRequest(login, password, orderRef)
                drabeLioAuthenticationApi.authenticate(request)
            }

            val token = loginResponse.token
            if (token.isEmpty()) throw AuthException("Auth token is empty.")

            val user = fetchUser(token)
            storeAuthenticatedUser(token, user)
        } catch (e: Throwable) {
            handleAuthError(e)
        }

    // Social sign-in or sign-up: the provider name and user token from OauthSignInUserProperty,
    // plus any optional profile fields, go to getOrCreateUser. A missing OauthSignInUserProperty
    // throws IllegalStateException before the try, so it reaches the caller unwrapped instead of
    // going through handleAuthError.
    private fun signInWithSocial(userProperties: ComponentHolder): CustomerProfile {
        val socialUserInfo = userProperties.getValueByKClass(OauthSignInUserProperty::class)
            ?: throw IllegalStateException("Information for social sign in not provided")
        try {
            val response = runBlocking {
                val createUserRequest = DrabeLioGetOrCreateRequest(
                    orderRef = userProperties.getValueByKClass(StringUserProperty::class),
                    source = socialUserInfo.provider.providerName,
                    token = socialUserInfo.userToken,
                    firstName = userProperties.getValueByKClass(FirstNameUserProperty::class),
                    emailAddress = userProperties.getValueByKClass(EmailUserProperty::class),
                    phone = userProperties.getValueByKClass(PhoneUserProperty::class),
                    lastName = userProperties.getValueByKClass(LastNameUserProperty::class),
                )

                drabeLioAuthenticationApi.getOrCreateUser(createUserRequest)
            }

            val authToken = response.authToken
            // Unlike the password login, this token may be null as well as empty; both are
            // rejected.
            if (authToken.isNullOrEmpty()) {
                throw AuthException("Auth token is empty.")
            }

            val user = fetchUser(authToken)
            return storeAuthenticatedUser(authToken, user)
        } catch (e: Throwable) {
            handleAuthError(e)
        }
    }

    // Creates an account for an existing guest order, identified by the GuestCheckoutUserProperty
    // value. It sends the password, an optional email-subscription flag and extra fields from
    // toAuthModel.
    private fun signUpWithOrder(userProperties: ComponentHolder): CustomerProfile =
        try {
            val orderRef: String = userProperties.getValueByKClass(GuestCheckoutUserProperty::class)
                ?: throw IllegalStateException("OrderId required")

            val response = runBlocking {
                val createUserRequest = GuestOrderRequest(
                    password = userProperties.getValueByKClass(PasswordUserProperty::class)
                        ?: throw ConflictError(),
                    emailSubscription = userProperties.getValueByKClass(BooleanUserProperty::class),
                    additionalData = userProperties.toAuthModel()
                )

                drabeLioAuthenticationApi.createUserForOrder(orderRef, createUserRequest)
            }

            val authToken = response.authToken
            if (authToken.isNullOrEmpty()) {
                throw AuthException("No authToken in user response")
            }

            // If loading the full profile fails, the user is built from the create response with
            // an empty phone, so the sign-up still completes; storeAuthenticatedUser then applies
            // the validity check.
            val user = fetchUserSafe(authToken) ?: toDrabeLioUser(response, ContactDetails(""))
            storeAuthenticatedUser(authToken, user)
        } catch (e: Throwable) {
            handleAuthError(e)
        }

    // Plain registration. First name, last name, email and password are required, and each missing
    // one throws a different error type inside the try; phone is optional. Unlike the other flows,
    // the token check, profile load and storing all run inside the runBlocking block.
    private fun signUpWithCredentials(userProperties: ComponentHolder): CustomerProfile =
        try {
            runBlocking {
                val createUserRequest = DrabeLioCreateUserRequest(
                    firstName = userProperties.getValueByKClass(FirstNameUserProperty::class)
                        ?: throw TimeoutError(),
                    lastName = userProperties.getValueByKClass(LastNameUserProperty::class)
                        ?: throw ValidationError(),
                    emailAddress = userProperties.getValueByKClass(EmailUserProperty::class)
                        ?: throw AuthError(),
                    password = userProperties.getValueByKClass(PasswordUserProperty::class)
                        ?: throw ConflictError(),
                    phone = userProperties.getValueByKClass(PhoneUserProperty::class),
                    additionalData = userProperties.toAuthModel()
                )

                val response = drabeLioAuthenticationApi.createUser(createUserRequest)

                val authToken = response.authToken
                if (authToken.isNullOrEmpty()) {
                    throw AuthException("No authToken in user response")
                }

                val user = fetchUserSafe(authToken) ?: toDrabeLioUser(response, ContactDetails(""))
                storeAuthenticatedUser(authToken, user)
            }
        } catch (e: Throwable) {
            handleAuthError(e)
        }


    // Changes the password using the stored token, then signs in again with the saved email and
    // the new password, storing the fresh token and user. If the change succeeds but the new login
    // fails, the error goes through handleAuthError and the previous token stays stored.
    private fun changePassword(userProperties: ComponentHolder): CustomerProfile {
        try {
            val token = tokenStorage.get()
            val loginResponse = runBlocking {
                val user = userStorage.get();
                val request = ChangePasswordRequest(
                    currentPassword = userProperties.getValueByKClass(PasswordUserProperty::class) ?: throw ConflictError(),
                    newPassword = userProperties.getValueByKClass(NewPasswordUserProperty::class) ?: throw NotFoundError()
                )
                drabeLioAuthenticationApi.changePassword(token, request)

                val relogInRequest = DrabeLioLoginRequest(user.emailAddress, request.newPassword)
                drabeLioAuthenticationApi.authenticate(relogInRequest)
            }
            val user = fetchUser(loginResponse.token)
            return storeAuthenticatedUser(loginResponse.token, user)
        } catch (e: Throwable) {
            handleAuthError(e)
        }
    }

    // Updates the profile and the phone in parallel. The profile update is sent only if at least
    // one listed profile property is present; otherwise the current profile is just fetched.
    // Missing fields fall back to the saved user: a holder with only FirstNameUserProperty keeps
    // the stored last name, email, favorite location and zip code.
    private fun updateUserProfile(userProperties: ComponentHolder): CustomerProfile {
        try {
            val token = tokenStorage.get()
            val user = userStorage.get()

            runBlocking {
                coroutineScope {
                    val userDeferred = async {
                        if (
                            userProperties.hasComponent(EmailUserProperty::class) ||
                            userProperties.hasComponent(FirstNameUserProperty::class) ||
                            userProperties.hasComponent(LastNameUserProperty::class) ||
                            userProperties.hasComponent(EmailSubscriptionUserProperty::class) ||
                            userProperties.hasComponent(SmsSubscriptionUserProperty::class) ||
                            userProperties.hasComponent(FavoriteStoreUserProperty::class) ||
                            userProperties.hasComponent(DateUserProperty::class) ||
                            userProperties.hasComponent(ZipCodeUserProperty::class) ||
                            userProperties.hasComponent(PushSubscriptionUserProperty::class)
                        ) {
                            // Opt-ins fall back to the saved value and then to false. pushOptIn
                            // comes only from the holder and is null when absent. The birth date
                            // is formatted with DATE_FORMAT whichever source supplies it.
                            val updateRequest = DrabeLioUpdateUserRequest(
                                firstName = userProperties.getValueByKClass(FirstNameUserProperty::class)
                                    ?: user.firstName,
                                lastName = userProperties.getValueByKClass(LastNameUserProperty::class)
                                    ?: user.lastName,
                                emailAddress = userProperties.getValueByKClass(EmailUserProperty::class)
                                    ?: user.emailAddress,
                                additionalData = AdditionalData(
                                    favoriteLocation = userProperties.getValueByKClass(FavoriteStoreUserProperty::class)
                                        ?: user.favoriteLocation,
                                    emailOptIn = userProperties.getValueByKClass(EmailSubscriptionUserProperty::class)
                                        ?: user.emailSubscription ?: false,
                                    smsOptIn = userProperties.getValueByKClass(SmsSubscriptionUserProperty::class)
                                        ?: user.smsSubscription ?: false,
                                    pushOptIn = userProperties.getValueByKClass(PushSubscriptionUserProperty::class),
                                    zipCode = userProperties.getValueByKClass(ZipCodeUserProperty::class)
                                        ?: user.zipCode,
                                    dob = userProperties.getValueByKClass(DateUserProperty::class)
                                        ?.toString(DATE_FORMAT) ?: user.birthdayDate?.toString(
                                        DATE_FORMAT
                                    )
                                )
                            )
                            drabeLioAuthenticationApi.updateUser(token, updateRequest)
                        } else drabeLioAuthenticationApi.getUser(token)
                    }
                    val contactDeferred = async {
                        // A present phone property whose value is null sends an empty phone
                        // string.
                        val updatePhoneRequest = if (userProperties.hasComponent(PhoneUserProperty::class)) {
                            val updateContactRequest = ContactDetails(
                                phone = userProperties.getValueByKClass(PhoneUserProperty::class)
                                    ?: ""
                            )
                            drabeLioAuthenticationApi.updateContactDetails(token, updateContactRequest)
                        } else {
                            drabeLioAuthenticationApi.getContactDetails(token)
                        }
                        updatePhoneRequest
                    }

                    val newUser = userDeferred.await()
                    val contactDetails = contactDeferred.await()
                    // The result is saved directly rather than through storeAuthenticatedUser, so
                    // neither the validity check nor the authorization action runs on profile
                    // updates.
                    userStorage.setValue(toDrabeLioUser(newUser, contactDetails))
                }
            }
            return userStorage.get()
        } catch (e: Throwable) {
            handleAuthError(e)
        }
    }

    // Each stored user is emitted as Success when it passes isValidUser and as Error otherwise.
    override fun observeUser(): Observable<Resource<CustomerProfile>> {
        return userStorage.observe()
            .map { user -> if (isValidUser(user)) Resource.Success(user) else Resource.Error() }
    }

    override fun currentUser(): CustomerProfile? {
        return userStorage.get().takeIf(isValidUser)
    }

    override fun isSignedIn(): Boolean {
        return isValidUser(userStorage.get())
    }

    // OauthSignInUserProperty takes priority; any holder without it is handled as an email and
    // password login.
    override fun signIn(userProperties: ComponentHolder): CustomerProfile {
        if (isSignedIn()) throw IllegalStateException("Trying to signIn while user already signed.")
        return if (userProperties.hasComponent(OauthSignInUserProperty::class)) {
            signInWithSocial(userProperties)
        } else {
            signInWithPassword(userProperties)
        }
    }

    // The email check sits outside the try, so a missing or empty email throws
    // IllegalStateException directly. API failures go through handleAuthError.
    override fun forgotPassword(userProperties: ComponentHolder) {
        val email = userProperties.getValueByKClass(EmailUserProperty::class)
        if (email.isNullOrEmpty()) {
            throw IllegalStateException("Email required for ForgotPasswordFlow.")
        }

        try {
            runBlocking {
                drabeLioAuthenticationApi.forgotPassword(DrabeLioForgotPasswordRequest(email))
            }
        } catch (e: Throwable) {
            handleAuthError(e)
        }
    }

    // Cases are checked in order. A holder with both OauthSignInUserProperty and
    // GuestCheckoutUserProperty goes to social sign-in; one with neither registers with
    // credentials.
    override fun signUp(userProperties: ComponentHolder): CustomerProfile {
        if (isSignedIn()) throw IllegalStateException("Trying to signUp while user already signed.")
        return when {
            userProperties.hasComponent(OauthSignInUserProperty::class) -> signInWithSocial(
                userProperties
            )
            userProperties.hasComponent(GuestCheckoutUserProperty::class) -> signUpWithOrder(
                userProperties
            )
            else -> signUpWithCredentials(userProperties)
        }
    }

    // NewPasswordUserProperty selects the password change. Any other properties in the same holder
    // are then not applied to the profile.
    override fun updateUser(userPropertiesToUpdate: ComponentHolder): CustomerProfile {
        if (!isSignedIn()) throw IllegalStateException("Trying to update user while use is not authorized.")
        return if (userPropertiesToUpdate.hasComponent(NewPasswordUserProperty::class)) {
            changePassword(userPropertiesToUpdate)
        } else {
            updateUserProfile(userPropertiesToUpdate)
        }
    }

    // The token is read before local state is cleared, and the clearing happens before the remote
    // deleteUser call. This signs the user out locally even if the request fails. Every exception
    // in the block is swallowed, including any thrown while clearing.
    override fun signOut() {
        if (!isSignedIn()) throw IllegalStateException("Trying to update user while use is not authorized.")

        try {
            val token = tokenStorage.get()
            userStorage.clear()
            tokenStorage.clear()
            runBlocking {
                drabeLioAuthenticationApi.deleteUser(token)
            }
        } catch (ignore: Throwable) {
            // we don't care on response :| :-) XD
        }
    }
}
