/*
 * Parses a menu product JSON object into plain fields and converts it into the SDK's Product for a
 * given image base URL. Required keys are read with get and abort construction when absent.
 * Optional ones are guarded by isNull and stay null. Collection fields are always created, so
 * images, menuItemLabels, metadata and unavailableHandoffModes are empty rather than null when
 * their keys are missing. Quantity limits are kept as strings during parsing and turned into
 * integers only by toProduct, with -1 for a missing or unparsable value. Failures are rethrown
 * unchanged through sneakyThrow.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class ProductData {

    public long productId;

    public long chainProductId;

    public String name;

    public String description;

    public double cost;

    public String baseCalories;

    public String maxCalories;

    public int startHour;

    public int endHour;

    public String imageFileName;

    public Map<String, String> images;

    public Map<String, Map<String, String>> menuItemLabels;

    public List<MetaData> metadata;

    public List<String> unavailableHandoffModes;

    public String minimumQuantity;
    public String maximumQuantity;
    public String minimumBasketQuantity;
    public String maximumBasketQuantity;
    public String quantityIncrement;

    public ProductData(JSONObject jsonObject) {
        try {
            // id, chainproductid, name, cost, starthour, endhour and imagefilename are required.
            // description and both calorie values are optional.
            productId = jsonObject.getLong("id");
            chainProductId = jsonObject.getLong("chainproductid");
            name = jsonObject.getString("name");

            if (!jsonObject.isNull("description")) {
                description = jsonObject.getString("description");
            }
            cost = jsonObject.getDouble("cost");
            if (!jsonObject.isNull("basecalories")) {
                baseCalories = jsonObject.getString("basecalories");
            }
            if (!jsonObject.isNull("maxcalories")) {
                maxCalories = jsonObject.getString("maxcalories");
            }
            // caloriesseparator, when non-null, and displayid must read successfully or
            // construction fails, but neither value is kept on the object.
            if (!jsonObject.isNull("caloriesseparator")) {
                jsonObject.getString("caloriesseparator");
            }
            jsonObject.getString("displayid");

            startHour = jsonObject.getInt("starthour");
            endHour = jsonObject.getInt("endhour");
            imageFileName = jsonObject.getString("imagefilename");

            images = new HashMap<>();

            if (!jsonObject.isNull("images")) {
                JSONArray imagesJsonArray = jsonObject.getJSONArray("images");

                for (int i = 0; i < imagesJsonArray.length(); i++) {
                    JSONObject imageJsonObject = imagesJsonArray.getJSONObject(i);
                    String groupName = imageJsonObject.getString("groupname");
                    String fileName = imageJsonObject.getString("filename");
                    // A repeated groupname keeps the last filename in this map.
                    images.put(groupName, fileName);
                }
            }
            menuItemLabels = new HashMap<>();
            // Builds a map from each label's code to its own map of group name to image URL.
            if (!jsonObject.isNull("menuitemlabels")) {
                JSONArray menuItemLabelsArr = jsonObject.getJSONArray("menuitemlabels");
                for (int i = 0; i < menuItemLabelsArr.length(); i++) {
                    JSONObject imageJsonObject = menuItemLabelsArr.getJSONObject(i);
                    Map<String, String> imagesArray = new HashMap<>();
                    // A label whose images key is missing or null is skipped entirely, code
                    // included, so menuItemLabels holds only labels that have an images array. An
                    // empty array still adds the code with an empty map.
                    if (!imageJsonObject.isNull("images")) {
                        JSONArray labelImages = imageJsonObject.getJSONArray("images");
                        {
                            for (int li = 0; li < labelImages.length(); li++) {
                                JSONObject imageJsonObjectInner = labelImages.getJSONObject(li);
                                String groupName = imageJsonObjectInner.getString("groupname");
                                String urlName = imageJsonObjectInner.getString("url");
                                imagesArray.put(groupName, urlName);
                            }
                        }
                        // Labels that share a code overwrite each other, and the last one wins.
                        menuItemLabels.put(imageJsonObject.getString("code"), imagesArray);
                    }
                }
            }

            metadata = new ArrayList<>();

            if (!jsonObject.isNull("metadata")) {
                JSONArray metadataJsonArray = jsonObject.getJSONArray("metadata");

                for (int i = 0; i < metadataJsonArray.length(); i++) {
                    JSONObject metaDataJsonObject = metadataJsonArray.getJSONObject(i);
                    metadata.add(new MetaData(metaDataJsonObject));
                }
            }

            unavailableHandoffModes = new ArrayList<>();

            if (!jsonObject.isNull("unavailablehandoffmodes")) {
                JSONArray handoffJsonArray = jsonObject.getJSONArray("unavailablehandoffmodes");
                for (int i = 0; i < handoffJsonArray.length(); i++) {
                    // Modes keep the order of the JSON array.
                    unavailableHandoffModes.add(handoffJsonArray.getString(i));
                }
            }

            // Quantity limits stay strings here, and toProduct converts them with
            // parseIntOrDefault.
            if (!jsonObject.isNull("minimumquantity")) {
                minimumQuantity = jsonObject.getString("minimumquantity");
            }
            if (!jsonObject.isNull("maximumquantity")) {
                maximumQuantity = jsonObject.getString("maximumquantity");
            }
            if (!jsonObject.isNull("minimumbasketquantity")) {
                minimumBasketQuantity = jsonObject.getString("minimumbasketquantity");
            }
            if (!jsonObject.isNull("maximumbasketquantity")) {
                maximumBasketQuantity = jsonObject.getString("maximumbasketquantity");
            }
            if (!jsonObject.isNull("quantityincrement")) {
                quantityIncrement = jsonObject.getString("quantityincrement");
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Returns -1 for null or for text that Integer.parseInt rejects, such as "2.5" or " 3". "3"
     * gives 3.
     */
    private static Integer parseIntOrDefault(String input) {
        Integer result = -1;
        if (input == null) return result;
        try
        {
            result = Integer.parseInt(input);
        } catch (NumberFormatException ignore) {}
        return result;
    }

    public Product toProduct(String imageUrlBase) {
        Product product = new Product();
        product.setFullName(name);
        product.setProductId(productId);
        product.setChainProductId(chainProductId);
        product.setDescription(description);
        product.setCost(cost);
        product.setBaseCalories(baseCalories);
        product.setMaxCalories(maxCalories);
        product.startHour = startHour;
        product.endHour = endHour;
        // featured is always false for products built here.
        product.featured = false;

        product.imagesHash = new HashMap<>();
        product.copyImagesHashWithBaseURL(imageUrlBase, images);

        product.menuLabelsHash = new HashMap<>();
        product.copyMenuLabels(menuItemLabels);

        // The main image URL is plain concatenation with no separator added, so a base of "img/"
        // and file "a.png" give "img/a.png".
        product.setImageUrl(imageUrlBase + imageFileName);
        // metadata is never null after construction, and toList emits a list even when it is
        // empty, so first() does not fail on a product without metadata.
        product.metaDataList = Observable.from(metadata).map(new Func1<MetaData, ProductMetaData>() {
            @Override
            public ProductMetaData call(MetaData metaData) {
                return metaData.toProductMetaData();
            }
        }).toList().toBlocking().first();

        // The Product shares the same list instance, so later changes to one are seen by the
        // other.
        product.unavailableHandoffModes = unavailableHandoffModes;
        // A quantity limit missing from the JSON reaches the Product as -1.
        product.setMinimumQuantity(parseIntOrDefault(minimumQuantity));
        product.setMaximumQuantity(parseIntOrDefault(maximumQuantity));
        product.setMinimumBasketQuantity(parseIntOrDefault(minimumBasketQuantity));
        product.setMaximumBasketQuantity(parseIntOrDefault(maximumBasketQuantity));
        product.setQuantityIncrement(parseIntOrDefault(quantityIncrement));

        return product;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
