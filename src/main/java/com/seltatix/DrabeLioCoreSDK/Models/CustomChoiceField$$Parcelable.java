/*
 * Flattens a CustomChoiceField, a field id and its text, into an Android Parcel and rebuilds it
 * from one. The wrapper of an enclosing object can call the static write and read with its own
 * IdentityCollection, so the same instance met twice in one parcel is sent once and after that
 * only as its key. writeToParcel and the Creator start a new collection for a parcel that holds
 * only this field.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for CustomChoiceField, written by hand in the form Parceler generates. Field
 * order: fieldId, value. read must take the fields in the same order.
 */
public class CustomChoiceField$$Parcelable
        implements Parcelable, ParcelWrapper<CustomChoiceField> {
    private CustomChoiceField customChoiceField$$0;
    public static final Creator<CustomChoiceField$$Parcelable> CREATOR = new Creator<CustomChoiceField$$Parcelable>() {
        public CustomChoiceField$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each top-level parcel.
            return new CustomChoiceField$$Parcelable(CustomChoiceField$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public CustomChoiceField$$Parcelable[] newArray(int size) {
            return new CustomChoiceField$$Parcelable[size];
        }
    };

    public CustomChoiceField$$Parcelable(CustomChoiceField customChoiceField$$2) {
        this.customChoiceField$$0 = customChoiceField$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.customChoiceField$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CustomChoiceField customChoiceField$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey yields -1 for an instance not yet written into this parcel.
        int identity$$0 = identitySet$$0.getKey(customChoiceField$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put returns the new key, which is written ahead of the fields so that read stores
            // the rebuilt object under it.
            parcel$$1.writeInt(identitySet$$0.put(customChoiceField$$1));
            parcel$$1.writeLong(customChoiceField$$1.fieldId);
            // A null value comes through, because writeString and readString carry null.
            parcel$$1.writeString(customChoiceField$$1.value);
        }
    }

    public static CustomChoiceField read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (CustomChoiceField) identitySet$$1.get((int) identity$$1);
        // The empty instance is registered under a reserved key before its fields are read.
        int reservation$$0 = identitySet$$1.reserve();
        CustomChoiceField customChoiceField$$3 = new CustomChoiceField();
        identitySet$$1.put((int) reservation$$0, (Object) customChoiceField$$3);
        // Read in the same order as written: fieldId as a long, then value.
        customChoiceField$$3.fieldId = parcel$$3.readLong();
        customChoiceField$$3.value = parcel$$3.readString();
        // Stored under the parcel's key for back-references later in the stream.
        identitySet$$1.put((int) identity$$1, (Object) customChoiceField$$3);
        return customChoiceField$$3;
    }

    public CustomChoiceField getParcel() {
        return this.customChoiceField$$0;
    }

}
