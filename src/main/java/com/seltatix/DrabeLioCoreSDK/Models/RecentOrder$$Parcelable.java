/*
 * Moves a RecentOrder through an Android Parcel field by field. Scalars are written directly, and
 * nested objects (custom fields, products, fees, delivery address and store) go to their own
 * wrappers with the same IdentityCollection. writeToParcel and CREATOR each start a fresh set. The
 * sequence of writes in write is the wire format: read must consume exactly the same sequence, so
 * adding or moving a field means changing both methods together.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecentOrder$$Parcelable
        implements Parcelable, ParcelWrapper<RecentOrder> {
    /**
     * The wrapped order, returned as is by getParcel.
     */
    private RecentOrder recentOrder$$0;
    public static final Creator<RecentOrder$$Parcelable> CREATOR = new Creator<RecentOrder$$Parcelable>() {
        // Each parcel is rebuilt with its own identity set, so keys from one parcel never match
        // objects from another.
        public RecentOrder$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RecentOrder$$Parcelable(RecentOrder$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public RecentOrder$$Parcelable[] newArray(int size) {
            return new RecentOrder$$Parcelable[size];
        }
    };

    public RecentOrder$$Parcelable(RecentOrder recentOrder$$2) {
        this.recentOrder$$0 = recentOrder$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.recentOrder$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(RecentOrder recentOrder$$1, Parcel parcel$$1, int flags$$0,
                             IdentityCollection identitySet$$0) {
        // -1 means this order has not been written in this pass. Any other key is written alone,
        // and read returns the instance it already built for it.
        int identity$$0 = identitySet$$0.getKey(recentOrder$$1);
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The key comes first so that read can check it before touching any field.
            parcel$$1.writeInt(identitySet$$0.put(recentOrder$$1));
            parcel$$1.writeString(recentOrder$$1.orderId);
            // Each list is prefixed with its size, or -1 for null, so read can tell a null list
            // from an empty one: null writes -1, while an empty list writes 0 and no elements.
            if (recentOrder$$1.customFields == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(recentOrder$$1.customFields.size());
                // Elements follow the count, each written by BasketCustomField$$Parcelable with
                // the same identity set.
                for (BasketCustomField basketCustomField$$1 : recentOrder$$1.customFields)
                    BasketCustomField$$Parcelable.write(basketCustomField$$1, parcel$$1, flags$$0, identitySet$$0);
            }
            parcel$$1.writeDouble(recentOrder$$1.taxes);
            parcel$$1.writeDouble(recentOrder$$1.discount);
            parcel$$1.writeLong(recentOrder$$1.vendorId);
            parcel$$1.writeDouble(recentOrder$$1.customerHandOffCharge);
            parcel$$1.writeDouble(recentOrder$$1.total);
            parcel$$1.writeString(recentOrder$$1.readyTime);
            // isEditable goes out as 1 or 0, and read maps only 1 to true.
            parcel$$1.writeInt(recentOrder$$1.isEditable ? 1 : 0);
            parcel$$1.writeString(recentOrder$$1.deliveryMode);
            // The address and store are written inline by their own wrappers, not as size-prefixed
            // lists, and this method makes no null check on them.
            ParcelDeliveryAddress$$Parcelable.write(recentOrder$$1.deliveryAddress, parcel$$1, flags$$0, identitySet$$0);
            parcel$$1.writeDouble(recentOrder$$1.tip);
            parcel$$1.writeString(recentOrder$$1.timePlaced);
            parcel$$1.writeString(recentOrder$$1.arrivalStatus);
            parcel$$1.writeString(recentOrder$$1.oloId);
            parcel$$1.writeString(recentOrder$$1.vendorReference);
            if (recentOrder$$1.orderProducts == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(recentOrder$$1.orderProducts.size());
                // orderProducts and unavailableProducts both use OrderProduct$$Parcelable and the
                // same identity set, each under its own count.
                for (OrderProduct orderProduct$$1 : recentOrder$$1.orderProducts)
                    OrderProduct$$Parcelable.write(orderProduct$$1, parcel$$1, flags$$0, identitySet$$0);
            }
            Store$$Parcelable.write(recentOrder$$1.store, parcel$$1, flags$$0, identitySet$$0);
            parcel$$1.writeString(recentOrder$$1.vendorName);
            if (recentOrder$$1.unavailableProducts == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(recentOrder$$1.unavailableProducts.size());
                for (OrderProduct orderProduct$$2 : recentOrder$$1.unavailableProducts)
                    OrderProduct$$Parcelable.write(orderProduct$$2, parcel$$1, flags$$0, identitySet$$0);
            }
            parcel$$1.writeString(recentOrder$$1.orderRef);
            parcel$$1.writeDouble(recentOrder$$1.subtotal);
            if (recentOrder$$1.orderFees == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(recentOrder$$1.orderFees.size());
                for (OrderFee orderFee$$1 : recentOrder$$1.orderFees)
                    OrderFee$$Parcelable.write(orderFee$$1, parcel$$1, flags$$0, identitySet$$0);
            }
            parcel$$1.writeString(recentOrder$$1.timeMode);
            parcel$$1.writeString(recentOrder$$1.status);
        }
    }

    public static RecentOrder read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key that is still reserved belongs to an order whose read has not finished. The
        // loop cannot be resolved, so reading stops with an exception.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (RecentOrder) identitySet$$1.get((int) identity$$1);
        // The empty order is registered before any nested read begins, so those reads find it in
        // the identity set.
        int reservation$$0 = identitySet$$1.reserve();
        RecentOrder recentOrder$$3 = new RecentOrder();
        identitySet$$1.put((int) reservation$$0, (Object) recentOrder$$3);
        recentOrder$$3.orderId = parcel$$3.readString();
        // A count of 3 reads three BasketCustomField entries, a negative count restores null, and
        // 0 restores an empty list.
        int int$$0 = parcel$$3.readInt();
        ArrayList<BasketCustomField> arrayList$$0;
        if (int$$0 < 0)
            arrayList$$0 = null;
        else {
            // The list is sized from the count, and every list comes back as an ArrayList whatever
            // List type was written.
            arrayList$$0 = new ArrayList<BasketCustomField>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; ++int$$1)
                arrayList$$0.add(BasketCustomField$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        recentOrder$$3.customFields = arrayList$$0;
        recentOrder$$3.taxes = parcel$$3.readDouble();
        recentOrder$$3.discount = parcel$$3.readDouble();
        recentOrder$$3.vendorId = parcel$$3.readLong();
        recentOrder$$3.customerHandOffCharge = parcel$$3.readDouble();
        recentOrder$$3.total = parcel$$3.readDouble();
        recentOrder$$3.readyTime = parcel$$3.readString();
        recentOrder$$3.isEditable = (parcel$$3.readInt() == 1);
        recentOrder$$3.deliveryMode = parcel$$3.readString();
        // Address and store are read at exactly the positions where write placed them among the
        // scalar fields.
        recentOrder$$3.deliveryAddress = ParcelDeliveryAddress$$Parcelable.read(parcel$$3, identitySet$$1);
        recentOrder$$3.tip = parcel$$3.readDouble();
        recentOrder$$3.timePlaced = parcel$$3.readString();
        recentOrder$$3.arrivalStatus = parcel$$3.readString();
        recentOrder$$3.oloId = parcel$$3.readString();
        recentOrder$$3.vendorReference = parcel$$3.readString();
        // Same count-then-elements scheme as the custom fields, here for orderProducts.
        int int$$2 = parcel$$3.readInt();
        ArrayList<OrderProduct> arrayList$$1;
        if (int$$2 < 0)
            arrayList$$1 = null;
        else {
            arrayList$$1 = new ArrayList<OrderProduct>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; ++int$$3)
                arrayList$$1.add(OrderProduct$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        recentOrder$$3.orderProducts = arrayList$$1;
        recentOrder$$3.store = Store$$Parcelable.read(parcel$$3, identitySet$$1);
        recentOrder$$3.vendorName = parcel$$3.readString();
        // unavailableProducts follows vendorName, matching the order in write.
        int int$$4 = parcel$$3.readInt();
        ArrayList<OrderProduct> arrayList$$2;
        if (int$$4 < 0)
            arrayList$$2 = null;
        else {
            arrayList$$2 = new ArrayList<OrderProduct>(int$$4);
            for (int int$$5 = 0; int$$5 < int$$4; ++int$$5)
                arrayList$$2.add(OrderProduct$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        recentOrder$$3.unavailableProducts = arrayList$$2;
        recentOrder$$3.orderRef = parcel$$3.readString();
        recentOrder$$3.subtotal = parcel$$3.readDouble();
        // The fee count and entries follow subtotal, matching write.
        int int$$6 = parcel$$3.readInt();
        ArrayList<OrderFee> arrayList$$3;
        if (int$$6 < 0)
            arrayList$$3 = null;
        else {
            arrayList$$3 = new ArrayList<OrderFee>(int$$6);
            for (int int$$7 = 0; int$$7 < int$$6; ++int$$7)
                arrayList$$3.add(OrderFee$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        recentOrder$$3.orderFees = arrayList$$3;
        recentOrder$$3.timeMode = parcel$$3.readString();
        recentOrder$$3.status = parcel$$3.readString();
        // The finished order is stored under the parcel's key for later references in this pass.
        identitySet$$1.put((int) identity$$1, (Object) recentOrder$$3);
        return recentOrder$$3;
    }

    public RecentOrder getParcel() {
        return this.recentOrder$$0;
    }

}
