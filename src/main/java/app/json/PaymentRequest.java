/*
 * Collects the fields of a payment submission, with only the amount set at construction, and
 * serializes them into one flat JSON object. Every field is written on each call, except
 * billingfields, which appears only when the list has entries.
 */
package app.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest {

    public String    billingMethod;
    public double    amount;
    public double    tipPortion;
    public String    cardNumber;
    public int       expiryYear;
    public int       expiryMonth;
    public String    cvv;
    public String    zip;
    public boolean   saveOnFile;
    public long      billingAccountId;
    public String    levelUpToken;
    public long      billingSchemeId;
    public String    streetAddress;
    public String    streetAddress2;
    public String    city;
    public List<BillingField> billingFields;
    public boolean loyaltyAccrualExempt;

    public PaymentRequest(double amount) {
        this.amount = amount;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put removes a key when the value is null, so unset string fields such as cvv
        // are left out of the JSON rather than sent as null.
        json.put("billingmethod", billingMethod);
        // A NaN or infinite amount or tip makes put throw JSONException.
        json.put("amount", amount);
        json.put("tipportion", tipPortion);
        json.put("cardnumber", cardNumber);
        json.put("expiryyear", expiryYear);
        json.put("expirymonth", expiryMonth);
        json.put("cvv", cvv);
        json.put("zip", zip);
        json.put("saveonfile", saveOnFile);
        json.put("billingaccountid", billingAccountId);
        json.put("leveluptoken", levelUpToken);
        json.put("billingschemeid", billingSchemeId);
        json.put("streetaddress", streetAddress);
        json.put("streetAddress2", streetAddress2);
        json.put("city", city);
        // A null or empty list omits the key. Entries keep list order because each is put at its
        // own index.
        if(billingFields != null && billingFields.size()>0){
           JSONArray billingFieldsArray = new JSONArray();
            for(int i=0; i<billingFields.size();i++) {
               billingFieldsArray.put(i, billingFields.get(i).toJson());
            }
            json.put("billingfields", billingFieldsArray);

        }
        json.put("isloyaltyaccrualexempt", loyaltyAccrualExempt);
        return json;
    }
}
