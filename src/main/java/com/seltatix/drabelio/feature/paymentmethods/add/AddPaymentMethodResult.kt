/*
 * Wraps one PaymentMethod so it can travel in a Parcel, using Java serialization for the payload.
 * Equality, hashing and the text form all depend only on that single field.
 */
package com.seltatix.drabelio.feature.paymentmethods.add

import android.os.Parcel
import android.os.Parcelable
import com.seltatix.drabelio.feature.paymentmethods.model.PaymentMethod

class AddPaymentMethodResult(val paymentMethod: PaymentMethod) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the serialized payment method, which createFromParcel reads back and casts.
        // PaymentMethod must therefore be Serializable, and the read must match this write.
        dest.writeSerializable(paymentMethod)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddPaymentMethodResult) return false
        if (paymentMethod != other.paymentMethod) return false
        return true
    }

    override fun hashCode(): Int {
        return paymentMethod.hashCode()
    }

    override fun toString(): String {
        return "AddPaymentMethodResult(paymentMethod=$paymentMethod)"
    }

    /**
     * Named CREATOR so Android can find the static creator field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<AddPaymentMethodResult> {

        override fun createFromParcel(parcel: Parcel): AddPaymentMethodResult {
            return AddPaymentMethodResult(parcel.readSerializable() as PaymentMethod)
        }

        override fun newArray(size: Int): Array<AddPaymentMethodResult?> {
            return arrayOfNulls(size)
        }
    }
}
