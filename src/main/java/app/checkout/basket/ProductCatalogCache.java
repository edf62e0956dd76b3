/*
 * Serves a store's menu categories and a product's modifier categories by calling MenuApi on every
 * request and converting the response objects. No results are cached; release only deletes all
 * RealmLongRange records.
 */
package app.checkout.basket;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmLongRange;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.service.api.MenuService;
import app.olo.api.MenuApi;
import app.json.CategoryData;
import app.json.MenuImage;
import app.json.OptionGroup;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ProductCatalogCache implements MenuService {


    @Override
    public List<ProductModifierCategory> getModifierCategories(Product product) {
        List<ProductModifierCategory> ret = new ArrayList<>();

        OptionGroup groups[] = MenuApi.getProductModifiers(product.getProductId());
        for (OptionGroup group : groups) {
            ret.add(group.toModifierCategory());
        }

        return ret;
    }

    @Override
    public void release() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(RealmLongRange.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public List<ProductCategory> getProductCategories(Store store) {
        long orderId = store.getStoreOrderId();

        MenuImage menuImage = MenuApi.getRestaurantMenu(orderId);
        final String baseImageUrl = menuImage.imagePath;

        List<ProductCategory> ret =
                Observable.from(menuImage.categories).map(new Func1<CategoryData, ProductCategory>() {
                    @Override
                    public ProductCategory call(CategoryData category) {
                        return category.toCategory(baseImageUrl);
                    }
                }).toList().toBlocking().singleOrDefault(new ArrayList<ProductCategory>());

        return ret;
    }
}
