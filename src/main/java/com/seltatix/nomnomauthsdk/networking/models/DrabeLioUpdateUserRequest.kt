package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Carries no password field. Additional data uses the same "drabelio" key as the create request.
 */
data class DrabeLioUpdateUserRequest(
    @SerializedName("firstname") val firstName: String? = null,
    @SerializedName("lastname") val lastName: String? = null,
    @SerializedName("emailaddress") val emailAddress: String? = null,
    @SerializedName("contactnumber") val contactNumber: String? = null,
    @SerializedName("drabelio") val additionalData: AdditionalData? = null
)
