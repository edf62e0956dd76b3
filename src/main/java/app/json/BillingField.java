/*
 * Holds one name/value pair and turns it into a JSON object with "name" and "value" keys, which
 * PaymentRequest places in its billingfields array.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingField {

    public String name;
    public String value;

    public BillingField(String name, String value){
        this.name = name;
        this.value = value;
    }

    public JSONObject toJson()throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("value", value);
        return  json;
    }

}
