package app.platform.olo.json;

/**
 * Names the past order a new basket is built from.
 */
public class ReorderRequest {
    public String orderId;

    public ReorderRequest() {
    }
}
