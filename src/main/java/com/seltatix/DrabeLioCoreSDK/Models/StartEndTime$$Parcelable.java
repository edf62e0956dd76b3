/*
 * Writes a StartEndTime into an Android Parcel and reads it back, tracking instances in an
 * IdentityCollection. When write meets an instance that is already in the collection, it writes
 * only that instance's key. Otherwise it writes a new key followed by the two dates. read reverses
 * this: a known key returns the earlier instance, and an unknown key creates a new StartEndTime
 * and fills its fields. Callers that write several objects into one parcel must pass the same
 * collection to every write and read.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for StartEndTime, written by hand in the form Parceler generates. Field order:
 * startTime, endTime, each as -1 for null or 1 and its time. read must take the fields in the same
 * order.
 */
public class StartEndTime$$Parcelable
        implements Parcelable, ParcelWrapper<StartEndTime> {
    /**
     * The wrapped instance, handed back by getParcel().
     */
    private StartEndTime startEndTime$$0;
    public static final Creator<StartEndTime$$Parcelable> CREATOR = new Creator<StartEndTime$$Parcelable>() {
        public StartEndTime$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection per parcel, so keys only ever refer to instances inside
            // this one parcel.
            return new StartEndTime$$Parcelable(StartEndTime$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public StartEndTime$$Parcelable[] newArray(int size) {
            return new StartEndTime$$Parcelable[size];
        }
    };

    public StartEndTime$$Parcelable(StartEndTime startEndTime$$2) {
        this.startEndTime$$0 = startEndTime$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.startEndTime$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(StartEndTime startEndTime$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(startEndTime$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put registers the instance and returns its new key. That key is written first so
            // read can tell a new instance from a repeat.
            parcel$$1.writeInt(identitySet$$0.put(startEndTime$$1));
            Date date$$1 = startEndTime$$1.getStartTime();
            // A date is written as -1 when it is null, or as 1 followed by Date.getTime()
            // milliseconds; endTime below uses the same form.
            if (date$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(date$$1.getTime());
            }
            Date date$$2 = startEndTime$$1.getEndTime();
            if (date$$2 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(date$$2.getTime());
            }
        }
    }

    public static StartEndTime read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A key that is already known but still reserved belongs to an instance that is being
        // built, so reading it would loop. A key that is known and finished returns that same
        // instance.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (StartEndTime) identitySet$$1.get((int) identity$$1);
        // The reservation marks the new object as under construction while its fields are read.
        int reservation$$0 = identitySet$$1.reserve();
        StartEndTime startEndTime$$3 = new StartEndTime();
        identitySet$$1.put((int) reservation$$0, (Object) startEndTime$$3);
        // The conditional calls readInt first and calls readLong only for a non-negative marker,
        // which matches the bytes write produced.
        InjectionUtil.setField(StartEndTime.class, startEndTime$$3, "startTime", parcel$$3.readInt() < 0 ? null : new Date(parcel$$3.readLong()));
        InjectionUtil.setField(StartEndTime.class, startEndTime$$3, "endTime", parcel$$3.readInt() < 0 ? null : new Date(parcel$$3.readLong()));
        // Registers the finished object under the key read from the parcel, so later references to
        // that key in the same parcel resolve to this instance.
        identitySet$$1.put((int) identity$$1, (Object) startEndTime$$3);
        return startEndTime$$3;
    }

    public StartEndTime getParcel() {
        return this.startEndTime$$0;
    }

}
