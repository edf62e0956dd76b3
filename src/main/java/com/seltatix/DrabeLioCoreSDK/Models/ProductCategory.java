/*
 * Holds one menu category with its products, metadata pairs and image URLs, and groups categories
 * by a formatted group name. Names pass through MenuFormatter on every read. Equality and hashing
 * use only the numeric id. Flags such as donation or hidden are found by scanning the metadata
 * key/value pairs.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.common.menu.format.MenuFormatter;
import com.seltatix.drabelio.core.api.MenuItem2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductCategory {
    private String name;
    public String description;
    private String imageUrl;
    private long productCategoryId;
    public List<Product> products;
    public List<ProductMetaData> metaDataList;
    public Map<String, String> imagesHash;

    public ProductCategory() {
    }

    public ProductCategory(long productCategoryId, String name, String description, List<Product> products) {
        this.productCategoryId = productCategoryId;
        this.name = name;
        this.description = description;
        this.products = products;
    }

    /**
     * Builds an insertion-ordered map from group name to categories and keeps input order within
     * each group. The first time an empty group name appears, the map is rebuilt with that group
     * first. For example, groups A, then empty, then B give the order empty, A, B. A null input
     * list throws.
     */
    public static LinkedHashMap<String, List<ProductCategory>> getParsedProductCategories(List<ProductCategory> categories) {
        LinkedHashMap<String, List<ProductCategory>> groups = new LinkedHashMap<>();
        for (ProductCategory category : categories) {
            String groupName = category.getGroupName();
            if (groups.containsKey(groupName)) {
                groups.get(groupName).add(category);
            } else {
                List<ProductCategory> categoryList = new ArrayList<>();
                categoryList.add(category);
                if (groupName.isEmpty()) {
                    // The group without a name is moved to the front of the map.
                    @SuppressWarnings("unchecked")
                    LinkedHashMap<String, List<ProductCategory>> clone = (LinkedHashMap<String, List<ProductCategory>>) groups.clone();
                    groups.clear();
                    groups.put(groupName, categoryList);
                    groups.putAll(clone);
                } else
                    groups.put(groupName, categoryList);
            }
        }
        return groups;
    }

    /**
     * Stores each entry of hash, prefixed with baseUrl, into imagesHash. When imageUrl is null or
     * empty, the first prefixed URL that hash yields also becomes imageUrl. imagesHash must
     * already be non-null, since neither constructor creates it.
     */
    public void copyImagesHashWithBaseURL(String baseUrl, Map<String, String> hash) {
        for (String key : hash.keySet()) {
            if (imageUrl == null || imageUrl.isEmpty()) {
                imageUrl = baseUrl + hash.get(key);
            }
            imagesHash.put(key, baseUrl + hash.get(key));
        }
    }

    /**
     * Two categories are equal when their ids match, whatever their names or products. hashCode
     * folds the same 64-bit id to 32 bits, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductCategory) {
            return productCategoryId == ((ProductCategory) obj).productCategoryId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (productCategoryId ^ (productCategoryId >>> 32));
    }

    /**
     * Reinterprets the product list as MenuItem2 through a raw cast. No elements are checked, and
     * the returned list is the same list object.
     */
    @SuppressWarnings("unchecked")
    public List<MenuItem2> getCategoryProducts() {
        return (List<MenuItem2>) (List) products;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupName() {
        return MenuFormatter.formatGroupName(name);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ProductMetaData> getMetaDataList() {
        return metaDataList;
    }

    public String getName() {
        return MenuFormatter.formatName(name);
    }

    public long getProductCategoryId() {
        return productCategoryId;
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * True when any metadata pair has key type and value donations. Null or empty metadata gives
     * false.
     */
    public boolean isDonation() {
        if (metaDataList != null && metaDataList.size() > 0) {
            for (ProductMetaData metaData : metaDataList) {
                if ("type".equals(metaData.getKey()) && "donations".equals(metaData.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isDonation, but matching key display with value hidden.
     */
    public boolean isHidden() {
        if (metaDataList != null && metaDataList.size() > 0) {
            for (ProductMetaData metaData : metaDataList) {
                if ("display".equals(metaData.getKey()) && "hidden".equals(metaData.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductCategoryId(long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }
}
