/*
 * Wraps a ParcelDeliveryAddress so Android can send it through a Parcel and rebuild it on the
 * other side. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read, which must handle the fields in the same order. The static pair also
 * accepts a collection passed in, so a caller serializing a larger graph can share one map and
 * have a repeated instance written only once, as a key.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParcelDeliveryAddress$$Parcelable implements Parcelable, ParcelWrapper<ParcelDeliveryAddress> {
    private ParcelDeliveryAddress parcelDeliveryAddress$$0;

    public static final Parcelable.Creator<ParcelDeliveryAddress$$Parcelable> CREATOR = new Creator<ParcelDeliveryAddress$$Parcelable>() {
        @Override
        public ParcelDeliveryAddress$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new ParcelDeliveryAddress$$Parcelable(ParcelDeliveryAddress$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ParcelDeliveryAddress$$Parcelable[] newArray(int i) {
            return new ParcelDeliveryAddress$$Parcelable[i];
        }
    };

    public ParcelDeliveryAddress$$Parcelable(ParcelDeliveryAddress parcelDeliveryAddress) {
        this.parcelDeliveryAddress$$0 = parcelDeliveryAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        ParcelDeliveryAddress$$Parcelable.write(parcelDeliveryAddress$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Writes the instance's identity key first. A key other than -1 means this instance was
     * already written through the same map, so only that key goes out and the fields are not
     * repeated.
     */
    public static void write(ParcelDeliveryAddress parcelDeliveryAddress, android.os.Parcel parcel, int i, IdentityCollection identitymap) {
        int key = identitymap.getKey(parcelDeliveryAddress);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identitymap.put(parcelDeliveryAddress));
        // Field order here is the wire format. read consumes zipCode, phoneNumber, streetAddress,
        // city, specialInstructions, id and building in exactly this sequence, so reordering one
        // side alone shifts every later value.
        parcel.writeString(parcelDeliveryAddress.zipCode);
        parcel.writeString(parcelDeliveryAddress.phoneNumber);
        parcel.writeString(parcelDeliveryAddress.streetAddress);
        parcel.writeString(parcelDeliveryAddress.city);
        parcel.writeString(parcelDeliveryAddress.specialInstructions);
        parcel.writeLong(parcelDeliveryAddress.id);
        parcel.writeString(parcelDeliveryAddress.building);
    }

    public static ParcelDeliveryAddress read(android.os.Parcel parcel, IdentityCollection identitymap) {
        int identity = parcel.readInt();
        // An identity that is not yet mapped but is already reserved marks an instance loop, which
        // cannot be completed, so it throws.
        if (!identitymap.containsKey(identity)) {
            if (identitymap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The empty instance sits under a fresh reservation before any field is read, and is
            // tied to the parcel's identity only after all fields are set.
            int reservation = identitymap.reserve();
            ParcelDeliveryAddress parcelDeliveryAddress = new ParcelDeliveryAddress();
            identitymap.put(reservation, parcelDeliveryAddress);
            parcelDeliveryAddress.zipCode = parcel.readString();
            parcelDeliveryAddress.phoneNumber = parcel.readString();
            parcelDeliveryAddress.streetAddress = parcel.readString();
            parcelDeliveryAddress.city = parcel.readString();
            parcelDeliveryAddress.specialInstructions = parcel.readString();
            parcelDeliveryAddress.id = parcel.readLong();
            parcelDeliveryAddress.building = parcel.readString();
            identitymap.put(identity, parcelDeliveryAddress);
            return parcelDeliveryAddress;
        }
        // A known identity returns the instance built earlier in this read, so shared references
        // stay shared.
        return (ParcelDeliveryAddress) identitymap.get(identity);
    }

    @Override
    public ParcelDeliveryAddress getParcel() {
        return parcelDeliveryAddress$$0;
    }
}
