/*
 * Moves a BasketChoice with its list of custom fields through a parcel and back. The static write
 * and read share one IdentityCollection with the nested CustomChoiceField wrappers, so an object
 * already written in this parcel goes as its key alone and reads back as the same instance.
 * writeToParcel and CREATOR each start a new collection, and read must consume exactly what write
 * produced, field by field.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for BasketChoice, written by hand in the form Parceler generates. Field order:
 * basketChoiceId, optionId, name, metric, indent, quantity, cost, customFields. read must take the
 * fields in the same order.
 */
public class BasketChoice$$Parcelable
        implements Parcelable, ParcelWrapper<BasketChoice> {
    private BasketChoice basketChoice$$0;
    public static final Creator<BasketChoice$$Parcelable> CREATOR = new Creator<BasketChoice$$Parcelable>() {
        public BasketChoice$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new BasketChoice$$Parcelable(BasketChoice$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public BasketChoice$$Parcelable[] newArray(int size) {
            return new BasketChoice$$Parcelable[size];
        }
    };

    public BasketChoice$$Parcelable(BasketChoice basketChoice$$2) {
        this.basketChoice$$0 = basketChoice$$2;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A fresh collection per write, matching the fresh one CREATOR uses per read.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.basketChoice$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BasketChoice basketChoice$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // -1 means this choice is new to this parcel.
        int identity$$0 = identitySet$$0.getKey(basketChoice$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // Its new key leads the record so read can register the rebuilt choice under it.
            parcel$$1.writeInt(identitySet$$0.put(basketChoice$$1));
            // The two ids are longs and metric, indent and quantity are ints; read must use
            // readLong and readInt at the same points or every later field shifts.
            parcel$$1.writeLong(basketChoice$$1.basketChoiceId);
            parcel$$1.writeLong(basketChoice$$1.optionId);
            parcel$$1.writeString(basketChoice$$1.name);
            parcel$$1.writeInt(basketChoice$$1.metric);
            parcel$$1.writeInt(basketChoice$$1.indent);
            parcel$$1.writeInt(basketChoice$$1.quantity);
            parcel$$1.writeDouble(basketChoice$$1.cost);
            // A null list writes -1, otherwise the size and then each field through its own
            // wrapper; an empty list writes 0.
            List<CustomChoiceField> list$$1 = basketChoice$$1.customFields;
            if (list$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$1.size());
                for (CustomChoiceField customChoiceField$$1 : list$$1)
                    CustomChoiceField$$Parcelable.write(customChoiceField$$1, parcel$$1, flags$$0, identitySet$$0);
            }
        }
    }

    public static BasketChoice read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key returns the choice already rebuilt; a key only reserved means it is
        // referenced while still being built, so reading stops.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BasketChoice) identitySet$$1.get((int) identity$$1);
        // Registered under a reserved key before its fields are read, so references back to it
        // resolve to this instance.
        int reservation$$0 = identitySet$$1.reserve();
        BasketChoice basketChoice$$3 = new BasketChoice();
        identitySet$$1.put((int) reservation$$0, (Object) basketChoice$$3);
        basketChoice$$3.basketChoiceId = parcel$$3.readLong();
        basketChoice$$3.optionId = parcel$$3.readLong();
        basketChoice$$3.name = parcel$$3.readString();
        basketChoice$$3.metric = parcel$$3.readInt();
        basketChoice$$3.indent = parcel$$3.readInt();
        basketChoice$$3.quantity = parcel$$3.readInt();
        basketChoice$$3.cost = parcel$$3.readDouble();
        // A negative count restores null; 0 restores an empty list.
        int int$$2 = parcel$$3.readInt();
        ArrayList<CustomChoiceField> arrayList$$2;
        if (int$$2 < 0)
            arrayList$$2 = null;
        else {
            arrayList$$2 = new ArrayList<CustomChoiceField>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                arrayList$$2.add(CustomChoiceField$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basketChoice$$3.customFields = arrayList$$2;
        // Stored under the parcel's key once complete for later references in this parcel.
        identitySet$$1.put((int) identity$$1, (Object) basketChoice$$3);
        return basketChoice$$3;
    }

    public BasketChoice getParcel() {
        return this.basketChoice$$0;
    }

}
