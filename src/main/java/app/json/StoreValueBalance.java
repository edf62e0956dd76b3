/*
 * Parses a stored-value balance JSON object that must hold balance, message and success. A missing
 * key aborts the constructor with its original exception, rethrown by sneakyThrow.
 */
package app.json;

import org.json.JSONObject;

public class StoreValueBalance {

    public double balance;
    public String message;
    public boolean success;

    public StoreValueBalance(JSONObject jsonObject) {
        try {
            balance = jsonObject.getDouble("balance");
            message = jsonObject.getString("message");
            success = jsonObject.getBoolean("success");
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
