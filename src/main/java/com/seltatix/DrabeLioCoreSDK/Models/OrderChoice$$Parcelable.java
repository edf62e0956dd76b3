/*
 * Moves an OrderChoice through an Android Parcel as its name and then its quantity, reading and
 * writing the public fields directly. When choices travel inside a product, the static write and
 * read share an IdentityCollection with OrderProduct$$Parcelable, so one choice object listed
 * twice comes back as one instance.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for OrderChoice, written by hand in the form Parceler generates. Field order:
 * name, quantity. read must take the fields in the same order.
 */
public class OrderChoice$$Parcelable
        implements Parcelable, ParcelWrapper<OrderChoice> {
    private OrderChoice orderChoice$$0;
    /**
     * Android finds this field by name to rebuild the wrapper, and each rebuild uses a new
     * IdentityCollection.
     */
    public static final Creator<OrderChoice$$Parcelable> CREATOR = new Creator<OrderChoice$$Parcelable>() {
        public OrderChoice$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new OrderChoice$$Parcelable(OrderChoice$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public OrderChoice$$Parcelable[] newArray(int size) {
            return new OrderChoice$$Parcelable[size];
        }
    };

    public OrderChoice$$Parcelable(OrderChoice orderChoice$$2) {
        this.orderChoice$$0 = orderChoice$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.orderChoice$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OrderChoice orderChoice$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // -1 means this choice has not yet been written with this collection.
        int identity$$0 = identitySet$$0.getKey(orderChoice$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // Example: the same choice object appearing twice in a product's list is written in
            // full with key k the first time and as k alone the second time.
            parcel$$1.writeInt(identitySet$$0.put(orderChoice$$1));
            parcel$$1.writeString(orderChoice$$1.name);
            parcel$$1.writeInt(orderChoice$$1.quantity);
        }
    }

    public static OrderChoice read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // In the example above, the second read of k returns the instance built the first time; a
        // key that is still only reserved means that choice is mid-build, so an exception is
        // thrown.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (OrderChoice) identitySet$$1.get((int) identity$$1);
        // The choice is registered before its fields are read, so a loop back to it is caught as
        // reserved.
        int reservation$$0 = identitySet$$1.reserve();
        OrderChoice orderChoice$$3 = new OrderChoice();
        identitySet$$1.put((int) reservation$$0, (Object) orderChoice$$3);
        orderChoice$$3.name = parcel$$3.readString();
        orderChoice$$3.quantity = parcel$$3.readInt();
        // Later bare keys in the parcel resolve to this finished choice.
        identitySet$$1.put((int) identity$$1, (Object) orderChoice$$3);
        return orderChoice$$3;
    }

    public OrderChoice getParcel() {
        return this.orderChoice$$0;
    }

}
