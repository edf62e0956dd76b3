package com.seltatix.DrabeLioCoreSDK.Models;

import com.seltatix.drabelio.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of modifiers of a product (e.g. "Choose a size") together with what the user selected
 * in it. maxSelects 1 makes a single choice: selecting a modifier replaces the selection. Equality
 * uses modifierCategoryId alone.
 */
public class ProductModifierCategory {
    public long modifierCategoryId;
    public String name;
    public boolean isMandatory;
    public List<ProductModifier> modifiers;
    public int minSelects;
    public int maxSelects;
    public int minAggregateQuantity;
    public int maxAggregateQuantity;
    public int minChoiceQuantity;
    public int maxChoiceQuantity;
    public int choiceQuantityIncrement;
    public boolean supportsChoiceQuantities;
    public List<ProductMetaData> metaDataList;
    public ProductModifierAvailability modifierAvailability;
    private List<ProductModifierSelected> selectedModifiers = new ArrayList<>();

    /**
     * Modifiers, metadata and selections are copied, so selecting on the copy leaves this category
     * unchanged. Each selection of the copy points at the copied modifier.
     */
    public ProductModifierCategory copy() {
        ProductModifierCategory category = new ProductModifierCategory();
        category.modifierCategoryId = modifierCategoryId;
        category.name = name;
        category.isMandatory = isMandatory;
        category.modifiers = CollectionUtils.copyListWith(modifiers, ProductModifier::copy);
        category.minSelects = minSelects;
        category.maxSelects = maxSelects;
        category.minAggregateQuantity = minAggregateQuantity;
        category.maxAggregateQuantity = maxAggregateQuantity;
        category.minChoiceQuantity = minChoiceQuantity;
        category.maxChoiceQuantity = maxChoiceQuantity;
        category.choiceQuantityIncrement = choiceQuantityIncrement;
        category.supportsChoiceQuantities = supportsChoiceQuantities;
        category.metaDataList = CollectionUtils.copyListWith(metaDataList, ProductMetaData::copy);
        category.modifierAvailability = modifierAvailability == null ? null : modifierAvailability.copy();
        category.updateSelections(this);
        return category;
    }

    public List<ProductModifierSelected> getSelectedModifiers() {
        return selectedModifiers;
    }

    /**
     * The selections of this category, followed, when nested is true, by those of the categories
     * under each selected modifier, depth first.
     */
    public List<ProductModifierSelected> getAllSelectedModifiers(boolean nested) {
        List<ProductModifierSelected> all = new ArrayList<>();
        for (ProductModifierSelected selected : selectedModifiers) {
            all.add(selected);
            if (nested && selected.productModifier.hasChildren()) {
                for (ProductModifierCategory category : selected.productModifier.modifierCategories) {
                    all.addAll(category.getAllSelectedModifiers(true));
                }
            }
        }
        return all;
    }

    /**
     * The sum of the selected quantities.
     */
    public int getSelectedModifierAggregate() {
        int aggregate = 0;
        for (ProductModifierSelected selected : selectedModifiers) {
            aggregate += selected.quantity;
        }
        return aggregate;
    }

    /**
     * Cost of the selections for one product: each modifier's cost times its quantity, plus the
     * cost of what is selected under it.
     */
    public double getSelectedCost() {
        double cost = 0;
        for (ProductModifierSelected selected : selectedModifiers) {
            cost += selected.productModifier.cost * selected.quantity;
            if (selected.productModifier.hasChildren()) {
                for (ProductModifierCategory category : selected.productModifier.modifierCategories) {
                    cost += category.getSelectedCost();
                }
            }
        }
        return cost;
    }

    public boolean isSelected(ProductModifier modifier) {
        return getSelectedModifierWithId(modifier.modifierId) != null;
    }

    public ProductModifierSelected getSelectedModifierWithId(long modifierId) {
        for (ProductModifierSelected selected : selectedModifiers) {
            if (selected.productModifier.modifierId == modifierId) {
                return selected;
            }
        }
        return null;
    }

    /**
     * A tap on the modifier. A selected modifier is unselected, unless it is the one choice of a
     * mandatory single-choice category. An unselected one is selected with quantity 1, replacing
     * the selection when maxSelects is 1; it is ignored when maxSelects others are selected.
     */
    public void updateSelectedModifier(ProductModifier modifier) {
        if (isSelected(modifier)) {
            if (!(isMandatory && maxSelects == 1)) {
                removeSelectedModifier(modifier, true);
            }
        } else if (maxSelects == 1) {
            selectedModifiers.clear();
            selectedModifiers.add(new ProductModifierSelected(modifier, 1));
        } else if (maxSelects <= 0 || selectedModifiers.size() < maxSelects) {
            selectedModifiers.add(new ProductModifierSelected(modifier, 1));
        }
    }

    /**
     * Unselects the modifier. With clearNested, the selections under it are cleared too.
     */
    public void removeSelectedModifier(ProductModifier modifier, boolean clearNested) {
        ProductModifierSelected selected = getSelectedModifierWithId(modifier.modifierId);
        if (selected == null) {
            return;
        }
        selectedModifiers.remove(selected);
        if (clearNested && selected.productModifier.hasChildren()) {
            for (ProductModifierCategory category : selected.productModifier.modifierCategories) {
                category.selectedModifiers.clear();
            }
        }
    }

    /**
     * Adds delta to the modifier's quantity, selecting it when it was not selected. A quantity of
     * 0 or less unselects it.
     */
    public void updateModifierQuantity(ProductModifier modifier, int delta) {
        ProductModifierSelected selected = getSelectedModifierWithId(modifier.modifierId);
        int quantity = (selected != null ? selected.quantity : 0) + delta;
        if (quantity <= 0) {
            removeSelectedModifier(modifier, true);
        } else if (selected != null) {
            selected.quantity = quantity;
        } else {
            selectedModifiers.add(new ProductModifierSelected(modifier, quantity));
        }
    }

    /**
     * Takes over the selections of another copy of this category, matching modifiers by equals,
     * nested selections included.
     */
    public void updateSelections(ProductModifierCategory other) {
        selectedModifiers = new ArrayList<>();
        for (ProductModifierSelected selected : other.selectedModifiers) {
            int index = modifiers == null ? -1 : modifiers.indexOf(selected.productModifier);
            ProductModifier modifier = index == -1 ? selected.productModifier : modifiers.get(index);
            if (modifier != selected.productModifier) {
                modifier.updateNestedSelections(selected.productModifier);
            }
            selectedModifiers.add(new ProductModifierSelected(modifier, selected.quantity));
        }
    }

    /**
     * Selects the default modifiers of this category that are not selected yet, then does the
     * same in the categories under every selected modifier.
     */
    public void selectDefaultModifiersTopDown() {
        if (modifiers != null) {
            for (ProductModifier modifier : modifiers) {
                if (modifier.isDefault && !isSelected(modifier)) {
                    updateSelectedModifier(modifier);
                }
            }
        }
        for (ProductModifierSelected selected : selectedModifiers) {
            if (selected.productModifier.hasChildren()) {
                for (ProductModifierCategory category : selected.productModifier.modifierCategories) {
                    category.selectDefaultModifiersTopDown();
                }
            }
        }
    }

    /**
     * Replaces the selections with the modifiers a basket line chose (matched by optionId), with
     * their quantities, nested categories included.
     */
    public void selectBasketModifiers(List<BasketChoice> choices) {
        selectedModifiers = new ArrayList<>();
        if (modifiers == null || choices == null) {
            return;
        }
        for (ProductModifier modifier : modifiers) {
            for (BasketChoice choice : choices) {
                if (choice.optionId == modifier.modifierId) {
                    selectedModifiers.add(new ProductModifierSelected(modifier, choice.quantity));
                    if (modifier.hasChildren()) {
                        for (ProductModifierCategory category : modifier.modifierCategories) {
                            category.selectBasketModifiers(choices);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductModifierCategory) {
            return modifierCategoryId == ((ProductModifierCategory) obj).modifierCategoryId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (modifierCategoryId ^ (modifierCategoryId >>> 32));
    }
}
