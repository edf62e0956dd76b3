/*
 * Mutable customer profile holding account, contact, sign-up and subscription data, exposed
 * through CustomerProfile and filled by setters, as User$$Parcelable does. Most setters store
 * values as given, but setContactNumber keeps digits only. Derived views combine fields:
 * isFacebookUser gates the Facebook image URL and, with needsSecondaryEmail, feeds
 * hasEmailVerified, while communicationEmail prefers the secondary address. The token and relation
 * lists are created on first add.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import com.seltatix.drabelio.core.api.CustomerProfile;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements Cloneable so super.clone in clone does not throw CloneNotSupportedException.
 */
@Deprecated
public class User implements CustomerProfile, Cloneable {


    private String userId;
    private String externalId;
    /**
     * First and last names start as empty strings rather than null, so their getters return empty
     * until set; the setters can still store null.
     */
    private String firstName="";
    private String lastName="";
    private boolean emailVerified;
    private String secondaryEmailAddress;
    private boolean emailSubscription;

    private String password;
    private String imageUrl;
    private String basketId;
    private String referrerPath;
    private String loyaltyAccountNumber;
    private String referralCode;
    private String emailAddress;
    private String qrCode;
    private String barCodeIdentifier;
    private String inviteCode;



    /**
     * These three collections start null, and the parcel format writes null as size -1, so null
     * and empty stay distinct.
     */
    private List<UserToken> userTokens;
    private Map<String, String> surveyAnswers;
    private List<UserRelation> userRelation;

    private boolean migrationStatus;
    private boolean fbSignUp;
    private boolean termsAndConditions;
    private boolean googleSignUp;
    private String gcmRegId = null;

    private String fbUserId = null;
    private String birthday = null;
    private String contactNumber = null;
    private String gender = null;
    private String zipCode = null;
    private String favouriteLocations = null;
    private boolean pushNotificationSubscription;

    public String getBarCodeIdentifier() {
        return barCodeIdentifier;
    }

    public void setBarCodeIdentifier(String barCodeIdentifier) {
        this.barCodeIdentifier = barCodeIdentifier;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {
        this.loyaltyAccountNumber = loyaltyAccountNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getSecondaryEmailAddress() {
        return secondaryEmailAddress;
    }

    public void setSecondaryEmailAddress(String secondaryEmailAddress) {
        this.secondaryEmailAddress = secondaryEmailAddress;
    }

    public boolean isEmailSubscription() {
        return emailSubscription;
    }

    public void setEmailSubscription(boolean emailSubscription) {
        this.emailSubscription = emailSubscription;
    }

    @Override
    public Boolean getEmailSubscription() {
        return isEmailSubscription();
    }

    public Boolean getSmsSubscription() {
        // Always false; no field backs an SMS setting.
        return false;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProfileImageUrl() {
        // The Facebook image URL is used as the profile image.
        return getFacebookImageUrl();
    }

    public String getFacebookImageUrl() {
        // For a Facebook user, builds a Graph API picture URL from fbUserId that asks for a 300 by
        // 300 image; other users get an empty string, not null.
        if (isFacebookUser()) {
            return "https://graph.facebook.com/" + fbUserId + "/picture?type=large&redirect=true&width=300&height=300";
        } else {
            return "";
        }

    }

    public Map<String, String> getSurveyAnswers() {
        return surveyAnswers;
    }

    public void setSurveyAnswers(Map<String, String> surveyAnswers) {
        this.surveyAnswers = surveyAnswers;
    }

    public String getReferrerPath() {
        return referrerPath;
    }

    public void setReferrerPath(String referrerPath) {
        this.referrerPath = referrerPath;
    }

    @Override
    public boolean isFacebookUser() {
        // Both a null and an empty id count as not Facebook.
        return fbUserId != null && !fbUserId.isEmpty();
    }

    /**
     * Need a secondary email if the primary address is a Facebook placeholder address.
     *
     * @return true if a secondary email is REQUIRED.
     */
    public boolean needsSecondaryEmail() {
        // A substring match, so any address containing that host text counts; a null address never
        // needs a secondary one.
        if (emailAddress != null && emailAddress.contains("fb.punchh.com")) {
            return true;
        }
        return false;
    }

    /**
     * Is the profile complete?
     *
     * @return False if a secondary email is required but missing.
     */
    public boolean hasCompletedProfile() {
        if (needsSecondaryEmail()) {
            // Null and empty secondary addresses both count as missing; when no secondary email is
            // needed, the profile is complete whatever the other fields hold.
            return !(secondaryEmailAddress == null || secondaryEmailAddress.isEmpty());
        }

        return true;
    }

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }


    public List<UserRelation> getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(List<UserRelation> userRelation) {
        this.userRelation = userRelation;
    }

    public void deleteUserRelation(UserRelation userRelationVar) {
        // Requires the list to exist; List.remove uses equals and drops only the first matching
        // element.
        this.userRelation.remove(userRelationVar);
    }

    public void addUserRelation(UserRelation userRelationVar) {
        // Creates the list on first add, so a user read with no relations can still gain one.
        if (this.userRelation == null) {
            this.userRelation = new ArrayList<>();
        }
        this.userRelation.add(userRelationVar);
    }


    public boolean isMigrationStatus() {
        return migrationStatus;
    }

    public void setMigrationStatus(boolean migrationStatus) {
        this.migrationStatus = migrationStatus;
    }


    public boolean isFbSignUp() {
        return fbSignUp;
    }

    public void setFbSignUp(boolean fbSignUp) {
        this.fbSignUp = fbSignUp;
    }

    public boolean isTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(boolean termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }


    public boolean isGoogleSignUp() {
        return googleSignUp;
    }

    public void setGoogleSignUp(boolean googleSignUp) {
        this.googleSignUp = googleSignUp;
    }

    public String getGcmRegId() {
        return gcmRegId;
    }

    public void setGcmRegId(String gcmRegId) {
        this.gcmRegId = gcmRegId;
    }

    @Override
    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        // Example: "(555) 123-4567" is stored as "5551234567", and null stays null.
        this.contactNumber = contactNumberRulesForApi(contactNumber);
    }

    private String contactNumberRulesForApi(String value) {
        if (value == null) {
            contactNumber = null;
        } else {
            // Removes every run of non-digit characters, so plus signs and spaces go too; input
            // with no digits becomes an empty string.
            contactNumber = value.replaceAll("[^\\d]+", "");
        }
        return contactNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public LocalDate getBirthdayDate() {
        // Not implemented: the birthday string has to be parsed with a proper formatter first.

        throw new UnsupportedOperationException("You may parse getBirthday():String with proper formatter and return it here.");
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFbUserId() {
        return fbUserId;
    }

    public void setFbUserId(String fbUserId) {
        this.fbUserId = fbUserId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getFavouriteLocations() {
        return favouriteLocations;
    }

    public void setFavouriteLocations(String favouriteLocations) {
        this.favouriteLocations = favouriteLocations;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getUserToken(String name) {
        // An empty or null name, or no token list, returns null, the same result as a name with no
        // match.
        if (TextUtils.isEmpty(name) || userTokens == null) {
            return null;
        }
        for (UserToken userToken : userTokens) {
            // Returns the value of the first token whose name matches exactly; comparing from the
            // argument side skips tokens with a null name.
            if (name.equals(userToken.getName())) {
                return userToken.getValue();
            }
        }
        return null;
    }

    public void addUserToken(UserToken token) {
        // A null token is ignored. Tokens are unique by name: if one with the same name exists, it
        // gets the new value in place and the passed object is not added, so adding (x, 2) over
        // (x, 1) leaves one token x with value 2.
        if (token != null) {
            if (userTokens == null) {
                userTokens = new ArrayList<>();
            }
            for (UserToken usrToken : userTokens) {
                if (usrToken.getName().equals(token.getName())) {
                    usrToken.setValue(token.getValue());
                    return;
                }
            }
            userTokens.add(token);
        }
    }

    public List<UserToken> getUserTokens() {
        return userTokens;
    }

    public void setUserTokens(List<UserToken> userTokens) {
        this.userTokens = userTokens;
    }

    public boolean hasEmailVerified() {
        // Verified either by the flag, or implicitly for a Facebook user whose primary address is
        // not the placeholder host; a Facebook user with a placeholder address needs the flag.
        if (emailVerified) {
            return true;
        }
        if (isFacebookUser() && !needsSecondaryEmail()) {
            return true;
        }
        return false;

    }

    public boolean isPushNotificationSubscription() {
        return pushNotificationSubscription;
    }

    public void setPushNotificationSubscription(boolean pushNotificationSubscription) {
        this.pushNotificationSubscription = pushNotificationSubscription;
    }

    @Override
    public Boolean getPushNotificationSubscription() {
        return isPushNotificationSubscription();
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String communicationEmail() {
        final String email = emailAddress;
        final String secondaryEmail = secondaryEmailAddress;
        // Prefers a non-empty secondary address, otherwise the primary, which may itself be null.
        return (secondaryEmail != null && !secondaryEmail.isEmpty()) ? secondaryEmail : email;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy: the clone shares the token list, survey map and
        // relation list with the original, so changing one changes the other.
        return super.clone();
    }
}
