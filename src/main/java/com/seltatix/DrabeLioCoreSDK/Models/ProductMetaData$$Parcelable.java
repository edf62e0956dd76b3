/*
 * Parcels a single ProductMetaData key/value pair, so it can travel as a Parcelable on its own or
 * inside a category or modifier. The static write and read are also called by those wrappers with
 * their shared IdentityCollection, so a repeated pair is written once and read back as the same
 * instance. The value string goes into the stream before the key, and read keeps that order.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductMetaData$$Parcelable
implements Parcelable, ParcelWrapper<ProductMetaData> {

    private ProductMetaData productMetaData$$0;

    @SuppressWarnings("unused")
    public static final Creator<ProductMetaData$$Parcelable> CREATOR = new Creator<ProductMetaData$$Parcelable>() {
        @Override
        public ProductMetaData$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductMetaData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductMetaData$$Parcelable[] newArray(int size) {
            return new ProductMetaData$$Parcelable[size];
        }
    };

    public ProductMetaData$$Parcelable(ProductMetaData productMetaData$$2) {
        productMetaData$$0 = productMetaData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productMetaData$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity number, then both private strings, fetched by field name. An instance
     * already seen in this pass writes just its number.
     */
    public static void write(ProductMetaData productMetaData$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(productMetaData$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(productMetaData$$1));
        parcel.writeString((String)
        InjectionUtil.getField(String.class, ProductMetaData.class, productMetaData$$1, "val"));
        parcel.writeString((String)
        InjectionUtil.getField(String.class, ProductMetaData.class, productMetaData$$1, "key"));
    }

    /**
     * A known identity returns the cached instance, and a reserved one means a loop and throws.
     * Otherwise a fresh object is reserved, filled reflectively, and recorded under the identity
     * number read.
     */
    public static ProductMetaData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductMetaData)identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ProductMetaData productMetaData$$2 = new ProductMetaData();
        identityMap.put(reservation, productMetaData$$2);
        // The order must match write, with val first and key second; swapping one side would
        // exchange the two strings.
        InjectionUtil.setField(ProductMetaData.class, productMetaData$$2, "val", (String)
        parcel.readString());
        InjectionUtil.setField(ProductMetaData.class, productMetaData$$2, "key", (String)
        parcel.readString());
        identityMap.put(identity, productMetaData$$2);
        return productMetaData$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProductMetaData getParcel() {
        return productMetaData$$0;
    }
}
