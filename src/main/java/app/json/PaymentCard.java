/*
 * Parses a stored payment account from JSON and exposes it both as a Record and as the SDK models
 * BillingAccount, CreditCard and StoreValueCard. The constructor requires the six account keys and
 * parses an optional balance object through StoreValueBalance. Later conversions copy from these
 * fields without reparsing. The Record methods derive their values from the same fields: the id
 * from accountId, the timestamp from expiration, the payload from cardType and the label from
 * cardSuffix.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.BillingAccount;
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard;
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard;
import com.seltatix.drabelio.core.api.DeliveryModes.CardBrand;
import com.seltatix.drabelio.core.api.Payload;
import com.seltatix.drabelio.core.api.Record;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCard implements Record {

    private long accountId;
    private String accountType;
    private String cardType;
    private String cardSuffix;
    private String description;
    private String expiration;
    private StoreValueBalance balance;



    /**
     * All six id and string keys are required. Only balance may be missing or null, in which case
     * balance stays null and the conversions skip it.
     */
    public  PaymentCard(JSONObject jObject) throws JSONException {
        this.accountId = jObject.getLong("accountid");
        this.accountType = jObject.getString("accounttype");
        this.cardType = jObject.getString("cardtype");
        this.cardSuffix= jObject.getString("cardsuffix");
        this.description= jObject.getString("description");
        this.expiration= jObject.getString("expiration");

        if (!jObject.isNull("balance")) {
            this.balance = new StoreValueBalance(jObject.getJSONObject("balance"));
        }
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public StoreValueBalance getBalance() {
        return balance;
    }

    /**
     * Replacing the balance affects later toBillingAccount and toStoreValueCard calls, and passing
     * null makes them skip the balance.
     */
    public void setBalance(StoreValueBalance balance) {
        this.balance = balance;
    }

    public BillingAccount toBillingAccount() {
        BillingAccount account = new BillingAccount();
        account.accountId = accountId;
        account.accountType = accountType;
        account.cardType = cardType;
        account.cardSuffix = cardSuffix;
        account.description = description;
        account.expiration = expiration;
        // Only the numeric balance is copied, so the balance's message and success flag are
        // dropped.
        if(balance!=null)
            account.balance = balance.balance;
        return account;
    }
    /**
     * The credit card copy carries no account type and no balance.
     */
    public CreditCard toCreditCard(){
        CreditCard card = new CreditCard();

        card.setAccountId(accountId);
        card.setCardSuffix(cardSuffix);
        card.setCardType(cardType);
        card.setDescription(description);
        card.setExpiration(expiration);

        return card;
    }
    @Override
    public String getId() {
        // Gives the account id as a decimal string, so accountId 42 gives "42".
        return Long.toString(accountId);
    }

    public StoreValueCard toStoreValueCard(){
        StoreValueCard storedPaymentOption= new StoreValueCard();

        storedPaymentOption.setAccountId(accountId);
        // The card name comes from the description field.
        storedPaymentOption.setCardName(description);
        storedPaymentOption.setSuffix(cardSuffix);
        if(balance!=null)
            storedPaymentOption.setBalance(balance.balance);

        return storedPaymentOption;
    }

    @Override
    public LocalDate getTimestamp() {
        // Only a non-null expiration goes through the "yyyy-MM" pattern. Null takes the LocalDate.now()
        // branch.
        if (expiration != null) {
            // A value shaped yyyy-MM gives the first day of that month, since the pattern has no
            // day field. A value in any other shape throws IllegalArgumentException.
            LocalDate localDate = LocalDate.parse(expiration, DateTimeFormat.forPattern("yyyy-MM"));
            return localDate;
        }
        else {
            return LocalDate.now();
        }
    }

    @Override
    public Payload getPayload() {
        // Matching ignores case, so "VISA" and "Visa" both give CardBrand.VISA. Any brand not
        // listed, such as an empty string, gives UNKNOWN.
        if (cardType.equalsIgnoreCase("visa"))
        {
            return CardBrand.VISA;
        }
        else if (cardType.equalsIgnoreCase("mastercard"))
        {
            return CardBrand.MASTER;
        }
        else if (cardType.equalsIgnoreCase("amex"))
        {
            return CardBrand.AMEX;
        }
        else  if (cardType.equalsIgnoreCase("discover"))
        {
            return CardBrand.DISCOVER;
        }
        else
        {
            return CardBrand.UNKNOWN;
        }
    }

    @Override
    public String getLabel() {
        return cardSuffix;
    }

    /**
     * Returns this same object viewed as a Record, not a copy.
     */
    public Record asPaymentMethod() {
        return this;
    }
}
