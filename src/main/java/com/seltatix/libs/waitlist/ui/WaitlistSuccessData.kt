/*
 * Parcelable record of a completed waitlist entry, so it can be passed between Android components
 * in a Bundle or Intent. It holds the store reference, entry id and confirmation number, the
 * quoted wait range, guest phone, name and notes, the party size and the high-chair flag.
 */
package com.seltatix.libs.waitlist.ui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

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
) : Parcelable {
    // Written out as the parcelize compiler plugin would generate it: this Maven build runs no
    // Kotlin compiler plugins, so @Parcelize alone adds nothing.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    /**
     * Write order must match the private constructor's reads field for field. Every String is read
     * back with a non-null assertion, and the Boolean travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeRef)
        parcel.writeString(id)
        parcel.writeString(confirmationNumber)
        parcel.writeInt(minWaitingTime)
        parcel.writeInt(maxWaitingTime)
        parcel.writeString(guestPhoneNumber)
        parcel.writeString(guestName)
        parcel.writeString(notes)
        parcel.writeInt(partySize)
        parcel.writeInt(if (includeHighChair) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Exposed as CREATOR so Parcel-based code can rebuild instances through the private
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<WaitlistSuccessData> {
        override fun createFromParcel(parcel: Parcel): WaitlistSuccessData = WaitlistSuccessData(parcel)

        override fun newArray(size: Int): Array<WaitlistSuccessData?> = arrayOfNulls(size)
    }
}
