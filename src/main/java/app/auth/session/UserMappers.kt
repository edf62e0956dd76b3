/*
 * Converts between the app's user model and the networking models. ComponentHolder properties
 * become an AdditionalData payload, and a DrabeLioUserResponse together with ContactDetails
 * becomes a DrabeLioUser. Both directions share DATE_FORMAT, so a birth date goes out and comes
 * back as yyyy-MM-dd text.
 */
package app.auth.session

import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailSubscriptionUserProperty as EmailOptInUserProperty
import com.seltatix.drabelio.core.api.values.PushSubscriptionUserProperty as PushOptInUserProperty
import com.seltatix.drabelio.core.api.values.SmsSubscriptionUserProperty as SmsOptInUserProperty
import com.seltatix.drabelio.core.api.values.ZipCodeUserProperty
import com.seltatix.drabelio.core.api.values.getValue as getValueByKClass
import com.seltatix.nomnomauthsdk.networking.models.AdditionalData
import com.seltatix.nomnomauthsdk.networking.models.ContactDetails
import com.seltatix.nomnomauthsdk.networking.models.DrabeLioUserResponse
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Formats dob on the way out and parses it on the way back, so changing this changes both
 * directions.
 */
val DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd")

fun ComponentHolder.toAuthModel(): AdditionalData = parseUserProperties(this)

fun toDrabeLioUser(response: DrabeLioUserResponse, contact: ContactDetails): DrabeLioUser {
    return buildUser(response, contact)
}

/**
 * Missing email and SMS opt-ins default to false, while favoriteLocation, dob, zipCode and
 * pushOptIn stay null when absent.
 */
private fun parseUserProperties(holder: ComponentHolder): AdditionalData {
    return AdditionalData(
        emailOptIn = holder.getValueByKClass(EmailOptInUserProperty::class) ?: false,
        smsOptIn = holder.getValueByKClass(SmsOptInUserProperty::class) ?: false,
        type = parseSignUpType(holder).label,
        favoriteLocation = holder.getValueByKClass(FavoriteStoreUserProperty::class),
        dob = holder.getValueByKClass(DateUserProperty::class)?.toString(DATE_FORMAT),
        zipCode = holder.getValueByKClass(ZipCodeUserProperty::class),
        pushOptIn = holder.getValueByKClass(PushOptInUserProperty::class),
    )

}

/**
 * Guest checkout wins over fan club: a holder with both a GuestCheckoutUserProperty and a true
 * FanClubUserProperty yields GuestCheckout.
 */
private fun parseSignUpType(holder: ComponentHolder): SignUpType {
    return when {
        holder.hasComponent(GuestCheckoutUserProperty::class) -> SignUpType.GuestCheckout
        // A missing or false fan-club value falls through to Regular.
        holder.getValueByKClass(FanClubUserProperty::class) == true -> SignUpType.WithFanClub
        else -> SignUpType.Regular
    }
}

/**
 * Missing top-level strings become empty. A missing additionalData leaves the subscriptions, dob,
 * zipCode, favoriteLocation and sfmcId null, overriding the model's false defaults. A dob that is
 * not in yyyy-MM-dd form makes LocalDate.parse throw.
 */
private fun buildUser(response: DrabeLioUserResponse, contact: ContactDetails): DrabeLioUser {
    return DrabeLioUser(
        authToken = response.authToken.orEmpty(),
        emailAddress = response.emailAddress.orEmpty(),
        firstName = response.firstName.orEmpty(),
        lastName = response.lastName.orEmpty(),
        contactNumber = contact.phone,
        emailSubscription = response.additionalData?.emailOptIn,
        smsSubscription = response.additionalData?.smsOptIn,
        birthdayDate = response.additionalData?.dob?.let { LocalDate.parse(it, DATE_FORMAT) },
        zipCode = response.additionalData?.zipCode,
        pushNotificationSubscription = response.additionalData?.pushOptIn,
        favoriteLocation = response.additionalData?.favoriteLocation,
        sfmcId = response.additionalData?.sfmcId
    )
}
