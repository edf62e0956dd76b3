/*
 * Holds one delivery address as plain public fields and serves it through the DeliveryLocation
 * interface. It is filled either by copying another DeliveryLocation's getters or by reading a
 * JSONObject. toJson writes the same lower-case keys that the JSON constructor reads. Checked JSON
 * errors are rethrown unchecked by the private sneakyThrow.
 */
package app.json;

import com.seltatix.drabelio.core.api.DeliveryLocation;

import org.json.JSONObject;

public class DeliveryAddress implements DeliveryLocation {
    public long id;
    public String building;
    public String streetAddress;
    public String city;
    public String zipCode;
    public String phoneNumber;
    public String specialInstructions;

    /**
     * Copies each getter's value once, so later changes to the source location are not seen here.
     */
    public DeliveryAddress(DeliveryLocation location) {
        this.id = location.getId();
        this.building = location.getBuilding();
        this.streetAddress = location.getStreetAddress();
        this.city = location.getCity();
        this.zipCode = location.getZipCode();
        this.phoneNumber = location.getPhoneNumber();
        this.specialInstructions = location.getSpecialInstructions();
    }

    /**
     * Every key is required: a missing key or a wrong type throws JSONException out of this
     * constructor, unchecked.
     */
    public DeliveryAddress(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getLong("id");
            this.building = jsonObject.getString("building");
            this.streetAddress = jsonObject.getString("streetaddress");
            this.city = jsonObject.getString("city");
            this.zipCode = jsonObject.getString("zipcode");
            this.phoneNumber = jsonObject.getString("phonenumber");
            this.specialInstructions = jsonObject.getString("specialinstructions");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String getBuilding() {
        return this.building;
    }

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public String getSpecialInstructions() {
        return this.specialInstructions;
    }

    @Override
    public String getStreetAddress() {
        return this.streetAddress;
    }

    @Override
    public String getZipCode() {
        return this.zipCode;
    }

    /**
     * Returns this same object typed as the interface, without making a copy.
     */
    public DeliveryLocation asAddress() {
        return this;
    }

    /**
     * JSONObject.put declares JSONException, so the catch turns it into an unchecked throw and
     * this method declares nothing.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.id);
            jsonObject.put("building", this.building);
            jsonObject.put("streetaddress", this.streetAddress);
            jsonObject.put("city", this.city);
            jsonObject.put("zipcode", this.zipCode);
            jsonObject.put("phonenumber", this.phoneNumber);
            jsonObject.put("specialinstructions", this.specialInstructions);

            return jsonObject;

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
