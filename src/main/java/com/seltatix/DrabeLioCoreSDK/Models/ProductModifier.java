/*
 * Models one selectable option of a product, with price, calorie data, availability and nested
 * categories of further options. Selection queries walk down through modifierCategories, and each
 * category returns its own selected children. copy builds new category and metadata lists and
 * label maps. Calorie values are kept as strings and parsed on demand, falling back to false or 0,
 * with a log entry, when they do not parse. Equality and hashing rest on modifierId alone.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import app.common.menu.format.MenuFormatter;
import logging.Logger;
import com.seltatix.drabelio.common.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductModifier {
    public long modifierId;
    public String name;
    public double cost;
    public boolean isDefault;
    public List<ProductModifierCategory> modifierCategories;
    public String baseCalories;
    public String maxCalories;
    public String caloriesSeparator;
    public boolean adjustsParentCalories;
    public boolean adjustsParentPrice;
    public List<ProductMetaData> metaDataList;
    public ProductModifierAvailability modifierAvailability;
    public Map<String, Map<String, String>> menuLabelsHash;

    /**
     * True only when the flag is set and baseCalories parses to a positive number. For example,
     * 120 gives true, while 0 or -50 give false. With the flag set, a null or non-numeric string
     * is logged and gives false.
     */
    public boolean addCaloriesToParent() {
        try {
            return adjustsParentCalories && (Double.parseDouble(baseCalories) > 0);
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    /**
     * Like addCaloriesToParent, but negative values count too, so -50 gives true. With the flag
     * set, only exactly zero or an unparsable value gives false.
     */
    public boolean adjustsParentCalories() {
        try {
            return adjustsParentCalories && (Double.parseDouble(baseCalories) != 0);
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    /**
     * Nested categories, metadata and label maps are rebuilt through CollectionUtils helpers,
     * using each element's copy method. modifierAvailability is left unset on the result.
     */
    public ProductModifier copy() {
        ProductModifier modifier = new ProductModifier();
        modifier.modifierId = modifierId;
        modifier.name = name;
        modifier.cost = cost;
        modifier.isDefault = isDefault;
        modifier.modifierCategories = CollectionUtils.copyListWith(modifierCategories, ProductModifierCategory::copy);
        modifier.baseCalories = baseCalories;
        modifier.maxCalories = maxCalories;
        modifier.caloriesSeparator = caloriesSeparator;
        modifier.adjustsParentCalories = adjustsParentCalories;
        modifier.adjustsParentPrice = adjustsParentPrice;
        modifier.metaDataList = CollectionUtils.copyListWith(metaDataList, ProductMetaData::copy);
        modifier.menuLabelsHash = CollectionUtils.copyMapWithOrNull(menuLabelsHash, key -> key, CollectionUtils::copyMap);
        return modifier;
    }

    /**
     * Copies each inner label map into a new HashMap before storing it, so the stored inner maps
     * are separate from those in labelsHash. menuLabelsHash must be non-null, and existing outer
     * keys are replaced.
     */
    public void copyMenuLabels(Map<String, Map<String, String>> labelsHash) {
        for (String key : labelsHash.keySet()) {
            Map<String, String> hashMap = new HashMap<>();
            Map<String, String> strHashMap = labelsHash.get(key);
            for (String labelKey : strHashMap.keySet()) {
                String categoryName = strHashMap.get(labelKey);
                hashMap.put(labelKey, categoryName);
            }
            menuLabelsHash.put(key, hashMap);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductModifier) {
            return modifierId == ((ProductModifier) obj).modifierId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (modifierId ^ (modifierId >>> 32));
    }

    /**
     * Parses baseCalories as a whole number. Null, an empty string or the literal text null give
     * 0. A decimal such as 12.5 fails Integer.parseInt, is logged, and also gives 0.
     */
    public int getBaseCalories() {
        try {
            if (baseCalories != null && !baseCalories.equals("null") && !baseCalories.isEmpty()) {
                return Integer.parseInt(baseCalories);
            }
        } catch (NumberFormatException e) {
            Logger.e(e);
        }
        return 0;
    }

    public String getCalories() {
        return MenuFormatter.formatCalories(baseCalories, maxCalories, caloriesSeparator);
    }

    public List<String> getSelectedModiferStrings() {
        List<ProductModifierSelected> productModifierSelectedList = getSelectedModifiers();
        List<String> selectedModifiers = new ArrayList<>();
        for (ProductModifierSelected productModifierSelected : productModifierSelectedList) {
            selectedModifiers.add(productModifierSelected.productModifier.name);
        }
        return selectedModifiers;
    }

    /**
     * Collects the selected entries from every nested category in list order. A null category list
     * yields an empty list.
     */
    public List<ProductModifierSelected> getSelectedModifiers() {
        List<ProductModifierSelected> productModifierSelectedList = new ArrayList<>();
        if (hasChildren()) {
            for (ProductModifierCategory modifierCategory : modifierCategories) {
                List<ProductModifierSelected> productModifierSelected = modifierCategory.getSelectedModifiers();
                productModifierSelectedList.addAll(productModifierSelected);
            }
        }
        return productModifierSelectedList;
    }

    /**
     * Only tests for a null list, so an empty category list still counts as having children.
     */
    public boolean hasChildren() {
        return modifierCategories != null;
    }

    /**
     * Available when no availability data is attached or when either its always or its now flag is
     * set.
     */
    public boolean isAvailable() {
        return modifierAvailability == null || modifierAvailability.always || modifierAvailability.now;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Finds the category by equals within this modifier's list and forwards the choice to it. A
     * category not in the list is ignored.
     */
    public void updateNestedModifier(ProductModifier modifier, ProductModifierCategory category) {
        if (hasChildren()) {
            int index = modifierCategories.indexOf(category);
            if (index != -1)
                modifierCategories.get(index).updateSelectedModifier(modifier);
        }
    }

    /**
     * Pairs categories by position with those of the given modifier. That modifier's list must be
     * non-null, in the same order and at least as long, or the call throws.
     */
    public void updateNestedSelections(ProductModifier modifier) {
        if (!hasChildren()) return;

        int size = modifierCategories.size();
        for (int x = 0; x < size; x++) {
            modifierCategories.get(x).updateSelections(modifier.modifierCategories.get(x));
        }
    }

    /**
     * Same as getCalories, but also passes pre to the formatter as an extra argument.
     */
    public String getCalories(String pre) {
        return MenuFormatter.formatCalories(baseCalories, maxCalories, caloriesSeparator, pre);
    }

    /**
     * Same as Product.removeTrademarks.
     */
    public static String removeTrademarks(String name) {
        return Product.removeTrademarks(name);
    }
}
