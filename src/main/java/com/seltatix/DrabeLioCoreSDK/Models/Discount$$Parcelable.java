/*
 * Flattens a Discount, an amount and its text, into an Android Parcel and rebuilds it from one.
 * The static write and read take the IdentityCollection of any enclosing wrapper, so a discount
 * met twice in one parcel is sent once and after that only by key. writeToParcel and the Creator
 * each start a new collection.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Discount, written by hand in the form Parceler generates. Field order:
 * amount, description. read must take the fields in the same order.
 */
public class Discount$$Parcelable
        implements Parcelable, ParcelWrapper<Discount> {
    private Discount discount$$0;
    public static final Creator<Discount$$Parcelable> CREATOR = new Creator<Discount$$Parcelable>() {
        public Discount$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each top-level parcel.
            return new Discount$$Parcelable(Discount$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Discount$$Parcelable[] newArray(int size) {
            return new Discount$$Parcelable[size];
        }
    };

    public Discount$$Parcelable(Discount discount$$2) {
        this.discount$$0 = discount$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.discount$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Discount discount$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey yields -1 for a discount not yet written into this parcel.
        int identity$$0 = identitySet$$0.getKey(discount$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put returns the new key, which is written ahead of the fields.
            parcel$$1.writeInt(identitySet$$0.put(discount$$1));
            // The amount goes as a double, so it comes back with exactly the same value.
            parcel$$1.writeDouble(discount$$1.amount);
            parcel$$1.writeString(discount$$1.description);
        }
    }

    public static Discount read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Discount) identitySet$$1.get((int) identity$$1);
        // The empty instance is registered under a reserved key before its fields are read.
        int reservation$$0 = identitySet$$1.reserve();
        Discount discount$$3 = new Discount();
        identitySet$$1.put((int) reservation$$0, (Object) discount$$3);
        // Read in the same order as written: amount, then description.
        discount$$3.amount = parcel$$3.readDouble();
        discount$$3.description = parcel$$3.readString();
        // Stored under the parcel's key for later back-references.
        identitySet$$1.put((int) identity$$1, (Object) discount$$3);
        return discount$$3;
    }

    public Discount getParcel() {
        return this.discount$$0;
    }

}
