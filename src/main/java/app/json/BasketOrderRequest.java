/*
 * Builds the JSON body for placing a basket order. The caller creates it with the user type,
 * assigns the remaining public fields, then calls toJson, which nests each PaymentRequest's own
 * JSON as a billing account.
 */
package app.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasketOrderRequest {
    public String token;
    public String customerType;
    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;
    public String reference;
    public boolean saveOnFile;
    public String orderRef;
    public List<PaymentRequest> payments;

    public BasketOrderRequest(String userType){
        this.customerType = userType;
    }

    public JSONObject toJson() throws JSONException {
        // org.json drops a key when put is given null, so any string field left unset is missing
        // from the output, while saveonfile is always written as true or false.
        JSONObject json = new JSONObject();
        json.put("authtoken", token);
        json.put("usertype", customerType);
        json.put("firstname", firstName);
        json.put("lastname", lastName);
        json.put("emailaddress", email);
        json.put("contactnumber", phoneNumber);
        json.put("reference", reference);
        json.put("saveonfile", saveOnFile);
        json.put("orderref", orderRef);
        if (payments != null) { //Optional Billing Accounts
            JSONArray jsonBillingAccounts = new JSONArray();
            // Indexes follow list order, so payments.get(0) becomes billingaccounts[0].
            for (int i = 0; i < payments.size(); i++) {
                jsonBillingAccounts.put(i, payments.get(i).toJson());
            }
            json.put("billingaccounts", jsonBillingAccounts);
        }
        return json;
    }
}
