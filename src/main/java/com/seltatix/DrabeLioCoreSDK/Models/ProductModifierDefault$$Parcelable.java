/*
 * Lets a ProductModifierDefault cross an Android Parcel by writing its value, modifier to affect
 * and modifier name through the public getters, and restoring them through the setters. The static
 * write and read take an IdentityCollection, so one instance met twice in the same pass is written
 * once and read back as one object. writeToParcel and CREATOR each start a new set.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductModifierDefault$$Parcelable
        implements Parcelable, ParcelWrapper<ProductModifierDefault> {
    private ProductModifierDefault productModifierDefault$$0;
    /**
     * createFromParcel reads with a new identity set, so identities never carry over between
     * separate parcels.
     */
    public static final Creator<ProductModifierDefault$$Parcelable> CREATOR = new Creator<ProductModifierDefault$$Parcelable>() {
        public ProductModifierDefault$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ProductModifierDefault$$Parcelable(ProductModifierDefault$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ProductModifierDefault$$Parcelable[] newArray(int size) {
            return new ProductModifierDefault$$Parcelable[size];
        }
    };

    public ProductModifierDefault$$Parcelable(ProductModifierDefault productModifierDefault$$2) {
        this.productModifierDefault$$0 = productModifierDefault$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.productModifierDefault$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ProductModifierDefault productModifierDefault$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // -1 means this instance is new to the pass. Otherwise only its key is written and the
        // fields are skipped.
        int identity$$0 = identitySet$$0.getKey(productModifierDefault$$1);
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The key from put comes first, then val, modifierToAffect and modifierName, and read
            // must take them in this same order.
            parcel$$1.writeInt(identitySet$$0.put((Object) productModifierDefault$$1));
            parcel$$1.writeInt(productModifierDefault$$1.getVal());
            parcel$$1.writeString(productModifierDefault$$1.getModifierToAffect());
            parcel$$1.writeString(productModifierDefault$$1.getModifierName());
        }
    }

    public static ProductModifierDefault read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A reserved key means the instance is still under construction higher up, which read
        // cannot resolve, so it throws.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ProductModifierDefault) identitySet$$1.get((int) identity$$1);
        int reservation$$0 = identitySet$$1.reserve();
        ProductModifierDefault productModifierDefault$$3 = new ProductModifierDefault();
        // The empty instance is registered before the setters run, then stored again under the
        // parcel's key once it is filled.
        identitySet$$1.put((int) reservation$$0, (Object) productModifierDefault$$3);
        productModifierDefault$$3.setVal(parcel$$3.readInt());
        productModifierDefault$$3.setModifierToAffect(parcel$$3.readString());
        productModifierDefault$$3.setModifierName(parcel$$3.readString());
        identitySet$$1.put((int) identity$$1, (Object) productModifierDefault$$3);
        return productModifierDefault$$3;
    }

    public ProductModifierDefault getParcel() {
        return this.productModifierDefault$$0;
    }

}
