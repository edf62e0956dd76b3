package app.olo.api;

import app.json.FavoriteOrderData;
import app.olo.endpoint.ApiEndpoint;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesApi {

    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * Retrieves a list of the user account's favorite meals.
     * <p/>
     *
     * @param userAuthToken authentication token to user account.
     * @return array of {@link FavoriteOrderData} objects.
     */

    public static FavoriteOrderData[] getFavorites(String userAuthToken) {

        // The list is read from the "faves" key; when that key is missing, an empty array is
        // returned.
        return parseFavorites(apiClient.get(ApiEndpoint.user_favs, userAuthToken));
    }

    /**
     * Saves the basket @param orderId as user's favorite meal.
     * <p/>
     *
     * @param orderId       number of the order (basket) to save as favorite.
     * @param favTitle         name assigned to the completed order.
     * @param userAuthToken authentication token to user account.
     * @return array of {@link FavoriteOrderData} objects.
     * @throws JSONException if the request body cannot be built.
     */

    public static FavoriteOrderData[] createFavorite(String orderId, String favTitle,
                                                     String userAuthToken) throws JSONException {

        // The basket id is sent under "basketid" and the title under "description"; renaming
        // either key changes the request.
        JSONObject postJson = new JSONObject();

        postJson.put("basketid", orderId);
        postJson.put("description", favTitle);

        // The create response is parsed like getFavorites, so callers get whatever favorites it
        // carries.
        return parseFavorites(
                apiClient.post(ApiEndpoint.user_create_fav, postJson.toString(), userAuthToken));
    }

    /**
     * Deletes @param favoriteOrderId from user's list of favorites.
     * <p/>
     *
     * @param favoriteOrderId number of the favorite order to delete.
     */

    public static void deleteFavorite(long favoriteOrderId, String userAuthToken) {

        // No body is sent, the token and id are passed in this order as endpoint arguments, and
        // the response is discarded.
        apiClient.delete(ApiEndpoint.user_delete_fav, null, userAuthToken, favoriteOrderId);
    }

    @SneakyThrows
    private static FavoriteOrderData[] parseFavorites(JSONObject response) {

        FavoriteOrderData[] favoritesArray;
        JSONObject favoritesObj;
        JSONArray jsonArray = response.optJSONArray("faves");

        if (jsonArray == null) {
            return new FavoriteOrderData[0];
        }

        favoritesArray = new FavoriteOrderData[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); ++i) {

            favoritesObj = jsonArray.getJSONObject(i);

            FavoriteOrderData favorite = new FavoriteOrderData(favoritesObj);
            favoritesArray[i] = favorite;
        }

        return favoritesArray;
    }
}
