/*
 * Parses an image path plus an optional array of category objects, each handed to CategoryData's
 * constructor. categories stays null when the key is absent or JSON null, and any parse error is
 * rethrown unchecked.
 */
package app.json;

import lombok.Lombok;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuImage {
    public String imagePath;
    public CategoryData[] categories;

    public MenuImage(JSONObject json) {
        try {
            this.imagePath = json.getString("imagepath");
            if (!json.isNull("categories")) {
                JSONArray catArray = json.getJSONArray("categories");
                this.categories = new CategoryData[catArray.length()];
                for (int i = 0; i < catArray.length(); i++) {
                    categories[i] = new CategoryData(catArray.getJSONObject(i));
                }
            }
        } catch (Throwable e) {Lombok.sneakyThrow(e);}
    }
}
