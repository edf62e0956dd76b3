/*
 * Parses one applied-reward entry from a JSON object into public fields and converts it to the SDK
 * LoyaltyReward model. The constructor reads every key in one pass, so a missing or mistyped
 * required key aborts construction and the parser's exception is rethrown unchecked.
 * toLoyaltyReward copies the kept scalar fields onto a new LoyaltyReward. The item and category id
 * lists stay on this object only.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.LoyaltyReward;

import java.util.ArrayList;
import java.util.List;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppliedReward {
    public long rewardId;
    public String reference;
    public String externalReference;
    public String label;
    public String finePrint;
    public String imageUrl;
    public int quantityAvailable;
    public List<Integer> itemIds;
    public List<Integer> categoryIds;

    /**
     * The keys membershipid, reference, description, fineprint, imageurl, label, type, value,
     * quantityavailable and applied must all be present with matching types, because each get*
     * call throws otherwise. Lombok.sneakyThrow rethrows that exception without a checked
     * declaration, so callers get no partially built object.
     */
    public AppliedReward(JSONObject json) {
        try {
            long membershipId = json.getLong("membershipid");
            this.reference = json.getString("reference");
            if (json.has("externalreference"))
                this.externalReference = json.getString("externalreference");
            String description = json.getString("description");
            this.finePrint = json.getString("fineprint");
            this.imageUrl = json.getString("imageurl");
            this.label = json.getString("label");
            String type = json.getString("type");
            int value = json.getInt("value");
            this.quantityAvailable = json.getInt("quantityavailable");

            // isNull is true for both an absent key and a JSON null, so rewardId keeps its default
            // 0 in either case.
            if (!json.isNull("rewardid"))
                this.rewardId = json.getLong("rewardid");

            boolean applied = json.getBoolean("applied");

            // Both lists are created before their null checks, so they are never null after
            // successful construction. A missing or null "items" gives an empty list, and every
            // element must be numeric or getInt throws.
            itemIds = new ArrayList<>();
            if (!json.isNull("items")) {
                JSONArray itemsArray  = json.getJSONArray("items");
                for (int i = 0; i < itemsArray.length(); i++) {
                    int id = itemsArray.getInt(i);
                    itemIds.add(id);
                }
            }

            categoryIds = new ArrayList<>();
            if (!json.isNull("categories")) {
                JSONArray categoriesArray  = json.getJSONArray("categories");
                for (int i = 0; i < categoriesArray.length(); i++) {
                    int id = categoriesArray.getInt(i);
                    categoryIds.add(id);
                }
            }

            // Read but not stored
            if (json.has("availableonline")) {
                boolean availableOnline = json.getBoolean("availableonline");
            }
            if (json.has("availableoffline")) {
                boolean availableOffline = json.getBoolean("availableoffline");
            }
        } catch (Throwable e) {
            Lombok.sneakyThrow(e);
        }
    }

    /**
     * Maps label to the SDK name and finePrint to its description, and always uses campaign type
     * Other. externalReference may be null when its key was absent. itemIds and categoryIds are
     * not carried over.
     */
    public LoyaltyReward toLoyaltyReward() {
        LoyaltyReward rwd = new LoyaltyReward();
        rwd.setRewardId(rewardId);
        rwd.setName(label);
        rwd.setDescription(finePrint);
        rwd.setImageUrl(imageUrl);
        rwd.setReference(reference);
        rwd.setExternalReference(externalReference);
        rwd.setCampaignType(LoyaltyReward.CampaignType.Other);
        rwd.setQuantityAvailable(quantityAvailable);
        return rwd;
    }
}
