/*
 * Describes a customer's name, email, phone and sign-in flag, plus two nullable subscription
 * flags.
 */
package com.seltatix.drabelio.core.api

interface CustomerProfile {

    val firstName: String

    val lastName: String

    val emailAddress: String

    val isFacebookUser: Boolean

    val contactNumber: String

    val emailSubscription: Boolean?

    val pushNotificationSubscription: Boolean?
}
