/*
 * Wraps a single key/value string pair read from JSON and converts it to the SDK ProductMetaData.
 * Both keys are required, and a parse error is rethrown unchecked through Lombok.sneakyThrow.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;

import lombok.Lombok;

import org.json.JSONObject;

public class MetaData {
    public String key;
    public String value;

    public MetaData(JSONObject json)  {
        try {
            this.key = json.getString("key");
            this.value = json.getString("value");
        } catch (Throwable e){
            Lombok.sneakyThrow(e);
        }
    }

    @Override
    public String toString() {
        return "OloMetaData (" + key + ", " + value +  " )";
    }

    public ProductMetaData toProductMetaData() {
        return new ProductMetaData(key, value);
    }
}
