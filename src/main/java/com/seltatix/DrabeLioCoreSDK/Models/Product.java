/*
 * Models a menu product with pricing, calorie, availability-hour, quantity-limit, modifier,
 * metadata, image and label data. It is filled from a JSON object, through setters, or field by
 * field by Product$$Parcelable, and copy builds a separate instance with copied collections.
 * Derived views turn the raw maps and lists into typed lists: images under "mobile-app", modifier
 * defaults parsed from "default-" metadata keys, and fulfillment types from handoff labels.
 * Equality and hashing use only productId.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import com.seltatix.drabelio.common.CollectionUtils;

import app.order.FulfillmentType;
import app.common.menu.format.MenuFormatter;

import com.seltatix.drabelio.core.api.MenuItem2;
import com.seltatix.drabelio.core.api.StringValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class Product implements MenuItem2 {

    /**
     * Marks a quantity limit that was never set, and the has* methods compare against it. As a
     * result, a real limit of -1 cannot be told apart from no limit.
     */
    public static final int UNDEFINED = -1;

    /**
     * Product$$Parcelable reads and writes the private fields by name through InjectionUtil, so a
     * rename must be made there too.
     */
    private long productId;
    private long chainProductId;
    public Map<String, String> imagesHash;
    public Map<String, Map<String, String>> menuLabelsHash;
    private String description;
    private double cost;
    private String baseCalories;
    private String maxCalories;
    public String caloriesSeparator;
    private String name;
    private String imageUrl;
    public boolean featured;
    public int endHour;
    public int startHour;
    public String featuredMessage;
    /**
     * Quantity limits start as UNDEFINED. No constructor sets them, so only the setters, the
     * parcel read or copy change them.
     */
    private int minimumQuantity = UNDEFINED;
    private int maximumQuantity = UNDEFINED;
    private int maximumBasketQuantity = UNDEFINED;
    private int minimumBasketQuantity = UNDEFINED;
    private int quantityIncrement = UNDEFINED;
    public ProductModifierCategory[] modifierCategories;
    public List<ProductMetaData> metaDataList;
    public List<String> unavailableHandoffModes;

    public Product() {

    }

    public Product(long productId,
                   String name,
                   String description,
                   boolean featured,
                   String featuredMessage,
                   ProductModifierCategory[] modifierCategories) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        this.featured = featured;
        this.featuredMessage = featuredMessage;
        this.modifierCategories = modifierCategories;
    }

    public void setChainProductId(long chainProductId) {
        this.chainProductId = chainProductId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public double getCost() {
        return cost;
    }

    public String getBaseCalories() {
        return baseCalories;
    }

    public String getMaxCalories() {
        return maxCalories;
    }

    public long getChainProductId() {
        return chainProductId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public List<Object> getImages() {
        return getParsedImageTypes(imagesHash);
    }

    /**
     * Requires menuLabelsHash to be non-null, because its key set is read without a check.
     */
    public List<Object> getMenuLabels() {
        List<Object> returnList = new ArrayList<>();

        Set<String> dictKeys = menuLabelsHash.keySet();

        for (String lang_key : dictKeys) {
            Object label = new Object() {
            };
            returnList.add(label);
        }
        return returnList;
    }

    public int getMaximumBasketQuantity() {
        return maximumBasketQuantity;
    }

    public int getMinimumBasketQuantity() {
        return minimumBasketQuantity;
    }

    public boolean hasMaximumBasketQuantity() {
        return maximumBasketQuantity != UNDEFINED;
    }

    public boolean hasMaximumQuantity() {
        return maximumQuantity != UNDEFINED;
    }

    public boolean hasMinimumBasketQuantity() {
        return minimumBasketQuantity != UNDEFINED;
    }

    public boolean hasMinimumQuantity() {
        return minimumQuantity != UNDEFINED;
    }

    public boolean hasQuantityIncrement() {
        return quantityIncrement != UNDEFINED;
    }

    /**
     * Keeps only a "mobile-app" entry whose URL is non-null. For example, {"mobile-app": "a.png",
     * "web": "b.png"} yields one StringValue for "a.png", and a null map yields an empty list.
     */
    private List<Object> getParsedImageTypes(Map<String, String> images_hash) {
        List<Object> image_type_returnList = new ArrayList<>();
        if (images_hash != null) {
            Set<String> dictKeys = images_hash.keySet();

            for (String key : dictKeys) {
                String url_str = images_hash.get(key);
                if (key.equals("mobile-app") && url_str != null) {
                    StringValue imageType = new StringValue(url_str);
                    image_type_returnList.add(imageType);
                }
            }
        }
        return image_type_returnList;
    }

    public int getMaximumQuantity() {
        return maximumQuantity;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    /**
     * A metadata key "default-12-size" with value "2" splits into three tags and gives
     * ProductModifierDefault("size", "12", 2), with the third tag passed first. A key with another
     * prefix or a different number of hyphen parts adds nothing, and a non-integer value is logged
     * and skipped. Null metadata yields an empty list.
     */
    public List<ProductModifierDefault> getProductDefaults() {
        List<ProductModifierDefault> productModifierDefaults = new ArrayList<>();

        if (metaDataList != null) {
            for (ProductMetaData productMetaData : metaDataList) {
                // keys look like "default-<part1>-<part2>"
                String[] tags = productMetaData.getKey().split("-");
                if (tags.length == 3 && tags[0].equals("default")) {
                    try {
                        ProductModifierDefault productModifierDefault = new ProductModifierDefault(tags[2], tags[1], Integer.parseInt(productMetaData.getValue()));
                        productModifierDefaults.add(productModifierDefault);
                    } catch (NumberFormatException e) {
                        Logger.e(e);
                    }
                }
            }
        }
        return productModifierDefaults;
    }



    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getQuantityIncrement() {
        return quantityIncrement;
    }


    /**
     * Maps each stored label through FulfillmentType.fromLabel in list order.
     * unavailableHandoffModes must be non-null here, whereas isHidden treats null as nothing
     * hidden.
     */
    public List<FulfillmentType> getUnavailableHandoffModes() {
        List<FulfillmentType> fulfillmentTypes = new ArrayList<>();
        for(String type: this.unavailableHandoffModes) {
            fulfillmentTypes.add(FulfillmentType.fromLabel(type));
        }
        return fulfillmentTypes;
    }

    /**
     * Compares against the type's label string, so the stored list must hold the same strings that
     * FulfillmentType uses as labels.
     */
    public boolean isHidden(FulfillmentType fulfillmentType) {
        return unavailableHandoffModes != null && unavailableHandoffModes.contains(fulfillmentType.label);
    }

    /**
     * These views pass the raw name and calorie strings to MenuFormatter and leave the stored
     * fields unchanged.
     */
    public String getProductGroupName() {
        return MenuFormatter.formatGroupName(name);
    }

    public String getProductName() {
        return MenuFormatter.formatName(name);
    }


    public String getCalories() {
        return MenuFormatter.formatCalories(baseCalories, maxCalories, caloriesSeparator);
    }

    /**
     * Requires "id", "chainproductid", "name", "cost", "starthour" and "endhour"; if one is
     * missing, its getter throws JSONException. Both ids are read with getInt, so they pass
     * through int before widening to long. Optional keys that are absent or JSON null leave their
     * fields null, the quantity limits stay UNDEFINED, and no collections are created.
     */
    public Product(JSONObject obj) throws JSONException {
        setProductId(obj.getInt("id"));
        setChainProductId(obj.getInt("chainproductid"));
        setFullName(obj.getString("name"));
        if (!obj.isNull("description")) {
            description = obj.getString("description");
        }
        setCost(obj.getDouble("cost"));
        if (!obj.isNull("basecalories")) {
            setBaseCalories(obj.getString("basecalories"));
        }
        if (!obj.isNull("maxcalories")) {
            setMaxCalories(obj.getString("maxcalories"));
        }
        if (!obj.isNull("caloriesseparator")) {
            caloriesSeparator = obj.getString("caloriesseparator");
        }

        startHour = obj.getInt("starthour");
        endHour = obj.getInt("endhour");
    }

    /**
     * Prefixes url to every value of original_hash and stores the result under the same key,
     * overwriting existing entries. For url "base/" and {"main": "a.png"}, the entry becomes
     * "base/a.png". imagesHash must already be non-null.
     */
    public void copyImagesHashWithBaseURL(String url, Map<String, String> original_hash) {
        Set<String> dictKeys = original_hash.keySet();
        for (String key : dictKeys) {
            imagesHash.put(key, url + original_hash.get(key));
        }
    }

    /**
     * Adds a new inner HashMap with the same entries for each outer key, so later edits to the
     * source's inner maps do not reach this product. menuLabelsHash and every inner source map
     * must be non-null, and matching outer keys are replaced.
     */
    public void copyMenuLabels(Map<String, Map<String, String>> oldMenuLabelsHash) {
        Set<String> dictKeys = oldMenuLabelsHash.keySet();
        for (String keys : dictKeys) {
            Map<String, String> tempMapObj = new HashMap<>();
            Map<String, String> menuTempMapObj = oldMenuLabelsHash.get(keys);
            Set<String> menuLabelKeys = menuTempMapObj.keySet();
            for (String menuLabelKeyValue : menuLabelKeys) {
                tempMapObj.put(menuLabelKeyValue, menuTempMapObj.get(menuLabelKeyValue));
            }
            menuLabelsHash.put(keys, tempMapObj);
        }
    }

    /**
     * Builds a separate Product. Scalars and strings are assigned directly, while modifier
     * categories and metadata entries are copied one by one through their own copy methods.
     */
    public Product copy() {
        Product item = new Product();

        item.productId = productId;
        item.chainProductId = chainProductId;
        item.name = name;
        item.description = description;
        item.cost = cost;
        item.baseCalories = baseCalories;
        item.maxCalories = maxCalories;
        item.caloriesSeparator = caloriesSeparator;
        item.startHour = startHour;
        item.endHour = endHour;
        item.imageUrl = imageUrl;

        // modifier groups
        item.featured = featured;
        item.featuredMessage = featuredMessage;
        List<ProductModifierCategory> copiedCategories = CollectionUtils.copyArray(modifierCategories, ProductModifierCategory::copy);
        // copyArray returns a list, so it is turned back into an array. A null result keeps the
        // field null rather than becoming an empty array.
        item.modifierCategories = copiedCategories == null ? null : copiedCategories.toArray(new ProductModifierCategory[0]);

        // Image URLs
        item.imagesHash = CollectionUtils.copyMap(imagesHash);

        // menu labels
        item.menuLabelsHash = CollectionUtils.copyMapWithOrNull(menuLabelsHash, ProductNameFunction.INSTANCE, CollectionUtils::copyMap);

        // copy metadata + unavailable handoff modes
        item.metaDataList = CollectionUtils.copyListWith(metaDataList, ProductMetaData::copy);
        item.unavailableHandoffModes = CollectionUtils.copyList(unavailableHandoffModes);

        // copy all quantity constraints
        item.maximumQuantity = maximumQuantity;
        item.minimumQuantity = minimumQuantity;
        item.maximumBasketQuantity = maximumBasketQuantity;
        item.minimumBasketQuantity = minimumBasketQuantity;
        item.quantityIncrement = quantityIncrement;

        return item;
    }

    /**
     * Two products are equal when their productId matches, whatever their other fields hold, so a
     * result of copy equals its source.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Product))
            return false;
        Product productObj = (Product) obj;
        return productId == productObj.productId;
    }

    /**
     * Folds the high 32 bits of productId into the low ones, consistent with equals. For example,
     * 5 hashes to 5, and 4294967297 (2^32 + 1) hashes to 0.
     */
    @Override
    public int hashCode() {
        return (int) (productId ^ (productId >>> 32));
    }

    public void setMaximumBasketQuantity(int maximumBasketQuantity) {
        this.maximumBasketQuantity = maximumBasketQuantity;
    }

    public void setMaximumQuantity(int maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public void setMinimumBasketQuantity(int minimumBasketQuantity) {
        this.minimumBasketQuantity = minimumBasketQuantity;
    }

    public void setMinimumQuantity(int minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public void setQuantityIncrement(int quantityIncrement) {
        this.quantityIncrement = quantityIncrement;
    }

    /**
     * Stores the name as given, and getProductName and getProductGroupName format it when read.
     */
    public void setFullName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setBaseCalories(String baseCalories) {
        this.baseCalories = baseCalories;
    }

    public void setMaxCalories(String maxCalories) {
        this.maxCalories = maxCalories;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The name without trademark signs, e.g. "Taco\u2122" gives "Taco". Null stays null.
     */
    public static String removeTrademarks(String name) {
        return name == null ? null : name.replaceAll("[\u2122\u00AE\u00A9]", "");
    }


}
