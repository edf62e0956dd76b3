/*
 * Builds the JSON body for an order paid with a billing method, carrying card details, billing
 * address, contact details and an account id in one flat object. The caller creates it empty,
 * assigns whichever public fields the payment needs and then calls toJson. Nothing is checked, so
 * unused fields simply follow the rules for null and numeric values.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOrderRequest {
    public String token;
    public String paymentMethod;
    public long accountId;
    public String customerType;
    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;
    public String reference;
    public String cardNumber;
    public int expiryYear;
    public int expiryMonth;
    public String cvv;
    public String zip;
    public String saveOnFile;
    public String orderRef;
    public String streetAddress;
    public String streetAddress2;
    public String city;
    public String state;

    public PaymentOrderRequest() {
        //do nothing
    }

    public JSONObject toJson() throws JSONException {
        // Null string fields are left out of the output. The numeric fields are always written, so
        // an unset accountId, expiryYear or expiryMonth is sent as 0.
        JSONObject json = new JSONObject();
        json.put("authtoken", token);
        json.put("billingmethod", paymentMethod);
        json.put("billingaccountid", accountId);
        json.put("usertype", customerType);
        json.put("firstname", firstName);
        json.put("lastname", lastName);
        json.put("emailaddress", email);
        json.put("contactnumber", phoneNumber);
        json.put("reference", reference);
        json.put("cardnumber", cardNumber);
        json.put("expiryyear", expiryYear);
        json.put("expirymonth", expiryMonth);
        json.put("cvv", cvv);
        json.put("zip", zip);
        // saveOnFile is a String here, so unlike the boolean in BasketOrderRequest it is written
        // as text, and only when set.
        json.put("saveonfile", saveOnFile);
        json.put("orderref", orderRef);
        json.put("streetaddress", streetAddress);
        json.put("streetAddress2", streetAddress2);
        json.put("city", city);
        json.put("state", state);
        return json;
    }
}
