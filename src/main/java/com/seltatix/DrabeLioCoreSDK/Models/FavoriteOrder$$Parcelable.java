/*
 * Flattens a FavoriteOrder, with its order products and its store, into an Android Parcel and
 * rebuilds it from one. Nested objects go through OrderProduct$$Parcelable and Store$$Parcelable
 * with the same IdentityCollection. An object referenced more than once in the tree is therefore
 * written in full once, then only by key, and comes back as one shared instance. write and read
 * walk the fields in lockstep, so a change to the order in one must be made in the other.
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
 * Parcel wrapper for FavoriteOrder, written by hand in the form Parceler generates. Field order:
 * favoriteOrderId, name, vendorId, vendorName, disabled, online, orderProducts, store. read must
 * take the fields in the same order.
 */
public class FavoriteOrder$$Parcelable
        implements Parcelable, ParcelWrapper<FavoriteOrder> {
    private FavoriteOrder favoriteOrder$$0;
    public static final Creator<FavoriteOrder$$Parcelable> CREATOR = new Creator<FavoriteOrder$$Parcelable>() {
        public FavoriteOrder$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each top-level parcel, so keys never resolve across
            // parcels.
            return new FavoriteOrder$$Parcelable(FavoriteOrder$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public FavoriteOrder$$Parcelable[] newArray(int size) {
            return new FavoriteOrder$$Parcelable[size];
        }
    };

    public FavoriteOrder$$Parcelable(FavoriteOrder favoriteOrder$$2) {
        this.favoriteOrder$$0 = favoriteOrder$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.favoriteOrder$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(FavoriteOrder favoriteOrder$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey yields -1 when this favorite is new to the parcel.
        int identity$$0 = identitySet$$0.getKey(favoriteOrder$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put returns the new key, which is written first so read can store the rebuilt
            // favorite under it.
            parcel$$1.writeInt(identitySet$$0.put(favoriteOrder$$1));
            parcel$$1.writeLong(favoriteOrder$$1.favoriteOrderId);
            parcel$$1.writeString(favoriteOrder$$1.name);
            parcel$$1.writeLong(favoriteOrder$$1.vendorId);
            parcel$$1.writeString(favoriteOrder$$1.vendorName);
            // Booleans go as ints, 1 or 0, and read takes only 1 as true.
            parcel$$1.writeInt(favoriteOrder$$1.disabled ? 1 : 0);
            parcel$$1.writeInt(favoriteOrder$$1.online ? 1 : 0);
            List<OrderProduct> list$$1 = favoriteOrder$$1.orderProducts;
            // -1 marks a null list and 0 an empty one, so read keeps the difference.
            if (list$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$1.size());
                // The products share this collection, so one product appearing twice is written
                // once and after that only as its key.
                for (OrderProduct orderProduct$$1 : list$$1)
                    OrderProduct$$Parcelable.write(orderProduct$$1, parcel$$1, flags$$0, identitySet$$0);
            }
            // The store follows the product list with the same collection, and read takes it in
            // that same position.
            Store$$Parcelable.write(favoriteOrder$$1.store, parcel$$1, flags$$0, identitySet$$0);
        }
    }

    public static FavoriteOrder read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FavoriteOrder) identitySet$$1.get((int) identity$$1);
        // The favorite is registered before its products and store are read, so a nested read that
        // meets this favorite's key gets this instance back.
        int reservation$$0 = identitySet$$1.reserve();
        FavoriteOrder favoriteOrder$$3 = new FavoriteOrder();
        identitySet$$1.put((int) reservation$$0, (Object) favoriteOrder$$3);
        favoriteOrder$$3.favoriteOrderId = parcel$$3.readLong();
        favoriteOrder$$3.name = parcel$$3.readString();
        favoriteOrder$$3.vendorId = parcel$$3.readLong();
        favoriteOrder$$3.vendorName = parcel$$3.readString();
        favoriteOrder$$3.disabled = parcel$$3.readInt() == 1;
        favoriteOrder$$3.online = parcel$$3.readInt() == 1;
        int int$$2 = parcel$$3.readInt();
        ArrayList<OrderProduct> arrayList$$2;
        // Any negative count yields a null list, and a count of 0 yields an empty ArrayList.
        if (int$$2 < 0)
            arrayList$$2 = null;
        else {
            arrayList$$2 = new ArrayList<OrderProduct>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                arrayList$$2.add(OrderProduct$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        favoriteOrder$$3.orderProducts = arrayList$$2;
        // Read last, matching write, so the store's bytes start where the product list ends.
        favoriteOrder$$3.store = Store$$Parcelable.read(parcel$$3, identitySet$$1);
        // Stored under the key read from the parcel, which later references in the stream use.
        identitySet$$1.put((int) identity$$1, (Object) favoriteOrder$$3);
        return favoriteOrder$$3;
    }

    public FavoriteOrder getParcel() {
        return this.favoriteOrder$$0;
    }

}
