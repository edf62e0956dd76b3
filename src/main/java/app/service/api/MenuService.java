/*
 * Declares menu lookups that return lists: a store's product categories and a product's modifier
 * categories.
 */
package app.service.api;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.List;

public interface MenuService extends Service {
    List<ProductCategory> getProductCategories(Store store);

    List<ProductModifierCategory> getModifierCategories(Product product);

}
