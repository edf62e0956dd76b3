/*
 * Package-private holder for one fee entry, where description and amount are required and note
 * stays null when absent. toOrderFee picks the SDK OrderFee constructor with or without a note to
 * match. Parse errors are rethrown unchecked.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.OrderFee;

import lombok.Lombok;

import org.json.JSONObject;

class OrderFee2 {
    private String description;
    private String note;
    public double amount;

    public OrderFee2(JSONObject json) {
        try {
            this.description = json.getString("description");
            this.amount = json.getDouble("amount");

            // Optional field
            if (json.has("note")) {
                this.note = json.getString("note");
            }
        } catch (Throwable e) {
            Lombok.sneakyThrow(e);
        }
    }

    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public OrderFee toOrderFee() {
        return note == null ? new OrderFee(description, amount) : new OrderFee(description, note, amount);
    }

}
