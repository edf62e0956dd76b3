/*
 * Flattens a Disclaimer, its code and text plus a map of image entries, into an Android Parcel and
 * rebuilds it from one. writeToParcel and the Creator start a new IdentityCollection. The static
 * write and read share it with any enclosing wrapper, so one instance met twice in a parcel is
 * written once and then only by key. The map is flattened into a count followed by key and value
 * pairs.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Disclaimer, written by hand in the form Parceler generates. Field order:
 * code, disclaimer, images. read must take the fields in the same order.
 */
public class Disclaimer$$Parcelable
        implements Parcelable, ParcelWrapper<Disclaimer> {
    private Disclaimer disclaimer$$0;
    public static final Creator<Disclaimer$$Parcelable> CREATOR = new Creator<Disclaimer$$Parcelable>() {
        public Disclaimer$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each top-level parcel.
            return new Disclaimer$$Parcelable(Disclaimer$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Disclaimer$$Parcelable[] newArray(int size) {
            return new Disclaimer$$Parcelable[size];
        }
    };

    public Disclaimer$$Parcelable(Disclaimer disclaimer$$2) {
        this.disclaimer$$0 = disclaimer$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.disclaimer$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Disclaimer disclaimer$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey yields -1 when this disclaimer is new to the parcel.
        int identity$$0 = identitySet$$0.getKey(disclaimer$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // put returns the new key, which is written ahead of the fields.
            parcel$$1.writeInt(identitySet$$0.put(disclaimer$$1));
            // code and disclaimer go out through getters, while read sets them by name through
            // InjectionUtil. Renaming either field breaks read at run time only.
            parcel$$1.writeString(disclaimer$$1.getCode());
            parcel$$1.writeString(disclaimer$$1.getDisclaimer());
            Map<String, String> map$$1 = disclaimer$$1.getImages();
            // -1 marks a null map and 0 an empty one, so read keeps the difference.
            if (map$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(map$$1.size());
                // Each entry goes as key then value, in the map's own iteration order.
                for (Map.Entry<String, String> entry$$1 : map$$1.entrySet()) {
                    parcel$$1.writeString(entry$$1.getKey());
                    parcel$$1.writeString(entry$$1.getValue());
                }
            }
        }
    }

    public static Disclaimer read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Disclaimer) identitySet$$1.get((int) identity$$1);
        // The empty instance is registered under a reserved key before its fields are read.
        int reservation$$0 = identitySet$$1.reserve();
        Disclaimer disclaimer$$3 = new Disclaimer();
        identitySet$$1.put((int) reservation$$0, (Object) disclaimer$$3);
        InjectionUtil.setField(Disclaimer.class, disclaimer$$3, "code", parcel$$3.readString());
        InjectionUtil.setField(Disclaimer.class, disclaimer$$3, "disclaimer", parcel$$3.readString());
        int int$$2 = parcel$$3.readInt();
        HashMap<String, String> map$$2;
        if (int$$2 < 0)
            map$$2 = null;
        else {
            // Rebuilt as a HashMap whatever map type was written, sized by MapsUtil from the entry
            // count; a negative count gives null.
            map$$2 = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(int$$2));
            // Java evaluates the arguments left to right, so the first readString is the key and
            // the second the value, as in write.
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                map$$2.put(parcel$$3.readString(), parcel$$3.readString());
        }
        // images has no setter, so it is set by name through reflection.
        InjectionUtil.setField(Disclaimer.class, disclaimer$$3, "images", map$$2);
        // Stored under the key from the parcel for later back-references.
        identitySet$$1.put((int) identity$$1, (Object) disclaimer$$3);
        return disclaimer$$3;
    }

    public Disclaimer getParcel() {
        return this.disclaimer$$0;
    }

}
