/*
 * Converts a BasketValidationResult to and from an Android Parcel using Parceler's wrapper
 * pattern, so the model does not need to implement Parcelable itself. The wrapper holds one
 * instance. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read helpers. Those helpers write an identity id first and then, only for an
 * instance not seen before, its readytime string. They read the same sequence back, so the two
 * helpers must stay in lockstep.
 */
package com.seltatix.DrabeLioCoreSDK.Models

import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `BasketValidationResult$$Parcelable`(
    private var basketValidationResult: BasketValidationResult?
) : Parcelable, ParcelWrapper<BasketValidationResult?> {
   override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        `BasketValidationResult$$Parcelable`.write(basketValidationResult, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {
    @JvmField
        val CREATOR: Parcelable.Creator<`BasketValidationResult$$Parcelable`> = object : Parcelable.Creator<`BasketValidationResult$$Parcelable`> {
            override fun createFromParcel(source: android.os.Parcel): `BasketValidationResult$$Parcelable` {
                return `BasketValidationResult$$Parcelable`(`BasketValidationResult$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BasketValidationResult$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Rebuilds an instance from the identity id at the current parcel position. If the id is
         * already in the collection, the earlier object is returned and nothing more is read.
         * Otherwise a slot is reserved and an empty object is registered under it before its field
         * is filled. The readytime string is then read and set by reflection.
         */
        @JvmStatic fun read(source: android.os.Parcel, model: IdentityCollection):BasketValidationResult{
            val nnId = source.readInt()
            val nnTheBasketValidationResult: BasketValidationResult


        if (model.containsKey(nnId)) {

            // A reserved but unfinished id means the parcel points back to an object that is still
            // being built, which this reader cannot resolve.
            if (model.isReserved(nnId)) {
                throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
            }

            nnTheBasketValidationResult = model.get<BasketValidationResult>(nnId)
        } else {
            val mapId = model.reserve()
            nnTheBasketValidationResult = BasketValidationResult()
            model.put(mapId, nnTheBasketValidationResult)
            // The field is set by name through reflection, so renaming the readytime property
            // breaks this line and the matching getField call in write.
            InjectionUtil.setField(BasketValidationResult::class.java, nnTheBasketValidationResult, "readytime", source.readString())


        // Registering the object under the parcel's own id lets later references in the same
        // parcel resolve to this instance. Such a reference is a repeat write that stored only the
        // id.
        model.put(nnId, nnTheBasketValidationResult)
            }
            return nnTheBasketValidationResult
        }


        /**
         * Writes an id for the object. When getKey returns -1, the object has not been written in
         * this pass, so the new id from put is written, followed by the readytime string. A repeat
         * of the same instance writes only its earlier id, which read detects through containsKey.
         */
        @JvmStatic fun write(nnParcel: BasketValidationResult?, parcel: android.os.Parcel, flags: Int, model: IdentityCollection) {
            val identity = model.getKey(nnParcel)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {


                parcel.writeInt(model.put(nnParcel))
                parcel.writeString(InjectionUtil.getField(String::class.java, BasketValidationResult::class.java, nnParcel, "readytime"))
            }
        }
    }

    override fun getParcel(): BasketValidationResult? = basketValidationResult
}
