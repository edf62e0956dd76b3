/*
 * Turns an Address into parcel data and back, keeping one instance per identity within a parcel.
 * writeToParcel and CREATOR each start a new IdentityCollection and call the static write or read,
 * which share it with nested calls. write gives each new object a key, and read maps that key back
 * to the object it built, so a repeated reference comes back as the same instance.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Address, written by hand in the form Parceler generates. Field order: street,
 * street2, city, state, zip, country. read must take the fields in the same order.
 */
public class Address$$Parcelable
        implements Parcelable, ParcelWrapper<Address> {
    private Address address$$0;
    public static final Creator<Address$$Parcelable> CREATOR = new Creator<Address$$Parcelable>() {
        public Address$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Address$$Parcelable(Address$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Address$$Parcelable[] newArray(int size) {
            return new Address$$Parcelable[size];
        }
    };

    public Address$$Parcelable(Address address$$2) {
        this.address$$0 = address$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.address$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Address address$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // A key of -1 means this address has not been written into this parcel yet.
        int identity$$0 = identitySet$$0.getKey(address$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The new key goes first so read can register the instance under it before the six
            // strings.
            parcel$$1.writeInt(identitySet$$0.put(address$$1));
            parcel$$1.writeString(address$$1.getStreet());
            parcel$$1.writeString(address$$1.getStreet2());
            parcel$$1.writeString(address$$1.getCity());
            parcel$$1.writeString(address$$1.getState());
            parcel$$1.writeString(address$$1.getZip());
            parcel$$1.writeString(address$$1.getCountry());
        }
    }

    public static Address read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key returns the address already built in this parcel; a key still only reserved
        // means it is referenced while being built, so reading stops.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Address) identitySet$$1.get((int) identity$$1);
        // The new address is registered under a reserved key before its fields are read.
        int reservation$$0 = identitySet$$1.reserve();
        Address address$$3 = new Address();
        identitySet$$1.put((int) reservation$$0, (Object) address$$3);
        // Fields are set by name because Address has no setters, so these names must stay in step
        // with Address's field names.
        InjectionUtil.setField(Address.class, address$$3, "street", parcel$$3.readString());
        InjectionUtil.setField(Address.class, address$$3, "street2", parcel$$3.readString());
        InjectionUtil.setField(Address.class, address$$3, "city", parcel$$3.readString());
        InjectionUtil.setField(Address.class, address$$3, "state", parcel$$3.readString());
        InjectionUtil.setField(Address.class, address$$3, "zip", parcel$$3.readString());
        InjectionUtil.setField(Address.class, address$$3, "country", parcel$$3.readString());
        // Registered again under the key read from the parcel, so later occurrences of that key
        // give this address.
        identitySet$$1.put((int) identity$$1, (Object) address$$3);
        return address$$3;
    }

    public Address getParcel() {
        return this.address$$0;
    }

}
