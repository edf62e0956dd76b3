/*
 * Looks up stores, their calendars and their disclaimers through the shared ApiClient, turning
 * each JSON response into StoreData, StoreScheduleData or ProductInfo objects. The list lookups
 * (all stores, by reference, nearby) pass their response to parseRestaurants, which reads the
 * "restaurants" array. getRestaurantByRef builds on findRestaurantsByRef and keeps only the first
 * match. Path arguments go to the endpoint in the order each method receives them.
 */
package app.olo.api;

import com.seltatix.olosdk.Exception.OloException;

import app.json.ProductInfo;
import app.json.StoreData;
import app.json.StoreScheduleData;
import app.olo.endpoint.ApiEndpoint;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantApi {

    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * Retrieves details of the store identified by @param restaurantId.
     * <p/>
     */

    public static StoreData getRestaurantById(long restaurantId) {

        JSONObject restaurantObj = apiClient.get(ApiEndpoint.restaurant_byid, restaurantId);

        return new StoreData(restaurantObj);
    }

    /**
     * Retrieves details of the store identified by @param internalRef.
     * <p/>
     */

    @SneakyThrows
    public static StoreData getRestaurantByRef(String internalRef) {

        StoreData[] restaurantArray = findRestaurantsByRef(internalRef);
        // When the reference matches several stores only the first is used; an empty array gives
        // null, which the next check turns into an exception.
        StoreData restaurant = restaurantArray.length > 0 ? restaurantArray[0] : null;

        if (restaurant == null) {
            // SneakyThrows on this method lets the exception leave without a throws clause, so
            // callers get an exception rather than null for an unknown reference.
            throw new OloException("Restaurant not found.", 123);
        }
        return restaurant;
    }

    /**
     * Retrieves all stores.
     * <p/>
     */

    public static StoreData[] getRestaurants() {

        return parseRestaurants(apiClient.get(ApiEndpoint.restaurants));
    }

    @SneakyThrows
    public static StoreScheduleData[] getRestaurantCalendar(long restaurantId,
                                                            String startDate, String endDate) {

        // Arguments reach the endpoint as store id, start date, end date; the date strings are
        // passed on unchanged, with no format check here.
        JSONObject responseJson = apiClient.get(ApiEndpoint.restaurant_calendar, restaurantId,
                startDate, endDate);

        JSONArray jsonArray = responseJson.getJSONArray("calendar");

        // Parse the json response and return the array.
        StoreScheduleData[] calendarArray = new StoreScheduleData[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); ++i) {

            JSONObject calObj = jsonArray.getJSONObject(i);

            StoreScheduleData calendar = new StoreScheduleData(calObj);
            calendarArray[i] = calendar;
        }

        return calendarArray;
    }

    /**
     * Returns all disclaimers for the store identified by @param restaurantId.
     * <p/>
     */

    @SneakyThrows
    public static List<ProductInfo> getRestaurantDisclaimers(long restaurantId) {

        JSONObject disclaimersJson = apiClient.get(ApiEndpoint.restaurant_disclaimer, restaurantId);
        JSONArray disclaimersArray = disclaimersJson.getJSONArray("disclaimers");
        List<ProductInfo> disclaimers = new ArrayList<>();

        // Disclaimers are collected into a list in response order; an empty "disclaimers" array
        // gives an empty list, while a missing key throws.
        for (int i = 0; i < disclaimersArray.length(); i++) {
            JSONObject disclaimerObject = disclaimersArray.getJSONObject(i);
            final ProductInfo disclaimer = new ProductInfo(disclaimerObject);

            disclaimers.add(disclaimer);
        }

        return disclaimers;
    }

    /**
     * Finds stores that match the internal references @param internalRef.
     * <p/>
     */

    public static StoreData[] findRestaurantsByRef(String internalRef) {

        return parseRestaurants(apiClient.get(ApiEndpoint.restaurants_byref, internalRef));
    }

    /**
     * Finds stores near @param latitude, @param longitude within
     * @param distanceMiles, limited to @param resultCount results.
     * <p/>
     */

    public static StoreData[] findRestaurantsNear(float latitude, float longitude,
                                                  float distanceMiles, int resultCount) {
        // Example: findRestaurantsNear(40.7f, -74.0f, 5f, 10) passes the four values in that order
        // as endpoint arguments; no filtering or sorting of the returned stores is done here.
        return parseRestaurants(apiClient.get(ApiEndpoint.restaurants_near,
                latitude, longitude, distanceMiles, resultCount));
    }

    @SneakyThrows
    private static StoreData[] parseRestaurants(JSONObject response) {

        StoreData restaurant;
        StoreData[] restaurantArray;
        JSONObject restaurantObj;
        // getJSONArray throws when the "restaurants" key is absent, so only a response with an
        // empty array yields a zero-length StoreData[].
        JSONArray jsonArray = response.getJSONArray("restaurants");

        restaurantArray = new StoreData[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); ++i) {

            restaurantObj = jsonArray.getJSONObject(i);

            restaurant = new StoreData(restaurantObj);
            restaurantArray[i] = restaurant;
        }

        return restaurantArray;
    }
}
