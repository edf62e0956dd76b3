/*
 * Carries a UserRelation across an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read. These tag the object with an
 * integer key ahead of its fields, so an instance met again within one parcel is written and read
 * back as that key alone. The four fields are reached by their names as strings, so renaming a
 * field in UserRelation is not caught by the compiler here.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for UserRelation, written by hand in the form Parceler generates. Field order:
 * id, name, relation, birthday. read must take the fields in the same order.
 */
public class UserRelation$$Parcelable
        implements Parcelable, ParcelWrapper<UserRelation> {
    private UserRelation userRelation$$0;
    /**
     * createFromParcel rebuilds the wrapper through read with a new identity collection, and
     * newArray only sizes an array whose slots stay null.
     */
    public static final Creator<UserRelation$$Parcelable> CREATOR = new Creator<UserRelation$$Parcelable>() {
        public UserRelation$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new UserRelation$$Parcelable(UserRelation$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public UserRelation$$Parcelable[] newArray(int size) {
            return new UserRelation$$Parcelable[size];
        }
    };

    public UserRelation$$Parcelable(UserRelation userRelation$$2) {
        this.userRelation$$0 = userRelation$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.userRelation$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(UserRelation userRelation$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(userRelation$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put assigns the new key, and writing it first lets read tell a new instance from a
            // repeat before it reads any field.
            parcel$$1.writeInt(identitySet$$0.put(userRelation$$1));
            parcel$$1.writeInt(InjectionUtil.getField(int.class, UserRelation.class, userRelation$$1, "id"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, UserRelation.class, userRelation$$1, "name"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, UserRelation.class, userRelation$$1, "relation"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, UserRelation.class, userRelation$$1, "birthday"));
        }
    }

    public static UserRelation read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserRelation) identitySet$$1.get((int) identity$$1);
        // Reserves a slot and fills it at once with the still empty instance. The object is stored
        // again under the key read from the parcel only after its fields are set.
        int reservation$$0 = identitySet$$1.reserve();
        UserRelation userRelation$$3 = new UserRelation();
        identitySet$$1.put((int) reservation$$0, (Object) userRelation$$3);
        InjectionUtil.setField(UserRelation.class, userRelation$$3, "id", parcel$$3.readInt());
        InjectionUtil.setField(UserRelation.class, userRelation$$3, "name", parcel$$3.readString());
        InjectionUtil.setField(UserRelation.class, userRelation$$3, "relation", parcel$$3.readString());
        InjectionUtil.setField(UserRelation.class, userRelation$$3, "birthday", parcel$$3.readString());
        // Later reads of this same key within the parcel return this instance instead of building
        // a new one.
        identitySet$$1.put((int) identity$$1, (Object) userRelation$$3);
        return userRelation$$3;
    }

    public UserRelation getParcel() {
        return this.userRelation$$0;
    }

}
