/*
 * Turns a Basket into a JSONObject by copying it into private model classes, serializing those
 * with Gson and reparsing the text. The models fix the output field names and drop whatever they
 * do not copy, so Basket.basketId appears as id and vendorOnline as vendorStatus. Products,
 * choices and custom fields are copied the same way, each model building the ones nested below it.
 */
package app.core;

import com.google.gson.Gson;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice;
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct;
import com.seltatix.DrabeLioCoreSDK.Models.CustomChoiceField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketJson {
    public static JSONObject toJson(Basket basket) {
        // A null basket and a reparse failure both give an empty object, so callers never receive
        // null.
        if (basket==null){
            return new JSONObject();
        }

        // A Gson with default settings, so null strings such as recipientName or
        // specialInstructions are left out of the output rather than written as null.
        Gson gson = new Gson();
        try {
            return new JSONObject(gson.toJson(new BasketModel(basket)));
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        return new JSONObject();
    }

    private static class CustomFieldModel {
        private long fieldId;
        private String value;
        public CustomFieldModel(CustomChoiceField field){
            fieldId = field.fieldId;
            value = field.value;
        }
    }

    private static class BasketChoiceModel {
        private double cost;
        /**
         * With elements declared as Object, Gson serializes each one by its runtime type, so the
         * model's own fields are written.
         */
        private List<Object> customFields;
        private long basketChoiceId;
        private int indent;
        private int metric;
        private String name;
        private long optionId;
        private int quantity;
        public BasketChoiceModel(BasketChoice choice){
            cost = choice.cost;
            customFields = new ArrayList<>();

            // A null list becomes an empty array in the JSON instead of a missing key; the same
            // holds for choices and products below.
            if (choice.customFields!=null){
                for(CustomChoiceField field : choice.customFields){
                    customFields.add(new CustomFieldModel(field));
                }
            }

            basketChoiceId = choice.basketChoiceId;
            indent = choice.indent;
            metric = choice.metric;
            name = choice.name;
            optionId = choice.optionId;
            quantity = choice.quantity;
        }
    }

    private static class BasketProductModel {
        private double baseCost;
        private List<Object> choices;
        private long basketProductId;
        private long productId;
        private int quantity;
        private String recipientName;
        private String specialInstructions;
        private double totalCost;
        public BasketProductModel(BasketProduct prod){
            baseCost = prod.baseCost;
            choices = new ArrayList<>();

            if (prod.choices!=null){
                for(BasketChoice choice : prod.choices){
                    choices.add(new BasketChoiceModel(choice));
                }
            }

            basketProductId = prod.basketProductId;
            prod.getName();
            productId = prod.productId;
            quantity = prod.quantity;
            recipientName = prod.recipientName;
            specialInstructions = prod.specialInstructions;
            totalCost = prod.totalCost;
        }
    }

    private static class BasketModel {
        private boolean allowsTip;
        private double couponDiscount;
        private String deliveryMode;
        private double discount;
        private String earliestReadyTime;
        private String id;
        private double leadEstimateTimeInMins;
        private List<Object> products;
        private double salesTax;
        private double subtotal;
        private String timeWanted;
        private double tip;
        private double total;
        private long vendorId;
        private boolean vendorStatus;
        public BasketModel(Basket b){
            allowsTip = b.allowsTip;
            couponDiscount = b.couponDiscount;
            deliveryMode = b.deliveryMode;
            discount = b.discount;
            earliestReadyTime = b.earliestReadyTime;
            // The output key is id, taken from basketId.
            id = b.basketId;
            leadEstimateTimeInMins = b.leadEstimateTimeInMins;


            products = new ArrayList<>();
            if (b.products!=null){
                for(BasketProduct prod : b.products){
                    products.add(new BasketProductModel(prod));
                }
            }

            salesTax = b.salesTax;
            subtotal = b.subtotal;
            timeWanted = b.timeWanted;
            tip = b.tip;
            total = b.total;
            vendorId = b.vendorId;
            vendorStatus = b.vendorOnline;
        }
    }
}
