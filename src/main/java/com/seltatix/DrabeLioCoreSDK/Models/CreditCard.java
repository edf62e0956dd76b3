/*
 * Holds one card's details for checkout in private fields behind plain setters and, for most of
 * them, getters, with no checks on the values set. equals and hashCode identify a card by its
 * account and number, not by what is charged to it or whether it is selected, so cards can be
 * matched in lists and sets after those values change.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A credit card to pay a basket with: either a saved account (accountId not 0) or a new card
 * typed in at checkout. amount and tip are what checkout charges to it.
 */
public class CreditCard {
    private long accountId;
    /**
     * Compared in equals but left out of hashCode.
     */
    private String cardnumber;
    private String cvv;
    private int expirymonth;
    private int expiryyear;
    private String zip;
    private String firstName;
    private String lastName;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private boolean saveOnFile;
    /**
     * Used in both equals and hashCode.
     */
    private String cardSuffix;
    private String cardType;
    private String description;
    private String expiration;
    /**
     * amount and tip are outside equals and hashCode, so changing them after a card is put in a
     * HashSet or used as a HashMap key does not lose it.
     */
    private double amount;
    private double tip;
    /**
     * selected is also outside equals and hashCode, so toggling it keeps the card's identity.
     */
    private boolean selected;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public int getExpirymonth() {
        return expirymonth;
    }

    public void setExpirymonth(int expirymonth) {
        this.expirymonth = expirymonth;
    }

    public int getExpiryyear() {
        return expiryyear;
    }

    public void setExpiryyear(int expiryyear) {
        this.expiryyear = expiryyear;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean getSaveOnFile() {
        return saveOnFile;
    }

    public void setSaveOnFile(boolean saveOnFile) {
        this.saveOnFile = saveOnFile;
    }

    public String getCardSuffix() {
        return cardSuffix;
    }

    public void setCardSuffix(String cardSuffix) {
        this.cardSuffix = cardSuffix;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTip() {
        return tip;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Two cards are the same card when account id, number and suffix match. The amounts and the
     * selection are not compared, so a reloaded card still matches the selected one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain CreditCard.
        if (o == null || getClass() != o.getClass()) return false;

        CreditCard that = (CreditCard) o;

        if (accountId != that.accountId) return false;
        // Null-safe: two null numbers count as equal, but a null and a non-null do not.
        if (cardnumber != null ? !cardnumber.equals(that.cardnumber) : that.cardnumber != null) return false;
        return cardSuffix != null ? cardSuffix.equals(that.cardSuffix) : that.cardSuffix == null;
    }

    @Override
    public int hashCode() {
        // The long id is folded into an int by XOR of its high and low 32 bits; for example,
        // accountId 5 gives 5.
        int result = (int) (accountId ^ (accountId >>> 32));
        // The suffix hash is mixed in with the factor 31. cardnumber is left out, which still
        // matches equals: equal cards share account id and suffix, so their hashes agree. Two new
        // cards with the same suffix but different numbers share a hash yet stay unequal.
        result = 31 * result + (cardSuffix != null ? cardSuffix.hashCode() : 0);
        return result;
    }

}
