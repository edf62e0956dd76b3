/*
 * Parses one selectable modifier from menu JSON and converts it into the SDK's ProductModifier,
 * covering its price, calorie text, nested option groups, custom field definitions, metadata,
 * availability and image labels. Nested groups are OptionGroup objects whose options are again
 * ProductModifierData, so both the constructor and toProductModifier recurse down the modifier
 * tree, converting each level through toModifierCategory. The calorie, nested and label keys fall
 * back to null, false or empty collections when missing.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class ProductModifierData {
    public long modifierId;
    public String name;
    public boolean isDefault;
    public double cost;
    public String baseCalories;
    public String maxCalories;
    public boolean adjustsParentCalories;
    public boolean adjustsParentPrice;
    public String caloriesSeparator;
    public OptionGroup[] modifiers;
    public FieldDefinition[] fields;
    public List<MetaData> metadata;
    public ModifierAvailability availability;
    public Map<String, Map<String, String>> menuItemLabels;

    public ProductModifierData(JSONObject json) throws JSONException {
        modifierId = json.getLong("id");
        name = json.getString("name");
        isDefault = json.getBoolean("isdefault");
        cost = json.getDouble("cost");
        json.getBoolean("children");
        // Calorie values are kept as strings and stay null when the key is missing or JSON null.
        if (!json.isNull("basecalories")) {
            baseCalories = json.getString("basecalories");
        }
        if (!json.isNull("maxcalories")) {
            maxCalories = json.getString("maxcalories");
        }
        // The adjusts flags default to false when absent or null.
        if (!json.isNull("adjustsparentcalories")) {
            adjustsParentCalories = json.getBoolean("adjustsparentcalories");
        }
        if (!json.isNull("adjustsparentprice")) {
            adjustsParentPrice = json.getBoolean("adjustsparentprice");
        }
        if (!json.isNull("caloriesseparator")) {
            caloriesSeparator = json.getString("caloriesseparator");
        }
        // Each nested group goes through the OptionGroup constructor, which may in turn parse
        // further ProductModifierData objects. Any JSONException from a deeper level aborts this
        // whole modifier.
        if (!json.isNull("modifiers")) {
            JSONArray jsonModifiers = json.getJSONArray("modifiers");
            modifiers = new OptionGroup[jsonModifiers.length()];

            for (int i = 0; i < jsonModifiers.length(); i++) {
                JSONObject jsonModifier = jsonModifiers.getJSONObject(i);
                OptionGroup modifier = new OptionGroup(jsonModifier);
                modifiers[i] = modifier;
            }
        }
        if (!json.isNull("fields")) {
            JSONArray jsonFields = json.getJSONArray("fields");
            fields = new FieldDefinition[jsonFields.length()];

            for (int i = 0; i < jsonFields.length(); i++) {
                JSONObject jsonField = jsonFields.getJSONObject(i);
                FieldDefinition field = new FieldDefinition(jsonField);
                fields[i] = field;
            }
        }
        // metadata is always a list, so toProductModifier can stream it without a null check.
        metadata = new ArrayList<>();
        if (!json.isNull("metadata")) {
            JSONArray jsonMetadata = json.getJSONArray("metadata");
            for (int i = 0; i < jsonMetadata.length(); i++) {
                JSONObject jsonMetaData = jsonMetadata.getJSONObject(i);
                MetaData m = new MetaData(jsonMetaData);
                metadata.add(m);
            }
        }
        if (!json.isNull("availability")) {
            JSONObject jsonAvailability = json.getJSONObject("availability");
            availability = new ModifierAvailability(jsonAvailability);
        }
        // menuItemLabels maps each label code to its images keyed by group name. For example, an
        // entry with code A and one image with groupname g1 and url u1 gives A -> {g1 -> u1}. An
        // entry whose images key is missing or null is skipped entirely, a repeated group name
        // keeps the last url, and a repeated code replaces the earlier entry's images.
        menuItemLabels = new HashMap<>();
        if (!json.isNull("menuitemlabels")) {
            JSONArray jsonMenuItems = json.getJSONArray("menuitemlabels");
            for (int i = 0; i < jsonMenuItems.length(); i++) {
                JSONObject jsonData = jsonMenuItems.getJSONObject(i);
                Map<String, String> images = new HashMap<>();
                if (!jsonData.isNull("images")) {
                    JSONArray jsonImages = jsonData.getJSONArray("images");
                    for (int j = 0; j < jsonImages.length(); j++) {
                        JSONObject jsonImage = jsonImages.getJSONObject(j);
                        images.put(jsonImage.getString("groupname"), jsonImage.getString("url"));
                    }
                    menuItemLabels.put(jsonData.getString("code"), images);
                }
            }
        }
    }

    public ProductModifier toProductModifier() {
        ProductModifier modifier = new ProductModifier();
        modifier.modifierId = modifierId;
        modifier.name = name;
        modifier.cost = cost;
        modifier.isDefault = isDefault;
        modifier.baseCalories = baseCalories;
        modifier.maxCalories = maxCalories;
        modifier.caloriesSeparator = caloriesSeparator;
        modifier.adjustsParentCalories = adjustsParentCalories;
        modifier.adjustsParentPrice = adjustsParentPrice;
        // Nested groups are converted only when present, and since toList emits one list, the
        // firstOrDefault default is never needed.
        if (modifiers != null) {
            modifier.modifierCategories = Observable.from(modifiers)
                    .map(new Func1<OptionGroup, ProductModifierCategory>() {
                        @Override
                        public ProductModifierCategory call(OptionGroup optionGroup) {
                            return optionGroup.toModifierCategory();
                        }
                    })
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<ProductModifierCategory>());
        }

        // Unlike OptionGroup, metaDataList is always assigned here, as an empty list when there is
        // no metadata.
        modifier.metaDataList = Observable.from(metadata)
                .map(new Func1<MetaData, ProductMetaData>() {
                    @Override
                    public ProductMetaData call(MetaData metaData) {
                        return metaData.toProductMetaData();
                    }
                })
                .toList()
                .toBlocking()
                .first();

        // The label map on the SDK object is reset to a new empty map before copyMenuLabels
        // receives menuItemLabels.
        modifier.menuLabelsHash = new HashMap<>();
        modifier.copyMenuLabels(menuItemLabels);
        // Availability stays unset on the modifier when the JSON had none.
        if (availability != null) {
            modifier.modifierAvailability = availability.toModifierAvailability();
        }
        return modifier;
    }
}
