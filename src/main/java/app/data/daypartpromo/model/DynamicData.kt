/*
 * Holds promo text and an image URL taken from a server response, as the remote variant of
 * PromoData. It is Parcelable, so it can cross Android component boundaries, and it has value
 * equality over all five fields.
 */
package app.data.daypartpromo.model

import android.os.Parcel
import android.os.Parcelable

internal class DynamicData(
    val title: String,
    val subTitle1: String,
    val subTitle2: String,
    val body: String,
    val imageUrl: String,
) : PromoData() {

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicData) return false
        return title == other.title
                && subTitle1 == other.subTitle1
                && subTitle2 == other.subTitle2
                && body == other.body
                && imageUrl == other.imageUrl
    }

    /**
     * A 31-multiplier fold over the same five fields that equals compares, so equal promos hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subTitle1.hashCode()
        result = 31 * result + subTitle2.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "DynamicData(title=$title, subTitle1=$subTitle1, subTitle2=$subTitle2, body=$body, imageUrl=$imageUrl)"
    }

    /**
     * Write order must match the read order in createFromParcel; the fields are non-null, so the
     * !! on each read holds for parcels written here.
     */
    override fun writeToParcel(parcel: Parcel, flushFlags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle1)
        parcel.writeString(subTitle2)
        parcel.writeString(body)
        parcel.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicData> = object : Parcelable.Creator<DynamicData> {
            override fun createFromParcel(parcel: Parcel): DynamicData {
                return DynamicData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DynamicData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
