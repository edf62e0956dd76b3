/*
 * Flattens a BasketProduct, with its list of BasketChoice, into an Android Parcel and rebuilds it.
 * Each choice is handed to BasketChoice$$Parcelable.write and read with the same
 * IdentityCollection, so a choice object that is met twice is written in full once and after that
 * only by key. write and read walk the fields in lockstep, so a field added to BasketProduct must
 * go in at the same position in both methods, or every value after it is read from the wrong
 * bytes.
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
 * Parcel wrapper for BasketProduct, written by hand in the form Parceler generates. Field order:
 * name, basketProductId, productId, quantity, recipientName, baseCost, totalCost,
 * specialInstructions, choices. read must take the fields in the same order.
 */
public class BasketProduct$$Parcelable
        implements Parcelable, ParcelWrapper<BasketProduct> {
    private BasketProduct basketProduct$$0;
    public static final Creator<BasketProduct$$Parcelable> CREATOR = new Creator<BasketProduct$$Parcelable>() {
        public BasketProduct$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each top-level parcel, so keys never carry over
            // between parcels.
            return new BasketProduct$$Parcelable(BasketProduct$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public BasketProduct$$Parcelable[] newArray(int size) {
            return new BasketProduct$$Parcelable[size];
        }
    };

    public BasketProduct$$Parcelable(BasketProduct basketProduct$$2) {
        this.basketProduct$$0 = basketProduct$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.basketProduct$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BasketProduct basketProduct$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey yields -1 when this product has not yet been written into the parcel.
        int identity$$0 = identitySet$$0.getKey(basketProduct$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put returns the new key, which is written first so read can store the rebuilt
            // product under it.
            parcel$$1.writeInt(identitySet$$0.put(basketProduct$$1));
            // name is private, so it goes through getName here and setName in read; the other
            // fields are public and are used directly.
            parcel$$1.writeString(basketProduct$$1.getName());
            parcel$$1.writeLong(basketProduct$$1.basketProductId);
            parcel$$1.writeLong(basketProduct$$1.productId);
            parcel$$1.writeInt(basketProduct$$1.quantity);
            parcel$$1.writeString(basketProduct$$1.recipientName);
            // Costs go as doubles, so they come back with exactly the same value.
            parcel$$1.writeDouble(basketProduct$$1.baseCost);
            parcel$$1.writeDouble(basketProduct$$1.totalCost);
            parcel$$1.writeString(basketProduct$$1.specialInstructions);
            List<BasketChoice> list$$1 = basketProduct$$1.choices;
            // A null list is marked by the size -1 and an empty one by 0, so read can tell them
            // apart: -1 gives null and 0 gives an empty ArrayList.
            if (list$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$1.size());
                // Each choice writes its own key first, so a choice that appears twice costs only
                // an int the second time.
                for (BasketChoice basketChoice$$1 : list$$1)
                    BasketChoice$$Parcelable.write(basketChoice$$1, parcel$$1, flags$$0, identitySet$$0);
            }
        }
    }

    public static BasketProduct read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BasketProduct) identitySet$$1.get((int) identity$$1);
        // The empty product is registered under a reserved key before any nested choice is read,
        // so a back-reference to it resolves to this instance.
        int reservation$$0 = identitySet$$1.reserve();
        BasketProduct basketProduct$$3 = new BasketProduct();
        identitySet$$1.put((int) reservation$$0, (Object) basketProduct$$3);
        basketProduct$$3.setName(parcel$$3.readString());
        basketProduct$$3.basketProductId = parcel$$3.readLong();
        basketProduct$$3.productId = parcel$$3.readLong();
        basketProduct$$3.quantity = parcel$$3.readInt();
        basketProduct$$3.recipientName = parcel$$3.readString();
        basketProduct$$3.baseCost = parcel$$3.readDouble();
        basketProduct$$3.totalCost = parcel$$3.readDouble();
        basketProduct$$3.specialInstructions = parcel$$3.readString();
        int int$$2 = parcel$$3.readInt();
        ArrayList<BasketChoice> arrayList$$2;
        // Any negative count, not only -1, yields a null list.
        if (int$$2 < 0)
            arrayList$$2 = null;
        else {
            // The ArrayList is presized to the count, and the list always comes back as an
            // ArrayList, whatever List type the product held.
            arrayList$$2 = new ArrayList<BasketChoice>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                arrayList$$2.add(BasketChoice$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basketProduct$$3.choices = arrayList$$2;
        // Stored under the key read from the parcel, so later references in the stream resolve to
        // it.
        identitySet$$1.put((int) identity$$1, (Object) basketProduct$$3);
        return basketProduct$$3;
    }

    public BasketProduct getParcel() {
        return this.basketProduct$$0;
    }

}
