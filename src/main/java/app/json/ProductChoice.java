/*
 * Parses one selected option of a basket item, with optional nested custom-field data, and
 * converts it to the SDK BasketChoice. Each element of "customfields" is parsed by
 * CustomChoiceData and later converted through its toCustomChoiceField. This mirrors how
 * BasketItem handles its choices. Parse errors are rethrown unchecked through Lombok.sneakyThrow.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice;
import com.seltatix.DrabeLioCoreSDK.Models.CustomChoiceField;

import java.util.ArrayList;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

public class ProductChoice {
    public long id;
    public long optionId;
    public String name;
    public int metric;
    public int indent;
    public int quantity;
    public double cost;
    public CustomChoiceData[] customFields;

    /**
     * The keys id, optionid, name, metric, indent, quantity and cost are required, and the numeric
     * ones must hold numbers or the get* call throws.
     */
    public ProductChoice(JSONObject json) {
        try {
            this.id = json.getLong("id");
            this.optionId = json.getLong("optionid");
            this.name = json.getString("name");
            this.metric = json.getInt("metric");
            this.indent = json.getInt("indent");
            this.quantity = json.getInt("quantity");
            this.cost = json.getDouble("cost");

            // customFields stays null when the key is absent or JSON null, and toBasketChoice
            // treats that as having no fields.
            if (!json.isNull("customfields")) {
                JSONArray fieldArray = json.getJSONArray("customfields");
                this.customFields = new CustomChoiceData[fieldArray.length()];
                for (int i = 0; i < fieldArray.length(); i++)
                {
                    this.customFields[i] = new CustomChoiceData(fieldArray.getJSONObject(i));
                }
            }
        } catch (Throwable e) {Lombok.sneakyThrow(e);}
    }

    /**
     * choice.customFields is always a new list, empty when there is nothing to convert. Without a
     * scheduler the subscription runs synchronously, so all converted fields are added in array
     * order before choice is returned.
     */
    public BasketChoice toBasketChoice() {
        final BasketChoice choice = new BasketChoice();
        choice.basketChoiceId = this.id;
        choice.optionId = this.optionId;
        choice.name = this.name;
        choice.metric = this.metric;
        choice.indent = this.indent;
        choice.quantity = this.quantity;
        choice.cost = this.cost;
        CustomChoiceData[] choiceFieldArray = this.customFields;
        choice.customFields = new ArrayList<CustomChoiceField>();
        if (choiceFieldArray != null) {
            rx.Observable.from(choiceFieldArray).map(new rx.functions.Func1<CustomChoiceData, CustomChoiceField>() {
                @Override
                public CustomChoiceField call(CustomChoiceData field) {
                    return field.toCustomChoiceField();
                }
            }).subscribe(new Action1<CustomChoiceField>() {
                @Override
                public void call(CustomChoiceField field) {
                    choice.customFields.add(field);
                }
            });
        }
        return choice;
    }
}
