/*
 * Parses one group of modifier options from JSON, with its selection and quantity limits, nested
 * options, metadata and availability, and converts it into the SDK's ProductModifierCategory.
 * Options are ProductModifierData objects, which may themselves hold further OptionGroup arrays,
 * so parsing and toModifierCategory recurse through the whole option tree. Construction must
 * finish before conversion, since toModifierCategory only reads the fields the constructor filled.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class OptionGroup {
    public long id;
    public String description;
    public boolean mandatory;
    public int minSelects;
    public int maxSelects;
    public int minAggregateQuantity;
    public int maxAggregateQuantity;
    public int minChoiceQuantity;
    public int maxChoiceQuantity;
    public boolean supportsChoiceQuantities;
    public int choiceQuantityIncrement;
    public ProductModifierData[] options;
    public List<MetaData> metadata;
    public ModifierAvailability availability;

    public OptionGroup(JSONObject json) throws JSONException {
        id = json.getLong("id");
        description = json.getString("description");

        // The mandatory flag is accepted either as a number or as a boolean: 1 or any other
        // nonzero Integer gives true and 0 gives false. A value of any other type, such as a
        // string, leaves mandatory false, and a missing key makes get throw.
        Object object = json.get("mandatory");
        if (object instanceof Integer) mandatory = ((int) object != 0);
        else if (object instanceof Boolean) mandatory = (boolean) object;

        json.getString("parentchoiceid");
        // The limit fields use readInt, so an absent or non-numeric value becomes 0 instead of
        // aborting the parse. supportschoicequantities, by contrast, must be present.
        minSelects = readInt(json, "minselects");
        maxSelects = readInt(json, "maxselects");

        minAggregateQuantity = readInt(json, "minaggregatequantity");
        maxAggregateQuantity = readInt(json, "maxaggregatequantity");
        minChoiceQuantity = readInt(json, "minchoicequantity");
        maxChoiceQuantity = readInt(json, "maxchoicequantity");
        supportsChoiceQuantities = json.getBoolean("supportschoicequantities");
        choiceQuantityIncrement = readInt(json, "choicequantityincrement");

        // A missing or null options key leaves options null; toModifierCategory then gives the
        // category an empty list.
        if (!json.isNull("options")) {
            JSONArray jsonOptions = json.getJSONArray("options");
            options = new ProductModifierData[jsonOptions.length()];

            for (int i = 0; i < jsonOptions.length(); i++) {
                JSONObject jsonOption = jsonOptions.getJSONObject(i);
                options[i] = new ProductModifierData(jsonOption);
            }
        }
        // metadata is always a list, empty when the key is absent or null.
        metadata = new ArrayList<>();
        if (!json.isNull("metadata")) {
            JSONArray jsonMetadata = json.getJSONArray("metadata");

            for (int i = 0; i < jsonMetadata.length(); i++) {
                JSONObject jsonObj = jsonMetadata.getJSONObject(i);
                metadata.add(new MetaData(jsonObj));
            }
        }
        if(!json.isNull("availability")) {
            JSONObject jsonAvailability = json.getJSONObject("availability");
            availability = new ModifierAvailability(jsonAvailability);
        }
    }

    /**
     * Returns value of key. If key does not exist or is not an int returns 0.
     */
    private int readInt(JSONObject json, String key) {
        int value = 0;
        try {
            value = json.getInt(key);
        } catch (Exception e) {
            //do nothing
        }
        return value;
    }

    public ProductModifierCategory toModifierCategory() {
        ProductModifierCategory category = new ProductModifierCategory();
        category.modifierCategoryId = id;
        category.name = description;
        category.isMandatory = mandatory;

        ProductModifierData[] modifiers = options;
        // This empty list is the result when there are no options; otherwise it is replaced.
        // toList always emits exactly one list, so the firstOrDefault default is never used, and
        // an empty options array still gives an empty list.
        category.modifiers = new ArrayList();
        if (modifiers != null) {
            category.modifiers = Observable.from(modifiers)
                    .map(new Func1<ProductModifierData, ProductModifier>() {
                        @Override
                        public ProductModifier call(ProductModifierData modifierData) {
                            return modifierData.toProductModifier();
                        }
                    })
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<ProductModifier>());
        }
        category.minSelects = minSelects;
        category.maxSelects = maxSelects;
        category.minAggregateQuantity = minAggregateQuantity;
        category.maxAggregateQuantity = maxAggregateQuantity;
        category.minChoiceQuantity = minChoiceQuantity;
        category.maxChoiceQuantity = maxChoiceQuantity;
        category.supportsChoiceQuantities = supportsChoiceQuantities;
        category.choiceQuantityIncrement = choiceQuantityIncrement;

        // Unlike modifiers, metaDataList is assigned only when there is at least one entry, so
        // with no metadata the category keeps whatever value its own class starts with.
        if (metadata != null && metadata.isEmpty() == false) {
            category.metaDataList = Observable.from(metadata)
                    .map(new Func1<MetaData, ProductMetaData>() {
                        @Override
                        public ProductMetaData call(MetaData metaData) {
                            return metaData.toProductMetaData();
                        }
                    })
                    .toList()
                    .toBlocking()
                    .first();
        }
        // No availability in the JSON leaves modifierAvailability unset on the category.
        if(availability != null) {
            category.modifierAvailability = availability.toModifierAvailability();
        }
        return category;
    }
}
