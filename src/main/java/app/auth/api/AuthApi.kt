package app.auth.api

import com.seltatix.nomnomauthsdk.networking.models.ChangePasswordRequest
import com.seltatix.nomnomauthsdk.networking.models.ContactDetails
import com.seltatix.nomnomauthsdk.networking.models.GuestOrderRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioCreateUserRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioForgotPasswordRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioGetOrCreateRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioLoginRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioLoginResponse
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioUpdateUserRequest
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioUserResponse

import retrofit2.z.a_2
import retrofit2.z.b
import retrofit2.z.f_2
import retrofit2.z.o_2
import retrofit2.z.p_2
import retrofit2.z.s

/**
 * Several endpoints put the user's auth token straight into the path, so the token appears in
 * request URLs.
 */
interface AuthApi {
    // User Authentication
    @o_2("users/authenticate")
    suspend fun authenticate(@a_2 drabeLioLoginRequest: DrabeLioLoginRequest): DrabeLioLoginResponse

    // User Creation
    @o_2("users/create")
    suspend fun createUser(
        @a_2 drabeLioLoginRequest: DrabeLioCreateUserRequest
    ): DrabeLioUserResponse

    // Get or Create User
    @o_2("users/getorcreate")
    suspend fun getOrCreateUser(
        @a_2 drabeLioLoginRequest: DrabeLioGetOrCreateRequest
    ): DrabeLioUserResponse

    // Create user for an order
    @o_2("orders/{orderId}/createuser")
    suspend fun createUserForOrder(
        @s("orderId") orderId: String,
        @a_2 drabeLioLoginRequest: GuestOrderRequest
    ): DrabeLioUserResponse

    // User Management
    @f_2("users/{authToken}")
    suspend fun getUser(@s("authToken") authToken: String): DrabeLioUserResponse

    /**
     * Shares the path "users/{authToken}" with getUser and deleteUser; only the annotation tells
     * these three calls apart.
     */
    @p_2("users/{authToken}")
    suspend fun updateUser(
        @s("authToken") authToken: String,
        @a_2 updateUserRequest: DrabeLioUpdateUserRequest
    ): DrabeLioUserResponse

    /**
     * Declares a DrabeLioUserResponse return, so a delete reply is expected to carry a user body.
     */
    @b("users/{authToken}")
    suspend fun deleteUser(@s("authToken") authToken: String): DrabeLioUserResponse

    // Password Management
    @o_2("users/{authToken}/password")
    suspend fun changePassword(
        @s("authToken") authToken: String,
        @a_2 changePasswordRequestNom: ChangePasswordRequest
    )

    /**
     * Unlike changePassword, this path holds no auth token, so the request body alone identifies
     * the user.
     */
    @o_2("users/forgotpassword")
    suspend fun forgotPassword(
        @a_2 oloForgotPasswordRequest: DrabeLioForgotPasswordRequest
    )

    // Contact Details Management
    @f_2("users/{authToken}/contactdetails")
    suspend fun getContactDetails(@s("authToken") authToken: String): ContactDetails

    /**
     * Same path as getContactDetails; it returns the ContactDetails as sent back, which may differ
     * from the input.
     */
    @p_2("users/{authToken}/contactdetails")
    suspend fun updateContactDetails(
        @s("authToken") authToken: String,
        @a_2 contactDetails: ContactDetails
    ): ContactDetails
}
