/*
 * Holds one gift card's state as a plain mutable bean. Every field has a matching getter and
 * setter, and no setter checks its value, so callers must keep the limits on accountId, amount and
 * tip. The copy constructor gives a separate instance whose fields can change without touching the
 * source card.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A gift card: a saved account (accountId above 0) or a card number and PIN typed in. amount
 * and tip are what checkout charges to it, at most its balance.
 */
public class StoreValueCard {
    private long accountId;
    private String cardName;
    private String suffix;
    private String cardNumber;
    private String cardPin;
    /**
     * Balance, amount and tip are doubles with no rounding and no range check in this class, so a
     * setter takes any value, negative ones included.
     */
    private double balance;
    private double amount;
    private double tip;
    private boolean saveOnFile;
    private boolean selected;

    public StoreValueCard() {
    }

    /**
     * Copies all ten fields one by one. The String fields end up shared with the source, which
     * does no harm because strings are immutable. A null card throws NullPointerException at the
     * first field read.
     */
    public StoreValueCard(StoreValueCard card) {
        accountId = card.accountId;
        cardName = card.cardName;
        suffix = card.suffix;
        cardNumber = card.cardNumber;
        cardPin = card.cardPin;
        balance = card.balance;
        amount = card.amount;
        tip = card.tip;
        saveOnFile = card.saveOnFile;
        selected = card.selected;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardPin() {
        return cardPin;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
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

    public boolean getSaveOnFile() {
        return saveOnFile;
    }

    public void setSaveOnFile(boolean saveOnFile) {
        this.saveOnFile = saveOnFile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
