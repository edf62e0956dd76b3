/*
 * Reads a product's code, disclaimer, name and image URLs from JSON, keeping the images as a map
 * from group name to URL.
 */
package app.json;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
    public String code;
    public String disclaimer;
    public String name;
    public Map<String, String> images;

    public ProductInfo(JSONObject jsonObject) throws JSONException {
        this.code = jsonObject.getString("code");
        this.disclaimer = jsonObject.getString("disclaimer");
        this.name = jsonObject.getString("name");
        // Created before the check, so images is empty and never null when the key is absent or
        // null.
        this.images = new HashMap<>();
        if (!jsonObject.isNull("images")) {
            JSONArray imagesData = jsonObject.getJSONArray("images");
            for (int i = 0; i < imagesData.length(); i++) {
                JSONObject itemData = imagesData.getJSONObject(i);
                String groupName = itemData.getString("groupname");
                String url  = itemData.getString("url");
                // A repeated group name replaces the earlier entry: groups a, b, a leave two
                // entries, with the last URL kept for a.
                this.images.put(groupName, url);
            }
        }
    }


}
