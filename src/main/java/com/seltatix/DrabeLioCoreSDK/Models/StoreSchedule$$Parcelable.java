/*
 * Writes a StoreSchedule into an Android Parcel and reads it back. Each schedule carries an
 * IdentityCollection key, like the ranges it holds. write emits storeId, label and type, then the
 * schedule list as a count followed by its ranges, then the seven weekday ranges. Every range goes
 * through StartEndTime$$Parcelable with the same identity collection. A weekday field that refers
 * to the same object as a schedule entry is therefore written as just its key, and read restores
 * it as that same shared instance. read takes the values back in exactly the order write put them.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for StoreSchedule, written by hand in the form Parceler generates. Field order:
 * storeId, label, type, schedule, then monday to sunday. read must take the fields in the same
 * order.
 */
public class StoreSchedule$$Parcelable
        implements Parcelable, ParcelWrapper<StoreSchedule> {
    /**
     * The wrapped schedule, handed back by getParcel().
     */
    private StoreSchedule storeSchedule$$0;
    public static final Creator<StoreSchedule$$Parcelable> CREATOR = new Creator<StoreSchedule$$Parcelable>() {
        public StoreSchedule$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection per parcel; it is then passed down to every nested range
            // read.
            return new StoreSchedule$$Parcelable(StoreSchedule$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public StoreSchedule$$Parcelable[] newArray(int size) {
            return new StoreSchedule$$Parcelable[size];
        }
    };

    public StoreSchedule$$Parcelable(StoreSchedule storeSchedule$$2) {
        this.storeSchedule$$0 = storeSchedule$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.storeSchedule$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(StoreSchedule storeSchedule$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0.getKey(storeSchedule$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The new key is written first, so read can tell a new schedule from one already seen.
            parcel$$1.writeInt(identitySet$$0.put(storeSchedule$$1));
            // storeId is private and has no getter, so it is read by reflection through
            // InjectionUtil; read restores it through setStoreId.
            parcel$$1.writeLong(InjectionUtil.getField(long.class, StoreSchedule.class, storeSchedule$$1, "storeId"));
            parcel$$1.writeString(storeSchedule$$1.label);
            parcel$$1.writeString(storeSchedule$$1.type);
            // schedule is also private without a getter, so it is fetched by reflection as well.
            List<StartEndTime> list$$1 = (List<StartEndTime>) InjectionUtil.getField(List.class, StoreSchedule.class, storeSchedule$$1, "schedule");
            // -1 marks a null list. Otherwise the size comes first, then each range, so an empty
            // list is written as 0 and read back as an empty list, not as null.
            if (list$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$1.size());
                // Passing identitySet$$0 on lets a range that appears twice in this parcel be
                // written in full only once.
                for (StartEndTime startEndTime$$1 : list$$1)
                    StartEndTime$$Parcelable.write(startEndTime$$1, parcel$$1, flags$$0, identitySet$$0);
            }
            // Weekdays are written Monday to Sunday after the list, and read relies on that order.
            StartEndTime$$Parcelable.write(storeSchedule$$1.getMonday(), parcel$$1, flags$$0, identitySet$$0);
            StartEndTime$$Parcelable.write(storeSchedule$$1.getTuesday(), parcel$$1, flags$$0, identitySet$$0);
            StartEndTime$$Parcelable.write(storeSchedule$$1.getWednesday(), parcel$$1, flags$$0, identitySet$$0);
            StartEndTime$$Parcelable.write(storeSchedule$$1.getThursday(), parcel$$1, flags$$0, identitySet$$0);
            StartEndTime$$Parcelable.write(storeSchedule$$1.getFriday(), parcel$$1, flags$$0, identitySet$$0);
            StartEndTime$$Parcelable.write(storeSchedule$$1.getSaturday(), parcel$$1, flags$$0, identitySet$$0);
            StartEndTime$$Parcelable.write(storeSchedule$$1.getSunday(), parcel$$1, flags$$0, identitySet$$0);
        }
    }

    public static StoreSchedule read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key that is still reserved means a loop. A known key that is finished returns
        // the schedule read earlier in this parcel.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (StoreSchedule) identitySet$$1.get((int) identity$$1);
        // The reservation marks the schedule as under construction while its list and weekday
        // ranges are read.
        int reservation$$0 = identitySet$$1.reserve();
        StoreSchedule storeSchedule$$3 = new StoreSchedule();
        identitySet$$1.put((int) reservation$$0, (Object) storeSchedule$$3);
        // Values come back in write order: storeId as a long, then label and type as strings, then
        // the list and the seven weekdays.
        storeSchedule$$3.setStoreId(parcel$$3.readLong());
        storeSchedule$$3.label = parcel$$3.readString();
        storeSchedule$$3.type = parcel$$3.readString();
        // A negative count restores null. Otherwise the list is sized to the count and filled with
        // that many ranges.
        int int$$2 = parcel$$3.readInt();
        ArrayList<StartEndTime> arrayList$$2;
        if (int$$2 < 0)
            arrayList$$2 = null;
        else {
            arrayList$$2 = new ArrayList<StartEndTime>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                arrayList$$2.add(StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        storeSchedule$$3.setSchedule(arrayList$$2);
        // The weekday fields are private and have no setters, so they are set by reflection,
        // Monday to Sunday, in the order they were written.
        InjectionUtil.setField(StoreSchedule.class, storeSchedule$$3, "monday", StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        InjectionUtil.setField(StoreSchedule.class, storeSchedule$$3, "tuesday", StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        InjectionUtil.setField(StoreSchedule.class, storeSchedule$$3, "wednesday", StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        InjectionUtil.setField(StoreSchedule.class, storeSchedule$$3, "thursday", StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        InjectionUtil.setField(StoreSchedule.class, storeSchedule$$3, "friday", StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        InjectionUtil.setField(StoreSchedule.class, storeSchedule$$3, "saturday", StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        InjectionUtil.setField(StoreSchedule.class, storeSchedule$$3, "sunday", StartEndTime$$Parcelable.read(parcel$$3, identitySet$$1));
        // Registers the finished schedule under the key read from the parcel, so later references
        // to it in the same parcel resolve to this instance.
        identitySet$$1.put((int) identity$$1, (Object) storeSchedule$$3);
        return storeSchedule$$3;
    }

    public StoreSchedule getParcel() {
        return this.storeSchedule$$0;
    }

}
