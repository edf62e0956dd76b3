package app.drabelio.manager;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.ProductUpsellParser;

import app.service.CrossSellClient;

import org.json.JSONException;

/**
 * Unlike the other managers, this one replaces its instance on every configure call.
 */
public class CheckoutManager {

    private CrossSellClient service;
    private final String locale;
    public enum ServiceType { DrabeLio }

    private static CheckoutManager instance;

    private CheckoutManager(String locale, CrossSellClient service) {
        this.locale = locale;
        this.service = service;
    }

    /**
     * ServiceType has only DrabeLio, so every call builds a new instance and overwrites the previous
     * one.
     */
    public static void configure(String locale, ServiceType type) {
        switch (type) {
            case DrabeLio:
                instance = new CheckoutManager(locale, new CrossSellClient());
                break;
        }
    }

    public static CheckoutManager getInstance() {
        return instance;
    }

    /**
     * Returns the cross-sell result for the basket, in the locale given at configure.
     */
    public ProductUpsellParser computeTotals(Basket basket) throws JSONException {
        return service.fetchCrossSell(basket, locale);
    }
}
