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

/**
 * Converts a basket to JSON through the private model classes using Gson.
 */
public class BasketJson {
    /**
     * A null basket gives an empty object, never null, so callers can always read the result.
     */
    public static JSONObject toJson(Basket basket) {
        if (basket==null){
            return new JSONObject();
        }

        // A fresh Gson with default settings, not GsonHolder's date format.
        Gson gson = new Gson();
        try {
            return new JSONObject(gson.toJson(new BasketModel(basket)));
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        return new JSONObject();
    }

    private static class CustomFieldModel {
        public CustomFieldModel(CustomChoiceField field){
            long fieldId = field.fieldId;
            String value = field.value;
        }
    }

    private static class BasketChoiceModel {
        public BasketChoiceModel(BasketChoice choice){
            double cost = choice.cost;
            List<Object> customFields = new ArrayList<>();

            // A null customFields list is treated as empty; its elements must be non-null.
            if (choice.customFields!=null){
                for(CustomChoiceField field : choice.customFields){
                    customFields.add(new CustomFieldModel(field));
                }
            }

            long basketChoiceId = choice.basketChoiceId;
            int indent = choice.indent;
            int metric = choice.metric;
            String name = choice.name;
            long optionId = choice.optionId;
            int quantity = choice.quantity;
        }
    }

    private static class BasketProductModel {
        public BasketProductModel(BasketProduct prod){
            double baseCost = prod.baseCost;
            List<Object> choices = new ArrayList<>();

            // A null choices list is treated as empty; its elements must be non-null.
            if (prod.choices!=null){
                for(BasketChoice choice : prod.choices){
                    choices.add(new BasketChoiceModel(choice));
                }
            }

            long basketProductId = prod.basketProductId;
            prod.getName();
            long productId = prod.productId;
            int quantity = prod.quantity;
            String recipientName = prod.recipientName;
            String specialInstructions = prod.specialInstructions;
            double totalCost = prod.totalCost;
        }
    }

    /**
     * Walks products, then their choices, then custom fields. A null list at any level is skipped
     * rather than failing.
     */
    private static class BasketModel {
        public BasketModel(Basket b){
            boolean allowsTip = b.allowsTip;
            double couponDiscount = b.couponDiscount;
            String deliveryMode = b.deliveryMode;
            double discount = b.discount;
            String earliestReadyTime = b.earliestReadyTime;
            String id = b.basketId;
            double leadEstimateTimeInMins = b.leadEstimateTimeInMins;


            List<Object> products = new ArrayList<>();
            // A null products list is treated as empty; its elements must be non-null.
            if (b.products!=null){
                for(BasketProduct prod : b.products){
                    products.add(new BasketProductModel(prod));
                }
            }

            double salesTax = b.salesTax;
            double subtotal = b.subtotal;
            String timeWanted = b.timeWanted;
            double tip = b.tip;
            double total = b.total;
            long vendorId = b.vendorId;
            boolean vendorStatus = b.vendorOnline;
        }
    }
}
