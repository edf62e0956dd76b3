/*
 * Moves a BasketCoupon through a parcel and back, sharing an IdentityCollection with any enclosing
 * wrapper so a coupon reached twice in one parcel is written once and read back as one instance.
 * Nested in a basket it uses the basket's collection; standalone use through writeToParcel or
 * CREATOR starts a new one.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for BasketCoupon, written by hand in the form Parceler generates. Field order:
 * couponCode, description. read must take the fields in the same order.
 */
public class BasketCoupon$$Parcelable
        implements Parcelable, ParcelWrapper<BasketCoupon> {
    private BasketCoupon basketCoupon$$0;
    public static final Creator<BasketCoupon$$Parcelable> CREATOR = new Creator<BasketCoupon$$Parcelable>() {
        public BasketCoupon$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new BasketCoupon$$Parcelable(BasketCoupon$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public BasketCoupon$$Parcelable[] newArray(int size) {
            return new BasketCoupon$$Parcelable[size];
        }
    };

    public BasketCoupon$$Parcelable(BasketCoupon basketCoupon$$2) {
        this.basketCoupon$$0 = basketCoupon$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.basketCoupon$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BasketCoupon basketCoupon$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // A key other than -1 means the coupon is already in this parcel, so the key alone stands
        // for it.
        int identity$$0 = identitySet$$0.getKey(basketCoupon$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The new key goes first, so read can register the coupon before its strings are read.
            parcel$$1.writeInt(identitySet$$0.put(basketCoupon$$1));
            parcel$$1.writeString(basketCoupon$$1.couponCode);
            parcel$$1.writeString(basketCoupon$$1.description);
        }
    }

    public static BasketCoupon read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key yields the coupon already rebuilt; a key only reserved means it is still
        // being built, and reading stops with an exception.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BasketCoupon) identitySet$$1.get((int) identity$$1);
        // Reserving and filling a slot before reading lets any reference back to this coupon
        // resolve to it.
        int reservation$$0 = identitySet$$1.reserve();
        BasketCoupon basketCoupon$$3 = new BasketCoupon();
        identitySet$$1.put((int) reservation$$0, (Object) basketCoupon$$3);
        basketCoupon$$3.couponCode = parcel$$3.readString();
        basketCoupon$$3.description = parcel$$3.readString();
        // Stored under the key from the parcel for later references in it.
        identitySet$$1.put((int) identity$$1, (Object) basketCoupon$$3);
        return basketCoupon$$3;
    }

    public BasketCoupon getParcel() {
        return this.basketCoupon$$0;
    }

}
