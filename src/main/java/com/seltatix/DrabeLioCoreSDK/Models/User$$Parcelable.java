/*
 * Converts a User to and from an Android Parcel field by field, in one fixed order that write and
 * read must share. Each User is preceded by an int identity from an IdentityCollection. A User
 * already handled in the same pass is written as that identity alone, and read returns the
 * instance built earlier. Nested UserRelation and UserToken objects go through their own static
 * write and read with the same collection, so identities are shared across the whole graph.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;

/**
 * Wraps one User so it can be passed where a Parcelable is expected; getParcel hands it back.
 */
public class User$$Parcelable implements Parcelable , ParcelWrapper<User> {

    private User user$$0;

    public User$$Parcelable(User user) {
        this.user$$0 = user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means identities only have meaning within
        // this one parcel.
        write(user$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(User user, Parcel parcel, int flags, IdentityCollection context) {
        // A key other than -1 means this User was already written in this pass, so only its key is
        // written, and read maps it back to the same instance.
        int identity = context.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the User, and its returned key comes before the fields, so a later
            // reference to the same User in this pass writes only that key.
            parcel.writeInt(context.put(user));
            parcel.writeString(user.getBirthday());
            parcel.writeString(user.getLastName());
            parcel.writeString(user.getZipCode());
            parcel.writeString(user.getBasketId());
            parcel.writeString(user.getGender());
            parcel.writeInt(user.isPushNotificationSubscription() ? 1 : 0);
            parcel.writeString(user.getFbUserId());
            // Null collections are written as size -1, so read can tell null from empty; size 0
            // writes no elements and reads back as an empty list.
            if (user.getUserRelation() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(user.getUserRelation().size());
                for (UserRelation userRelation: user.getUserRelation()) {
                    UserRelation$$Parcelable.write(userRelation, parcel, flags, context);
                }
            }
            parcel.writeString(user.getReferrerPath());
            parcel.writeInt(user.isTermsAndConditions() ? 1 : 0);
            parcel.writeString(user.getEmailAddress());
            parcel.writeString(user.getPassword());
            parcel.writeString(user.getQrCode());
            if (user.getUserTokens() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(user.getUserTokens().size());
                for (UserToken userToken: user.getUserTokens()) {
                    UserToken$$Parcelable.write(userToken, parcel, flags, context);
                }
            }
            parcel.writeString(user.getFavouriteLocations());
            parcel.writeString(user.getImageUrl());
            parcel.writeString(user.getReferralCode());
            parcel.writeString(user.getContactNumber());
            if (user.getSurveyAnswers() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(user.getSurveyAnswers().size());
                for (Map.Entry<String, String> entry: user.getSurveyAnswers().entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeInt(user.isMigrationStatus() ? 1 : 0);
            parcel.writeInt(user.isFbSignUp() ? 1 : 0);
            parcel.writeInt(user.isGoogleSignUp() ? 1 : 0);
            parcel.writeString(user.getExternalId());
            parcel.writeString(user.getGcmRegId());
            parcel.writeString(user.getLoyaltyAccountNumber());
            parcel.writeString(user.getUserId());
            parcel.writeString(user.getFirstName());
            parcel.writeInt(user.isEmailVerified() ? 1 : 0);
            parcel.writeString(user.getSecondaryEmailAddress());
            parcel.writeString(user.getInviteCode());
            parcel.writeInt(user.isEmailSubscription() ? 1 : 0);
            parcel.writeString(user.getBarCodeIdentifier());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public User getParcel() {
        return user$$0;
    }

    /**
     * Rebuilds the wrapper from a parcel; each call starts a new IdentityCollection, matching
     * writeToParcel.
     */
    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    };

    public static User read(Parcel parcel, IdentityCollection context) {
        // The first int is the identity written by write; a known identity returns the existing
        // instance instead of reading fields.
        int identity = parcel.readInt();
        if (context.containsKey(identity)) {
            // A reserved identity means its User is still being built further up the stack, so no
            // finished instance exists and reading stops with an exception.
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (User) context.get(identity);
        }
        else {
            // The empty User is placed in the collection before any field is read, so it is
            // already present when nested UserRelation and UserToken reads run with the same
            // collection.
            int nextId = context.reserve();
            User user = new User();
            context.put(nextId, user);
            // Reads must follow the exact order of write, starting with birthday and then last
            // name; a change to one side must be made to the other.
            user.setBirthday(parcel.readString());
            user.setLastName(parcel.readString());
            user.setZipCode(parcel.readString());
            user.setBasketId(parcel.readString());
            user.setGender(parcel.readString());
            // Booleans travel as ints, 1 for true and 0 for false; any other int reads as false.
            user.setPushNotificationSubscription(parcel.readInt() == 1);
            user.setFbUserId(parcel.readString());
            int userRelationSize = parcel.readInt();
            List<UserRelation> userRelation;
            if (userRelationSize < 0) {
                userRelation = null;
            } else {
                userRelation = new ArrayList<UserRelation>(userRelationSize);
                for (int i = 0; i < userRelationSize; i ++) {
                    userRelation.add(UserRelation$$Parcelable.read(parcel, context));
                }
            }
            user.setUserRelation(userRelation);
            user.setReferrerPath(parcel.readString());
            user.setTermsAndConditions(parcel.readInt() == 1);
            user.setEmailAddress(parcel.readString());
            user.setPassword(parcel.readString());
            user.setQrCode(parcel.readString());
            int userTokenSize = parcel.readInt();
            List<UserToken> userToken;
            if (userTokenSize < 0) {
                userToken = null;
            } else {
                userToken = new ArrayList<UserToken>(userTokenSize);
                for (int i = 0; i < userTokenSize; i ++) {
                    userToken.add(UserToken$$Parcelable.read(parcel, context));
                }
            }
            user.setUserTokens(userToken);
            user.setFavouriteLocations(parcel.readString());
            user.setImageUrl(parcel.readString());
            user.setReferralCode(parcel.readString());
            user.setContactNumber(parcel.readString());
            int surveyAnswersSize = parcel.readInt();
            Map<String, String> surveyAnswers;
            if (surveyAnswersSize < 0) {
                surveyAnswers = null;
            } else {
                // The initial capacity is derived from the entry count by MapsUtil; a repeated key
                // keeps the value read later.
                surveyAnswers = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(surveyAnswersSize));
                for (int i = 0; i < surveyAnswersSize; i ++) {
                    surveyAnswers.put(parcel.readString(), parcel.readString());
                }
            }
            user.setSurveyAnswers(surveyAnswers);
            user.setMigrationStatus(parcel.readInt() == 1);
            user.setFbSignUp(parcel.readInt() == 1);
            user.setGoogleSignUp(parcel.readInt() == 1);
            user.setExternalId(parcel.readString());
            user.setGcmRegId(parcel.readString());
            user.setLoyaltyAccountNumber(parcel.readString());
            user.setUserId(parcel.readString());
            user.setFirstName(parcel.readString());
            user.setEmailVerified(parcel.readInt() == 1);
            user.setSecondaryEmailAddress(parcel.readString());
            user.setInviteCode(parcel.readString());
            user.setEmailSubscription(parcel.readInt() == 1);
            user.setBarCodeIdentifier(parcel.readString());
            // The User is also stored under the identity read from the parcel, so later references
            // to that identity in this read resolve to it.
            context.put(identity, user);
            return user;
        }
    }

}
