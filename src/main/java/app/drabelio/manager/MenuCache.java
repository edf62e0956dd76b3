/*
 * Caches menu data in memory: categories keyed by store name, products by id, modifier categories
 * by product id and modifiers by id. With CachedData the fetch methods return a cached entry when
 * one exists; otherwise they load from the MenuService, store the result and index what it
 * contains. Any other DataSource always reloads and overwrites. initialize must run before
 * getInstance returns anything but null.
 */
package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.order.DataSource;
import app.order.EventType2;
import app.realm.migration.Analytics;
import app.realm.migration.AppContextHolder;
import app.service.api.MenuService;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuCache {
    private static MenuCache instance;
    /**
     * Keyed by store name, so two stores with the same name share one entry.
     */
    private HashMap<String, List<ProductCategory>> categoriesByStore = new HashMap<>();
    private HashMap<Long, Product> productsById = new HashMap<>();
    private HashMap<Long, List<ProductModifierCategory>> modifierCategoriesByProduct = new HashMap<>();
    private HashMap<Long, com.seltatix.DrabeLioCoreSDK.Models.ProductModifier> modifiersById = new HashMap<>();

    private MenuService dataSource;

    private MenuCache(MenuService dataSource) {
        this.dataSource = dataSource;
    }

    public static void initialize(MenuService dataSource) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }

        instance = new MenuCache(dataSource);
    }

    /**
     * Walks nested modifier categories depth-first. A null list or null modifiers are skipped, and
     * a later modifier with the same id replaces the earlier one.
     */
    private void indexModifiers(List<ProductModifierCategory> categories) {
        if (categories != null) {
            for (ProductModifierCategory category : categories) {
                if (category.modifiers != null) {
                    for (ProductModifier modifier : category.modifiers) {
                        modifiersById.put(modifier.modifierId, modifier);
                        indexModifiers(modifier.modifierCategories);
                    }
                }
            }
        }
    }

    public static MenuCache getInstance() {
        return instance;
    }

    /**
     * Flattens the products of each category in category order, loading the categories first if
     * none are cached. toList always emits one list, so a store with no categories gives an empty
     * list.
     */
    public List<Product> getProducts(Store store) {
        return rx.Observable.from(getCategories(store))
                .flatMapIterable(new rx.functions.Func1<ProductCategory, Iterable<Product>>() {
                    @Override
                    public Iterable<Product> call(ProductCategory productCategory) {
                        return productCategory.products;
                    }
                })
                .toList()
                .toBlocking()
                .singleOrDefault(new ArrayList<Product>());
    }

    /**
     * Returns the live map, so callers see later additions; the same holds for getProductsById.
     */
    public HashMap<Long, ProductModifier> getModifiers() {
        return modifiersById;
    }

    public HashMap<Long, Product> getProductsById() {
        return productsById;
    }

    public List<ProductModifierCategory> getModifierCategories(Product product) {
        return fetchModifierCategories(product, DataSource.CachedData);
    }

    public List<ProductModifierCategory> fetchModifierCategories(Product product, DataSource dataSource) {
        // A null result from the service is cached, but a null is treated as a miss, so the next
        // CachedData call loads again.
        if (DataSource.CachedData.equals(dataSource)) {
            List<ProductModifierCategory> categories = modifierCategoriesByProduct.get(product.getProductId());
            if (categories != null) return categories;
        }

        List<ProductModifierCategory> apiCategories = this.dataSource.getModifierCategories(product);
        modifierCategoriesByProduct.put(product.getProductId(), apiCategories);
        indexModifiers(apiCategories);

        return apiCategories;
    }

    public List<ProductCategory> getCategories(Store store) {
        return fetchCategories(store, DataSource.CachedData);
    }

    public List<ProductCategory> fetchCategories(Store store, DataSource dataSource) {
        if (DataSource.CachedData.equals(dataSource)) {
            List<ProductCategory> categories = categoriesByStore.get(store.getName());
            if (categories != null) return categories;
        }

        List<ProductCategory> apiCategories = this.dataSource.getProductCategories(store);
        categoriesByStore.put(store.getName(), apiCategories);
        
        // Indexes every product of the loaded categories by id. Entries from earlier loads stay
        // unless a product with the same id replaces them.
        rx.Observable.from(rx.Observable.from(apiCategories)
                .flatMapIterable(new rx.functions.Func1<ProductCategory, Iterable<Product>>() {
                    @Override
                    public Iterable<Product> call(ProductCategory productCategory) {
                        return productCategory.products;
                    }
                })
                .toList()
                .toBlocking()
                .singleOrDefault(new ArrayList<Product>()))
                .forEach(new rx.functions.Action1<Product>() {
                    @Override
                    public void call(Product p) {
                        productsById.put(p.getProductId(), p);
                    }
                });

        // Recorded only on an actual load, never on a cache hit.
        Analytics.track(AppContextHolder.context, EventType2.MenuDownloaded);

        return apiCategories;
    }

    /**
     * Only releases the MenuService; the four maps keep their entries.
     */
    public void clearCache() {
        dataSource.release();
    }
}
