/*
 * Fetches a store's menu and a product's modifier option groups through the shared ApiClient and
 * wraps the JSON responses in model objects. Option groups are read from the response's
 * "optiongroups" array by a private parser, one OptionGroup per element in array order.
 */
package app.olo.api;

import app.json.MenuImage;
import app.json.OptionGroup;
import app.olo.endpoint.ApiEndpoint;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuApi {

    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * Returns the available menu for the store identified by @param restaurantId.
     * <p/>
     */
    
    public static MenuImage getRestaurantMenu(long restaurantId) {

        return new MenuImage(apiClient.get(ApiEndpoint.restaurants_menu, restaurantId));
    }

    /**
     * Retrieves available product modifiers for @param productId.
     * <p/>
     */

    public static OptionGroup[] getProductModifiers(long productId) {

        return parseModifierGroups(apiClient.get(ApiEndpoint.product_modifiers, productId));
    }

    /**
     * SneakyThrows lets a JSON read failure, such as a response without an "optiongroups" array,
     * propagate without a throws clause instead of yielding an empty array.
     */
    @SneakyThrows
    private static OptionGroup[] parseModifierGroups(JSONObject response) {

        OptionGroup[] modifierGroupArray;
        JSONObject modifierGroup;
        JSONArray jsonArray = response.getJSONArray("optiongroups");

        modifierGroupArray = new OptionGroup[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); ++i) {

            modifierGroup = jsonArray.getJSONObject(i);

            OptionGroup modifiers = new OptionGroup(modifierGroup);
            modifierGroupArray[i] = modifiers;
        }

        return modifierGroupArray;
    }
}
