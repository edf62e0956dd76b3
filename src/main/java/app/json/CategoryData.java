/*
 * Parses a product category JSON object, with its images, products and metadata, and converts it
 * into the SDK's ProductCategory. The constructor always creates the images and metadata
 * collections, so they are empty when their keys are absent. products stays null unless the array
 * is present. Each product is parsed by ProductData and later converted with the same image base
 * URL as the category. Any failure during parsing, checked or not, propagates unchanged through
 * sneakyThrow.
 */
package app.json;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class CategoryData {

    public long productCategoryId;

    public String name;

    public String description;

    public Map<String, String> images;

    public ProductData[] products;

    public List<MetaData> metadata;

    public CategoryData(JSONObject categoryData) {

        try
        {
            productCategoryId = categoryData.getLong("id");
            name = categoryData.getString("name");
            // id, name and description are required, and a missing one aborts construction.
            description = categoryData.getString("description");


            images = new HashMap<>();

            if (!categoryData.isNull("images")) {
                JSONArray imagesJsonArray = categoryData.getJSONArray("images");

                for (int i = 0; i < imagesJsonArray.length(); i++) {
                    JSONObject imageJsonObject = imagesJsonArray.getJSONObject(i);
                    String groupName = imageJsonObject.getString("groupname");
                    String fileName = imageJsonObject.getString("filename");
                    // Images are keyed by group name, so a repeated groupname keeps the last
                    // filename.
                    images.put(groupName, fileName);
                }
            }

            if (!categoryData.isNull("products")) {
                JSONArray prodJsonArray = categoryData.getJSONArray("products");
                // A product that fails to parse aborts the whole category.
                products = new ProductData[prodJsonArray.length()];
                for (int i = 0; i < prodJsonArray.length(); i++) {
                    products[i] = new ProductData(prodJsonArray.getJSONObject(i));
                }
            }

            metadata = new ArrayList<>();

            if (!categoryData.isNull("metadata")) {
                JSONArray metadataJsonArray = categoryData.getJSONArray("metadata");
                for (int i = 0; i < metadataJsonArray.length(); i++) {
                    JSONObject metaDataJsonObject = metadataJsonArray.getJSONObject(i);
                    metadata.add(new MetaData(metaDataJsonObject));
                }
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    public ProductCategory toCategory(final String imageUrlBase) {
        ProductCategory category = new ProductCategory();
        category.setName(name);
        category.setProductCategoryId(productCategoryId);
        category.description = description;
        category.imagesHash = new HashMap<>();
        category.copyImagesHashWithBaseURL(imageUrlBase, images);

        if(products != null) {

            // Converts each parsed product in array order and blocks until the list is built, so
            // the call returns a fully populated list.
            category.products = Observable.from(products).map(new Func1<ProductData, Product>() {
                @Override
                public Product call(ProductData productData) {
                    return productData.toProduct(imageUrlBase);
                }
            }).toList().toBlocking().firstOrDefault(new ArrayList<Product>());
        }

        // metadata is never null after construction, so it needs no null check. An empty list
        // yields an empty metaDataList, because toList emits one list even when there are no
        // items.
        category.metaDataList = Observable.from(metadata).map(new Func1<MetaData, ProductMetaData>() {
            @Override
            public ProductMetaData call(MetaData metaData) {
                return metaData.toProductMetaData();
            }
        }).toList().toBlocking().first();

        return category;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
