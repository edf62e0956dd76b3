/*
 * Flattens a BasketCustomField into an Android Parcel and rebuilds it from one, so the field can
 * travel in an Intent or Bundle. writeToParcel and the Creator each start a new
 * IdentityCollection. The static write and read pass that collection on to any wrapper that nests
 * this one, so an instance met twice in one parcel is written in full once and after that only by
 * its integer key. Private fields are got and set by name through InjectionUtil, while value goes
 * through its getter and setter.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for BasketCustomField, written by hand in the form Parceler generates. Field
 * order: id, required, label, scope, validationRegex, value. read must take the fields in the same
 * order.
 */
public class BasketCustomField$$Parcelable
        implements Parcelable, ParcelWrapper<BasketCustomField> {
    /**
     * The wrapped instance; getParcel returns this same object.
     */
    private BasketCustomField basketCustomField$$0;
    public static final Creator<BasketCustomField$$Parcelable> CREATOR = new Creator<BasketCustomField$$Parcelable>() {
        public BasketCustomField$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each top-level parcel, so keys from one parcel never
            // resolve against another.
            return new BasketCustomField$$Parcelable(BasketCustomField$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public BasketCustomField$$Parcelable[] newArray(int size) {
            return new BasketCustomField$$Parcelable[size];
        }
    };

    public BasketCustomField$$Parcelable(BasketCustomField basketCustomField$$2) {
        this.basketCustomField$$0 = basketCustomField$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.basketCustomField$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BasketCustomField basketCustomField$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey yields -1 for an instance not yet written into this parcel.
        int identity$$0 = identitySet$$0.getKey(basketCustomField$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put registers the instance and returns its new key, which is written ahead of the
            // fields so that read can pair the same key with the rebuilt object.
            parcel$$1.writeInt(identitySet$$0.put(basketCustomField$$1));
            // Fields are matched by their names as strings at run time, so renaming a field of
            // BasketCustomField breaks this without any compile error.
            parcel$$1.writeLong(InjectionUtil.getField(long.class, BasketCustomField.class, basketCustomField$$1, "id"));
            // The boolean goes as an int, 1 or 0, and read maps only 1 back to true.
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, BasketCustomField.class, basketCustomField$$1, "required") ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, BasketCustomField.class, basketCustomField$$1, "label"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, BasketCustomField.class, basketCustomField$$1, "scope"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, BasketCustomField.class, basketCustomField$$1, "validationRegex"));
            parcel$$1.writeString(basketCustomField$$1.getValue());
        }
    }

    public static BasketCustomField read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BasketCustomField) identitySet$$1.get((int) identity$$1);
        // The empty instance is stored under a reserved key before its fields are read, so a later
        // read of the same key in this parcel gets this instance back.
        int reservation$$0 = identitySet$$1.reserve();
        BasketCustomField basketCustomField$$3 = new BasketCustomField();
        identitySet$$1.put((int) reservation$$0, (Object) basketCustomField$$3);
        InjectionUtil.setField(BasketCustomField.class, basketCustomField$$3, "id", parcel$$3.readLong());
        InjectionUtil.setField(BasketCustomField.class, basketCustomField$$3, "required", parcel$$3.readInt() == 1);
        InjectionUtil.setField(BasketCustomField.class, basketCustomField$$3, "label", parcel$$3.readString());
        InjectionUtil.setField(BasketCustomField.class, basketCustomField$$3, "scope", parcel$$3.readString());
        InjectionUtil.setField(BasketCustomField.class, basketCustomField$$3, "validationRegex", parcel$$3.readString());
        basketCustomField$$3.setValue(parcel$$3.readString());
        // Also stored under the key taken from the parcel, which later back-references in the
        // stream use.
        identitySet$$1.put((int) identity$$1, (Object) basketCustomField$$3);
        return basketCustomField$$3;
    }

    public BasketCustomField getParcel() {
        return this.basketCustomField$$0;
    }

}
