/*
 * Carries a ProductModifierSelected through an Android Parcel as its quantity followed by its
 * ProductModifier. The modifier is handed to ProductModifier$$Parcelable with the same identity
 * set, so both objects are tracked by one IdentityCollection during a pass. writeToParcel and
 * CREATOR each open a fresh set, and write and read must keep the same field order.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductModifierSelected$$Parcelable
        implements Parcelable, ParcelWrapper<ProductModifierSelected> {
    private ProductModifierSelected productModifierSelected$$0;
    public static final Creator<ProductModifierSelected$$Parcelable> CREATOR = new Creator<ProductModifierSelected$$Parcelable>() {
        public ProductModifierSelected$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ProductModifierSelected$$Parcelable(ProductModifierSelected$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ProductModifierSelected$$Parcelable[] newArray(int size) {
            return new ProductModifierSelected$$Parcelable[size];
        }
    };

    public ProductModifierSelected$$Parcelable(ProductModifierSelected productModifierSelected$$2) {
        this.productModifierSelected$$0 = productModifierSelected$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.productModifierSelected$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ProductModifierSelected productModifierSelected$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // A key other than -1 means this selection was already written in this pass, so only the
        // key is written.
        int identity$$0 = identitySet$$0.getKey(productModifierSelected$$1);
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            parcel$$1.writeInt(identitySet$$0.put(productModifierSelected$$1));
            parcel$$1.writeInt(productModifierSelected$$1.quantity);
            // The nested modifier is written into the same parcel right after quantity, so read
            // must call ProductModifier$$Parcelable.read at the same point.
            ProductModifier$$Parcelable.write(productModifierSelected$$1.productModifier, parcel$$1, flags$$0, identitySet$$0);
        }
    }

    public static ProductModifierSelected read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A reserved key marks an instance whose read has not finished. That loop cannot be
        // rebuilt, so read throws.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ProductModifierSelected) identitySet$$1.get((int) identity$$1);
        int reservation$$0 = identitySet$$1.reserve();
        ProductModifierSelected productModifierSelected$$3 = new ProductModifierSelected();
        // The selection is registered before the nested modifier is read, so the identity set
        // already holds it during that nested read.
        identitySet$$1.put((int) reservation$$0, (Object) productModifierSelected$$3);
        productModifierSelected$$3.quantity = parcel$$3.readInt();
        productModifierSelected$$3.productModifier = ProductModifier$$Parcelable.read(parcel$$3, identitySet$$1);
        identitySet$$1.put((int) identity$$1, (Object) productModifierSelected$$3);
        return productModifierSelected$$3;
    }

    public ProductModifierSelected getParcel() {
        return this.productModifierSelected$$0;
    }

}
