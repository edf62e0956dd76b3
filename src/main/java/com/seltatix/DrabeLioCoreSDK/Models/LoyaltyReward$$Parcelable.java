/*
 * Moves a LoyaltyReward through an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read, which walk the same fixed
 * field order. A caller parceling several objects can pass one shared collection, so a reward met
 * twice in one parcel is written only once. The fields that have no getter are read from the
 * reward by reflection on their names.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for LoyaltyReward, written by hand in the form Parceler generates. Field order:
 * rewardId, name, description, imageUrl, reference, externalReference, quantityAvailable,
 * campaignType (by its name). read must take the fields in the same order.
 */
public class LoyaltyReward$$Parcelable
        implements Parcelable, ParcelWrapper<LoyaltyReward> {
    /**
     * The wrapped reward; getParcel hands back this same reference.
     */
    private LoyaltyReward loyaltyReward$$0;
    public static final Creator<LoyaltyReward$$Parcelable> CREATOR = new Creator<LoyaltyReward$$Parcelable>() {
        public LoyaltyReward$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each rebuild gets a new IdentityCollection, so shared references are restored only
            // within one parcel.
            return new LoyaltyReward$$Parcelable(LoyaltyReward$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public LoyaltyReward$$Parcelable[] newArray(int size) {
            return new LoyaltyReward$$Parcelable[size];
        }
    };

    public LoyaltyReward$$Parcelable(LoyaltyReward loyaltyReward$$2) {
        this.loyaltyReward$$0 = loyaltyReward$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.loyaltyReward$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(LoyaltyReward loyaltyReward$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey gives -1 for a reward not yet written with this collection.
        int identity$$0 = identitySet$$0.getKey(loyaltyReward$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The newly assigned key goes first so that read can register the rebuilt object under
            // it; the fields follow only on this first sighting.
            parcel$$1.writeInt(identitySet$$0.put(loyaltyReward$$1));
            parcel$$1.writeLong(loyaltyReward$$1.getRewardId());
            // LoyaltyReward has no getter for name or the fields below, so their values are taken
            // by field name through reflection; renaming one of those fields in LoyaltyReward
            // breaks its lookup here.
            parcel$$1.writeString(InjectionUtil.getField(String.class, LoyaltyReward.class, loyaltyReward$$1, "name"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, LoyaltyReward.class, loyaltyReward$$1, "description"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, LoyaltyReward.class, loyaltyReward$$1, "imageUrl"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, LoyaltyReward.class, loyaltyReward$$1, "reference"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, LoyaltyReward.class, loyaltyReward$$1, "externalReference"));
            parcel$$1.writeInt(InjectionUtil.getField(int.class, LoyaltyReward.class, loyaltyReward$$1, "quantityAvailable"));
            LoyaltyReward.CampaignType enum$$1 = InjectionUtil.getField(LoyaltyReward.CampaignType.class, LoyaltyReward.class, loyaltyReward$$1, "campaignType");
            // The enum travels by name, so CampaignType.Other becomes "Other"; a null type is
            // written as a null string.
            parcel$$1.writeString(enum$$1 == null ? null : enum$$1.name());
        }
    }

    public static LoyaltyReward read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key means a reward already rebuilt from this parcel, returned as that same
        // instance; a key that is only reserved means it is still mid-build.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (LoyaltyReward) identitySet$$1.get((int) identity$$1);
        // The empty reward is registered before any field is read, so a loop back to it hits the
        // reserved check instead of recursing.
        int reservation$$0 = identitySet$$1.reserve();
        LoyaltyReward loyaltyReward$$3 = new LoyaltyReward();
        identitySet$$1.put((int) reservation$$0, (Object) loyaltyReward$$3);
        loyaltyReward$$3.setRewardId(parcel$$3.readLong());
        loyaltyReward$$3.setName(parcel$$3.readString());
        loyaltyReward$$3.setDescription(parcel$$3.readString());
        loyaltyReward$$3.setImageUrl(parcel$$3.readString());
        loyaltyReward$$3.setReference(parcel$$3.readString());
        loyaltyReward$$3.setExternalReference(parcel$$3.readString());
        loyaltyReward$$3.setQuantityAvailable(parcel$$3.readInt());
        String enum$$2 = parcel$$3.readString();
        // valueOf throws IllegalArgumentException if the parceled name matches no constant, for
        // example after a constant is renamed.
        loyaltyReward$$3.setCampaignType(enum$$2 == null ? null : LoyaltyReward.CampaignType.valueOf(enum$$2));
        // A later bare key in the same parcel now resolves to this finished reward.
        identitySet$$1.put((int) identity$$1, (Object) loyaltyReward$$3);
        return loyaltyReward$$3;
    }

    public LoyaltyReward getParcel() {
        return this.loyaltyReward$$0;
    }

}
