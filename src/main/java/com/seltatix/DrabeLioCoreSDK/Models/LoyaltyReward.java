/*
 * Holds one loyalty reward in private fields that are filled through setters; only rewardId has a
 * getter, so LoyaltyReward$$Parcelable reads the other fields by their names.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * A loyalty reward applied to a basket.
 */
public class LoyaltyReward {

    /**
     * Values are parceled by constant name, so renaming Other stops parcels that hold the old name
     * from reading back.
     */
    public enum CampaignType {
        Other
    }

    /**
     * Renaming this field or any field below breaks the name-based reflection in
     * LoyaltyReward$$Parcelable.
     */
    private long rewardId;
    private String name;
    private String description;
    private String imageUrl;
    private String reference;
    private String externalReference;
    private int quantityAvailable;
    private CampaignType campaignType;

    public long getRewardId() {
        return rewardId;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    public void setQuantityAvailable(int quantityAvailable) {
        this.quantityAvailable = quantityAvailable;
    }

    public void setCampaignType(CampaignType campaignType) {
        this.campaignType = campaignType;
    }
}
