/*
 * Declares the Retrofit service for the authentication backend. Each suspend method maps to one
 * HTTP call: its request model is serialized as the body, and the reply is deserialized into the
 * declared return type. Most user calls carry the auth token as a URL path segment, not as a
 * header. changePassword and forgotPassword declare no return type, so callers learn only whether
 * the call succeeded. Instances come from AuthServiceFactory.createAuthApi, which supplies the
 * base URL, the Gson converter and the Authorization header.
 */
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

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * All paths are relative, with no leading slash, so Retrofit resolves them against the base URL,
 * which the factory ends with a slash.
 */
interface AuthApi {
    // User Authentication
    @POST("users/authenticate")
    suspend fun authenticate(@Body drabeLioLoginRequest: DrabeLioLoginRequest): DrabeLioLoginResponse

    // User Creation
    @POST("users/create")
    suspend fun createUser(
        @Body drabeLioLoginRequest: DrabeLioCreateUserRequest
    ): DrabeLioUserResponse

    // Get or Create User
    @POST("users/getorcreate")
    suspend fun getOrCreateUser(
        @Body drabeLioLoginRequest: DrabeLioGetOrCreateRequest
    ): DrabeLioUserResponse

    // Create user for an order
    @POST("orders/{orderId}/createuser")
    suspend fun createUserForOrder(
        @Path("orderId") orderId: String,
        @Body drabeLioLoginRequest: GuestOrderRequest
    ): DrabeLioUserResponse

    // User Management
    @GET("users/{authToken}")
    suspend fun getUser(@Path("authToken") authToken: String): DrabeLioUserResponse

    /**
     * Uses the same path as getUser and differs only by the PUT verb; the reply is read back as
     * the full user.
     */
    @PUT("users/{authToken}")
    suspend fun updateUser(
        @Path("authToken") authToken: String,
        @Body updateUserRequest: DrabeLioUpdateUserRequest
    ): DrabeLioUserResponse

    /**
     * Declares a DrabeLioUserResponse return, so a delete reply is expected to carry a user body.
     */
    @DELETE("users/{authToken}")
    suspend fun deleteUser(@Path("authToken") authToken: String): DrabeLioUserResponse

    // Password Management
    @POST("users/{authToken}/password")
    suspend fun changePassword(
        @Path("authToken") authToken: String,
        @Body changePasswordRequestNom: ChangePasswordRequest
    )

    /**
     * Of the password calls, this is the only one without an authToken path segment, so the user
     * is identified only by the request body.
     */
    @POST("users/forgotpassword")
    suspend fun forgotPassword(
        @Body oloForgotPasswordRequest: DrabeLioForgotPasswordRequest
    )

    // Contact Details Management
    @GET("users/{authToken}/contactdetails")
    suspend fun getContactDetails(@Path("authToken") authToken: String): ContactDetails

    /**
     * Sends a ContactDetails body and reads the same type back.
     */
    @PUT("users/{authToken}/contactdetails")
    suspend fun updateContactDetails(
        @Path("authToken") authToken: String,
        @Body contactDetails: ContactDetails
    ): ContactDetails
}
