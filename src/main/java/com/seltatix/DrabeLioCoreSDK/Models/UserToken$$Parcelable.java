/*
 * Carries a UserToken across a Parcel with the same key-then-fields scheme. write sends an
 * identity key, then name, then value, and read takes them back in exactly that order. Both fields
 * go out through getters. On the way back, value uses setValue and name is injected by its field
 * name.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for UserToken, written by hand in the form Parceler generates. Field order: name,
 * value. read must take the fields in the same order.
 */
public class UserToken$$Parcelable
        implements Parcelable, ParcelWrapper<UserToken> {
    private UserToken userToken$$0;
    public static final Creator<UserToken$$Parcelable> CREATOR = new Creator<UserToken$$Parcelable>() {
        public UserToken$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new UserToken$$Parcelable(UserToken$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public UserToken$$Parcelable[] newArray(int size) {
            return new UserToken$$Parcelable[size];
        }
    };

    public UserToken$$Parcelable(UserToken userToken$$2) {
        this.userToken$$0 = userToken$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.userToken$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(UserToken userToken$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(userToken$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The new key goes out before the two strings. A null name or value is written as a
            // null string and comes back as null.
            parcel$$1.writeInt(identitySet$$0.put(userToken$$1));
            parcel$$1.writeString(userToken$$1.getName());
            parcel$$1.writeString(userToken$$1.getValue());
        }
    }

    public static UserToken read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserToken) identitySet$$1.get((int) identity$$1);
        int reservation$$0 = identitySet$$1.reserve();
        UserToken userToken$$3 = new UserToken();
        identitySet$$1.put((int) reservation$$0, (Object) userToken$$3);
        // UserToken has no setter for name, so the field is set by its name as a string, and
        // renaming that field would not be caught by the compiler.
        InjectionUtil.setField(UserToken.class, userToken$$3, "name", parcel$$3.readString());
        userToken$$3.setValue(parcel$$3.readString());
        // Storing the finished token under the parcel's key makes a repeat of that key later in
        // the same parcel resolve to this instance.
        identitySet$$1.put((int) identity$$1, (Object) userToken$$3);
        return userToken$$3;
    }

    public UserToken getParcel() {
        return this.userToken$$0;
    }

}
