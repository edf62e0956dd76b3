package com.seltatix.libs.waitlist.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can be passed in a Bundle; every property must stay parcelable.
 */
@Parcelize
data class WaitlistSuccessData(
    val storeRef: String,
    val id: String,
    val confirmationNumber: String,
    val minWaitingTime: Int,
    val maxWaitingTime: Int,
    val guestPhoneNumber: String,
    val guestName: String,
    val notes: String,
    val partySize: Int,
    val includeHighChair: Boolean
) : Parcelable
