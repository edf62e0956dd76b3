/*
 * Realm entity for a loyalty account: holder name, member code, point balance and lifetime points,
 * streak, visit count, and tier level with progress. Fields are read through overriding accessors,
 * and accountId is the only field with a setter.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import io.realm.e1;

public class LoyaltyAccount extends io.realm.RealmObject implements e1 {

    private int accountId;

    private String accountHolder;
    private String memberCode;
    private double pointsBalance;
    private double lifetimePoints;
    private int streak;
    private int visits;
    private int tierLevel;
    private double tierProgress;

    public LoyaltyAccount() {
        // Every new instance starts with accountId 1 regardless of its data. Callers that need
        // another id must call setAccountId afterwards.
        setAccountId(1);
    }

    //region Getters
    @Override
    public String B0() {
        return memberCode;
    }

    @Override
    public double G0() {
        return pointsBalance;
    }

    @Override
    public int P2() {
        return tierLevel;
    }

    @Override
    public String T1() {
        return accountHolder;
    }

    @Override
    public int X0() {
        return streak;
    }

    @Override
    public double d2() {
        return tierProgress;
    }

    @Override
    public double n2() {
        return lifetimePoints;
    }

    @Override
    public int r1() {
        return visits;
    }
    //endregion

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    @Override
    public int realmGet$accountId() {
        return accountId;
    }



}
