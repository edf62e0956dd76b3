/*
 * Implements DeliveryLocation as a data class that can travel in a Parcel. writeToParcel writes
 * the id and then six strings in a fixed order. CREATOR reads them back in that same order and
 * passes them positionally to the constructor, so the two sequences must stay aligned.
 */
package com.seltatix.apps.stock.views.order.delivery

import android.os.Parcel
import android.os.Parcelable
import com.seltatix.drabelio.core.api.DeliveryLocation

data class ParcelableDeliveryAddress(override val id: Long,
                                     override val building: String,
                                     override val city: String,
                                     override val phoneNumber: String,
                                     override val streetAddress: String,
                                     override val zipCode: String,
                                     override val specialInstructions: String) : DeliveryLocation, Parcelable {

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel's read order: id, building, city, phoneNumber,
     * streetAddress, zipCode, specialInstructions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(building)
        parcel.writeString(city)
        parcel.writeString(phoneNumber)
        parcel.writeString(streetAddress)
        parcel.writeString(zipCode)
        parcel.writeString(specialInstructions)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableDeliveryAddress> {

        /**
         * Each !! turns a null string read into a NullPointerException, because every property is
         * non-nullable.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableDeliveryAddress {
            return ParcelableDeliveryAddress(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * arrayOfNulls returns size slots, all null, which the caller fills afterwards.
         */
        override fun newArray(size: Int): Array<ParcelableDeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }
}
