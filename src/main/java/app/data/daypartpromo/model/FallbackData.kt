/*
 * Holds the locally bundled promo used when the remote fetch fails, as five Int values taken from
 * DaypartPromoStrings and DaypartPromoImages. It is Parcelable with value equality, mirroring
 * DynamicData.
 */
package app.data.daypartpromo.model

import android.os.Parcel
import android.os.Parcelable

internal class FallbackData(
    val title: Int,
    val subTitle1: Int,
    val subTitle2: Int,
    val body: Int,
    val promoImage: Int
) : PromoData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FallbackData) return false
        return title == other.title
                && subTitle1 == other.subTitle1
                && subTitle2 == other.subTitle2
                && body == other.body
                && promoImage == other.promoImage
    }

    override fun hashCode(): Int {
        // Int arithmetic here may overflow and wrap, which only alters the hash value, not its
        // consistency with equals.
        var result = title
        result = 31 * result + subTitle1
        result = 31 * result + subTitle2
        result = 31 * result + body
        result = 31 * result + promoImage
        return result
    }

    override fun toString(): String {
        return "FallbackData(title=$title, subTitle1=$subTitle1, subTitle2=$subTitle2, body=$body, promoImage=$promoImage)"
    }

    /**
     * Five ints are written in field order; createFromParcel must read them back in the same order
     * or the fields get swapped.
     */
    override fun writeToParcel(parcel: Parcel, flushFlags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(subTitle1)
        parcel.writeInt(subTitle2)
        parcel.writeInt(body)
        parcel.writeInt(promoImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FallbackData> = object : Parcelable.Creator<FallbackData> {
            override fun createFromParcel(parcel: Parcel): FallbackData {
                return FallbackData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<FallbackData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
