/*
 * Moves an OrderFee through an Android Parcel as description, note and amount. All three fields
 * are private and OrderFee has no setters, so both write and read go through reflection on the
 * field names, and renaming a field in OrderFee breaks this wrapper. The static methods share an
 * IdentityCollection, so one fee written twice in a parcel is rebuilt as one instance.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for OrderFee, written by hand in the form Parceler generates. Field order:
 * description, note, amount. read must take the fields in the same order.
 */
public class OrderFee$$Parcelable
        implements Parcelable, ParcelWrapper<OrderFee> {
    private OrderFee orderFee$$0;
    /**
     * Each parcel read starts a fresh IdentityCollection.
     */
    public static final Creator<OrderFee$$Parcelable> CREATOR = new Creator<OrderFee$$Parcelable>() {
        public OrderFee$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new OrderFee$$Parcelable(OrderFee$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public OrderFee$$Parcelable[] newArray(int size) {
            return new OrderFee$$Parcelable[size];
        }
    };

    public OrderFee$$Parcelable(OrderFee orderFee$$2) {
        this.orderFee$$0 = orderFee$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.orderFee$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OrderFee orderFee$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // A -1 from getKey marks a fee not yet written with this collection; otherwise only its
        // key is written.
        int identity$$0 = identitySet$$0.getKey(orderFee$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            parcel$$1.writeInt(identitySet$$0.put(orderFee$$1));
            parcel$$1.writeString(InjectionUtil.getField(String.class, OrderFee.class, orderFee$$1, "description"));
            // The note is optional; a null note is written as a null string and read back as null.
            parcel$$1.writeString(InjectionUtil.getField(String.class, OrderFee.class, orderFee$$1, "note"));
            parcel$$1.writeDouble(InjectionUtil.getField(double.class, OrderFee.class, orderFee$$1, "amount"));
        }
    }

    public static OrderFee read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key returns the instance already rebuilt from this parcel; a key that is only
        // reserved means the fee is still being built.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (OrderFee) identitySet$$1.get((int) identity$$1);
        int reservation$$0 = identitySet$$1.reserve();
        // The no-argument constructor serves this call; the fields are then filled by reflection.
        OrderFee orderFee$$3 = new OrderFee();
        // The fee is registered before its fields are read, so a loop back to it is detected.
        identitySet$$1.put((int) reservation$$0, (Object) orderFee$$3);
        InjectionUtil.setField(OrderFee.class, orderFee$$3, "description", parcel$$3.readString());
        InjectionUtil.setField(OrderFee.class, orderFee$$3, "note", parcel$$3.readString());
        // readDouble matches the writeDouble in write, which keeps the parcel position in step for
        // whatever follows the fee.
        InjectionUtil.setField(OrderFee.class, orderFee$$3, "amount", parcel$$3.readDouble());
        identitySet$$1.put((int) identity$$1, (Object) orderFee$$3);
        return orderFee$$3;
    }

    public OrderFee getParcel() {
        return this.orderFee$$0;
    }

}
