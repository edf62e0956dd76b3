/*
 * Serialized model of the signed-in user. Gson reads and writes it through the SerializedName
 * keys, for example "name" fills lastName and "dob" fills birthdayDate, and the rest of the app
 * reads it through CustomerProfile.
 */
package app.auth.session

import com.google.gson.annotations.SerializedName
import com.seltatix.drabelio.core.api.CustomerProfile
import org.joda.time.LocalDate

/**
 * Every field has a default, so Gson and UserStorage's fallback DrabeLioUser() fill in empty values.
 */
data class DrabeLioUser(
        @field:SerializedName("authToken")
        val authToken: String = "",
        @field:SerializedName("email")
        override val emailAddress: String = "",
        @field:SerializedName("first_name")
        override val firstName: String = "",
        @field:SerializedName("name")
        override val lastName: String = "",
        @field:SerializedName("contact_number")
        override val contactNumber: String = "",
        @field:SerializedName("email_subscription")
        override val emailSubscription: Boolean? = false,
        @field:SerializedName("sms_subscription")
        val smsSubscription: Boolean? = false,
        @field:SerializedName("favorite_location")
        val favoriteLocation: Long? = null,
        @field:SerializedName("dob")
        val birthdayDate: LocalDate? = null,
        @field:SerializedName("zipCode")
        val zipCode: String? = null,
        @field:SerializedName("pushOptIn")
        override val pushNotificationSubscription: Boolean? = null,
        @field:SerializedName("sfmcId")
        val sfmcId: String? = null

) : CustomerProfile {
    /**
     * Declared in the body rather than the constructor, so it is always false and data-class
     * equals, hashCode, copy and toString ignore it.
     */
    override val isFacebookUser = false
}
