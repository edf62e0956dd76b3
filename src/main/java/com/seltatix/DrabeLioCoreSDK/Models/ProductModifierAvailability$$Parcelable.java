/*
 * Wraps a ProductModifierAvailability so it can travel through an Android Parcel, with Parceler's
 * IdentityCollection tracking instances within one write or read pass. writeToParcel and
 * CREATOR.createFromParcel each start a fresh identity set and hand off to the static write and
 * read, which other wrappers can also call with a shared set. The parcel carries no field names,
 * so the field order in write must match read exactly.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductModifierAvailability$$Parcelable
        implements Parcelable, ParcelWrapper<ProductModifierAvailability> {
    /**
     * The wrapped instance, set by the constructor and returned as is by getParcel.
     */
    private ProductModifierAvailability productModifierAvailability$$0;
    /**
     * Android's entry point for rebuilding a wrapper: createFromParcel reads the object with a new
     * identity set and wraps it.
     */
    public static final Creator<ProductModifierAvailability$$Parcelable> CREATOR = new Creator<ProductModifierAvailability$$Parcelable>() {
        public ProductModifierAvailability$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ProductModifierAvailability$$Parcelable(ProductModifierAvailability$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ProductModifierAvailability$$Parcelable[] newArray(int size) {
            return new ProductModifierAvailability$$Parcelable[size];
        }
    };

    public ProductModifierAvailability$$Parcelable(ProductModifierAvailability productModifierAvailability$$2) {
        this.productModifierAvailability$$0 = productModifierAvailability$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.productModifierAvailability$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ProductModifierAvailability productModifierAvailability$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey gives -1 for an object not yet seen in this pass. Any other value means the
        // object was already written, so only that key goes out and read returns the earlier
        // instance.
        int identity$$0 = identitySet$$0.getKey(productModifierAvailability$$1);
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            parcel$$1.writeInt(identitySet$$0.put(productModifierAvailability$$1));
            // Booleans go out as 1 or 0, and read turns only 1 back into true.
            parcel$$1.writeInt(productModifierAvailability$$1.always ? 1 : 0);
            parcel$$1.writeString(productModifierAvailability$$1.endDate);
            parcel$$1.writeInt(productModifierAvailability$$1.now ? 1 : 0);
            parcel$$1.writeString(productModifierAvailability$$1.description);
            parcel$$1.writeString(productModifierAvailability$$1.startDate);
        }
    }

    public static ProductModifierAvailability read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key that is still reserved means this object is being rebuilt further up the
        // call chain. The loop cannot be resolved, so reading stops with an exception.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ProductModifierAvailability) identitySet$$1.get((int) identity$$1);
        // A slot is reserved and filled with the empty instance before any field is read, so the
        // identity set already knows this object while it is being built.
        int reservation$$0 = identitySet$$1.reserve();
        ProductModifierAvailability productModifierAvailability$$3 = new ProductModifierAvailability();
        identitySet$$1.put((int) reservation$$0, (Object) productModifierAvailability$$3);
        productModifierAvailability$$3.always = parcel$$3.readInt() == 1;
        productModifierAvailability$$3.endDate = parcel$$3.readString();
        productModifierAvailability$$3.now = parcel$$3.readInt() == 1;
        productModifierAvailability$$3.description = parcel$$3.readString();
        productModifierAvailability$$3.startDate = parcel$$3.readString();
        // The filled instance is stored under the key read from the parcel, so later references
        // with that key in this pass return it.
        identitySet$$1.put((int) identity$$1, (Object) productModifierAvailability$$3);
        return productModifierAvailability$$3;
    }

    public ProductModifierAvailability getParcel() {
        return this.productModifierAvailability$$0;
    }

}
