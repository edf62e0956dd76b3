/*
 * Loads the menu for the current basket's store and pushes it to a ProductMenuView, caching the
 * result between init calls. init either reuses the cached MenuData or, on refresh or an empty
 * cache, calls loadMenu. loadMenu shows an empty state when there is no store; otherwise it shows
 * loading, disclaimers and the customer message, then has loadProducts fetch categories and
 * featured products on the io scheduler. Results arrive on the main thread, are stored in
 * menuCache and shown if a view is attached. The store is read again from BasketManager on each
 * call rather than kept.
 */
package com.seltatix.apps.stock.views.order.menu;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.apps.stock.base.BaseRxPresenter;
import com.seltatix.apps.stock.base.ValueHolder;
import com.seltatix.apps.stock.utils.ProductConstants;
import com.seltatix.apps.stock.utils.StoreProductCategoriesKt;

import app.drabelio.manager.BasketManager;
import app.drabelio.manager.MenuCache;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import rx.Single;
import rx.SingleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class MenuPresenter extends BaseRxPresenter<ProductMenuView> {
    /**
     * Holds the last loaded MenuData; set only in onSuccess and cleared by init(true).
     */
    private ValueHolder<MenuData> menuCache;

    private class MenuData {
        private List<ProductCategory> categories;
        private List<Product> products;

        public MenuData(List<ProductCategory> categories, List<Product> products) {
            this.categories = categories;
            this.products = products;
        }

        public List<Product> getProducts() {
            return this.products;
        }

        public List<ProductCategory> getCategories() {
            return this.categories;
        }
    }

    public MenuPresenter() {
        this.menuCache = new ValueHolder<>();
    }

    private Basket getBasket() {
        return BasketManager.getInstance().getBasket();
    }

    /**
     * Falls back to an empty string when there is no basket or its store is null.
     */
    private String getCustomerMessage() {
        return getStore() != null ? getStore().getCustomerFacingMessage() : "";
    }

    /**
     * Falls back to a new empty list when there is no basket or store.
     */
    private List<Disclaimer> getDisclaimers() {
        return getStore() != null ? getStore().getDisclaimers() : new ArrayList<>();
    }

    /**
     * Keeps only products whose metaDataList is non-null and contains
     * ProductConstants.featuredMetaData. A product with a null list is dropped, as is one whose
     * list lacks that entry.
     */
    private List<Product> filterProductsWithMetaData(Store store) {
        return CollectionsKt.filter(MenuCache.getInstance().getProducts(store), new Function1<Product, Boolean>() {
            @Override
            public Boolean invoke(Product product) {
                List<ProductMetaData> list = product.metaDataList;
                return list != null && list.contains(ProductConstants.featuredMetaData);
            }
        });
    }

    private Store getStore() {
        Basket basket = getBasket();
        if (basket != null) {
            return basket.store;
        }
        return null;
    }

    private void loadMenu() {
        final Store store = getStore();
        // With no store nothing is loaded, and the cache stays as it was.
        if (store == null) {
            ProductMenuView v = this.view;
            if (v != null) {
                ((ProductMenuView) v).showEmptyState();
                return;
            }
            return;
        }
        ProductMenuView v2 = this.view;
        if (v2 != null) {
            ((ProductMenuView) v2).showLoading();
            ((ProductMenuView) this.view).showDisclaimers(getDisclaimers());
            ((ProductMenuView) this.view).showMessage(getCustomerMessage());
        }
        loadProducts(store);
    }

    private void loadProducts(final Store store) {
        // The subscription is registered with the base presenter through addSubscription.
        addSubscription(Single.create(new Single.OnSubscribe<MenuData>() {
            @Override
            public void call(SingleSubscriber<? super MenuData> singleSubscriber) {
                try {
                    // Both lists are built inside this call, so the MenuCache reads run on the io
                    // thread, not the main thread.
                    singleSubscriber.onSuccess(new MenuData(StoreProductCategoriesKt.getStoreProductCategories(MenuCache.getInstance(), store), filterProductsWithMetaData(store)));
                } catch (Throwable e) {
                    Logger.error(e);
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<MenuData>() {
            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    ((ProductMenuView) view).hideLoading();
                    ((ProductMenuView) view).showError((Exception) e);
                }
            }

            @Override
            public void onSuccess(MenuData menuData) {
                // Cached before the view check, so a result that arrives with no view attached is
                // still reused by the next init(false).
                menuCache.setValue(menuData);
                if (view != null) {
                    ((ProductMenuView) view).hideLoading();
                    ((ProductMenuView) view).showCategories(menuData.getCategories());
                    ((ProductMenuView) view).showProducts(menuData.getProducts());
                }
            }
        }));
    }

    /**
     * Reached only when menuCache already has a value; unlike onSuccess, it shows products before
     * categories.
     */
    private void showCachedMenu() {
        if (this.view != null) {
            ((ProductMenuView) this.view).showProducts(((MenuData) this.menuCache.getValue()).getProducts());
            ((ProductMenuView) this.view).showCategories(((MenuData) this.menuCache.getValue()).getCategories());
            ((ProductMenuView) this.view).showMessage(getCustomerMessage());
            ((ProductMenuView) this.view).showDisclaimers(getDisclaimers());
        }
    }

    public void init(boolean refresh) {
        Logger.log("init(" + refresh + ")");
        // Reuse the cached menu unless a refresh is requested
        if (refresh || !this.menuCache.hasValue()) {
            if (refresh) {
                // Drops the old menu before reloading; if loadMenu then finds no store, it returns
                // without refilling the cache.
                this.menuCache.setValue(null);
            }
            loadMenu();
            return;
        }
        showCachedMenu();
    }

    /**
     * Only asks an attached view to close; the cache is left as it is.
     */
    public void release() {
        ProductMenuView v = this.view;
        if (v != null) {
            ((ProductMenuView) v).close();
        }
    }

    /**
     * Forwards the category straight to the view; no data is loaded here.
     */
    public void selectCategory(ProductCategory productCategory) {
        ((ProductMenuView) this.view).showCategory(productCategory);
    }
}
