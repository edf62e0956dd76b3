/*
 * Parses a billing scheme JSON object, including its nested accounts as PaymentCard instances, and
 * converts it into the SDK's BillingScheme model. The constructor reads everything up front and
 * throws JSONException when a required key is missing. toBillingScheme then copies the parsed
 * fields and converts each card through PaymentCard.toBillingAccount.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.BillingAccount;
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingScheme2 {

    public long          billingSchemeId;
    public String        name;
    public String        type;
    public PaymentCard[] accounts;
    public boolean supportsFullAddressCollection;
    public BillingScheme2(JSONObject jsonObject) throws JSONException {
        billingSchemeId = jsonObject.getLong("id");
        name = jsonObject.getString("name");
        type = jsonObject.getString("type");

        // Uses has rather than isNull, so when the key is absent the flag stays false instead of
        // the read failing.
        if(jsonObject.has("supportsfulladdresscollection"))
        {
            supportsFullAddressCollection = jsonObject.getBoolean("supportsfulladdresscollection");
        }

        // A missing or null accounts key leaves accounts null rather than an empty array.
        if (!jsonObject.isNull("accounts")) {
            JSONArray accountsObject = jsonObject.getJSONArray("accounts");
            accounts = new PaymentCard[accountsObject.length()];

            for (int i = 0; i < accountsObject.length(); i++) {
                accounts[i] = new PaymentCard(accountsObject.getJSONObject(i));
            }
        }
    }

    public BillingScheme toBillingScheme() {

        BillingScheme scheme = new BillingScheme();
        scheme.billingSchemeId = this.billingSchemeId;
        scheme.name = this.name;
        scheme.type = this.type;
        // The parsed full-address-collection flag is written to the model's address-verification
        // field.
        scheme.supportsfulladdressverification = this.supportsFullAddressCollection;

        // For null or empty accounts the model's accounts field is never assigned.
        if(this.accounts != null && this.accounts.length > 0) {
            scheme.accounts = new BillingAccount[this.accounts.length];
            for (int i = 0; i < this.accounts.length; i++) {
                scheme.accounts[i] = this.accounts[i].toBillingAccount();
            }
        }

        return scheme;
    }
}
