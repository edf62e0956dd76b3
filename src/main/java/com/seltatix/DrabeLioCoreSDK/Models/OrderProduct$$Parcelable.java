/*
 * Moves an OrderProduct through an Android Parcel as name, quantity, totalCost,
 * specialInstructions and then the choices list, handing each choice to OrderChoice$$Parcelable
 * with the same IdentityCollection. Sharing that collection means a choice object repeated in the
 * list is written once and comes back as one shared instance. The list carries a length prefix,
 * with -1 for null, so read knows how many choices to take.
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
 * Parcel wrapper for OrderProduct, written by hand in the form Parceler generates. Field order:
 * name, quantity, totalCost, specialInstructions, choices. read must take the fields in the same
 * order.
 */
public class OrderProduct$$Parcelable
        implements Parcelable, ParcelWrapper<OrderProduct> {
    private OrderProduct orderProduct$$0;
    /**
     * Every createFromParcel call starts a new IdentityCollection, so sharing is restored only
     * within one parcel.
     */
    public static final Creator<OrderProduct$$Parcelable> CREATOR = new Creator<OrderProduct$$Parcelable>() {
        public OrderProduct$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new OrderProduct$$Parcelable(OrderProduct$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public OrderProduct$$Parcelable[] newArray(int size) {
            return new OrderProduct$$Parcelable[size];
        }
    };

    public OrderProduct$$Parcelable(OrderProduct orderProduct$$2) {
        this.orderProduct$$0 = orderProduct$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.orderProduct$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OrderProduct orderProduct$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // -1 means this product has not yet been written with this collection; a product already
        // written puts out only its key.
        int identity$$0 = identitySet$$0.getKey(orderProduct$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            parcel$$1.writeInt(identitySet$$0.put(orderProduct$$1));
            // name is private, so it is read through its getter here and set through setName in
            // read.
            parcel$$1.writeString(orderProduct$$1.getName());
            parcel$$1.writeInt(orderProduct$$1.quantity);
            parcel$$1.writeDouble(orderProduct$$1.totalCost);
            parcel$$1.writeString(orderProduct$$1.specialInstructions);
            List<OrderChoice> list$$1 = orderProduct$$1.choices;
            // -1 stands for a null list, so read can tell it apart from an empty one.
            if (list$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                // Example: two choices write 2, followed by each choice's key and, on first
                // sighting, its name and quantity.
                parcel$$1.writeInt(list$$1.size());
                for (OrderChoice orderChoice$$1 : list$$1)
                    OrderChoice$$Parcelable.write(orderChoice$$1, parcel$$1, flags$$0, identitySet$$0);
            }
        }
    }

    public static OrderProduct read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A key seen earlier returns that instance; a key that is only reserved means the product
        // is still being built.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (OrderProduct) identitySet$$1.get((int) identity$$1);
        int reservation$$0 = identitySet$$1.reserve();
        OrderProduct orderProduct$$3 = new OrderProduct();
        // The product is registered before its fields are read, so a choice read that loops back
        // to it is caught.
        identitySet$$1.put((int) reservation$$0, (Object) orderProduct$$3);
        orderProduct$$3.setName(parcel$$3.readString());
        orderProduct$$3.quantity = parcel$$3.readInt();
        orderProduct$$3.totalCost = parcel$$3.readDouble();
        orderProduct$$3.specialInstructions = parcel$$3.readString();
        int int$$2 = parcel$$3.readInt();
        ArrayList<OrderChoice> arrayList$$2;
        // Any negative count gives null; an empty list written as 0 reads back as an empty
        // ArrayList, not null.
        if (int$$2 < 0)
            arrayList$$2 = null;
        else {
            arrayList$$2 = new ArrayList<OrderChoice>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                arrayList$$2.add(OrderChoice$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        orderProduct$$3.choices = arrayList$$2;
        // A later bare key in the same parcel now resolves to this product.
        identitySet$$1.put((int) identity$$1, (Object) orderProduct$$3);
        return orderProduct$$3;
    }

    public OrderProduct getParcel() {
        return this.orderProduct$$0;
    }

}
