package app.realm.migration;

import com.seltatix.DrabeLioCoreSDK.Models.Address;
import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;
import com.seltatix.DrabeLioCoreSDK.Models.RealmModels.RealmOrderProduct;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.core.IdGenerator;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Whenever your Realm schema changes, it is necessary to properly migrate the old data.
 * It is the developer's responsibility to modify their schema and update their realm data accordingly using migrations.
 */

public class RealmMigrations implements RealmMigration {
    /**
     * Rebuilds store addresses under a String key made of street and city. Each store's old
     * address is first copied into a plain Store object, so the values survive the steps below
     * that act on the RealmAddress rows and schema before anything is written back.
     */
    private void migrateAddresses(DynamicRealm realm, RealmSchema schema) {
        RealmResults<DynamicRealmObject> realmStores = realm.k0("RealmStore").k();
        List<Store> stores = new ArrayList<>();
        for (DynamicRealmObject realmStore : realmStores) {
            DynamicRealmObject realmOldAddress = (DynamicRealmObject) realmStore.l3("address");

            Store newStore = new Store();
            newStore.setStoreId(realmStore.i3("storeId"));
            newStore.setAddress(new Address(realmOldAddress.n3("street"), realmOldAddress.n3("street2"), realmOldAddress.n3("city"), realmOldAddress.n3("state"), realmOldAddress.n3("zip"), realmOldAddress.n3("country")));

            stores.add(newStore);
        }

        // Runs only after every store has been read above. The stores list is the only copy of the
        // address values from here on.
        RealmResults<DynamicRealmObject> realmAddresses = realm.k0("RealmAddress").k();
        realmAddresses.c();
        schema.e("RealmAddress")
                .a("storeAddressId", String.class, FieldAttribute.PRIMARY_KEY);

        // Stores with the same street and city end up sharing one RealmAddress row. For example,
        // "1 Main St" and "Springfield" give the key "1 Main StSpringfield" for both.
        for (Store store : stores) {
            RealmQuery<DynamicRealmObject> storeQuery = realm.k0("RealmStore");
            storeQuery.e("storeId", store.getStoreId());
            DynamicRealmObject realmStore = storeQuery.l();

            Address newAddress = store.getAddress();
            // This lookup key and the key used when the row is made below must be built the same
            // way. If they differ, a second store at the same street and city would not find the
            // first store's row.
            RealmQuery<DynamicRealmObject> queryAlreadyExists = realm.k0("RealmAddress");
            queryAlreadyExists.f("storeAddressId", newAddress.getStreet() + newAddress.getCity());
            DynamicRealmObject realmAddress = queryAlreadyExists.l();

            // Only the first store with a given key sets street2, state, zip and country. Later
            // stores with that key link to the same row and keep its values.
            if (realmAddress == null) {
                realmAddress = realm.f0("RealmAddress", newAddress.getStreet() + newAddress.getCity());
                realmAddress.w3("street", newAddress.getStreet());
                realmAddress.w3("street2", newAddress.getStreet2());
                realmAddress.w3("city", newAddress.getCity());
                realmAddress.w3("state", newAddress.getState());
                realmAddress.w3("zip", newAddress.getZip());
                realmAddress.w3("country", newAddress.getCountry());
            }

            realmStore.v3("address", realmAddress);
        }
    }

    /**
     * Rebuilds order products and their choices under String keys. Old rows are read into plain
     * OrderProduct and OrderChoice objects first, because the old product and choice rows and
     * their schema are acted on before anything is written back.
     */
    private void migrateOrderProducts(DynamicRealm realm, RealmSchema schema) {
        RealmResults<DynamicRealmObject> realmOldProducts = realm.k0("RealmOrderProduct").k();
        ArrayList<OrderProduct> orderProducts = new ArrayList<>();
        for (DynamicRealmObject realmOldProduct : realmOldProducts) {
            ArrayList<OrderChoice> choices = new ArrayList<>();

            for (DynamicRealmObject realmOldChoice : (List<DynamicRealmObject>) realmOldProduct.j3("choices")) {
                OrderChoice choice = new OrderChoice(realmOldChoice.n3("name"), realmOldChoice.i3("quantity"));
                choices.add(choice);
            }

            OrderProduct product = new OrderProduct(realmOldProduct.n3("name"), realmOldProduct.i3("quantity"), realmOldProduct.f3("totalCost"), realmOldProduct.n3("specialInstructions"), choices);

            // Duplicates are decided by OrderProduct equality. Products that compare equal are
            // written back once.
            if (!orderProducts.contains(product)) {
                orderProducts.add(product);
            }
        }

        realmOldProducts.c();

        RealmResults<DynamicRealmObject> realmOldChoices = realm.k0("RealmOrderChoice").k();
        realmOldChoices.c();
        schema.e("RealmOrderChoice")
                .a("orderChoiceId", String.class, FieldAttribute.PRIMARY_KEY);

        schema.e("RealmOrderProduct")
                .a("orderProductId", String.class, FieldAttribute.PRIMARY_KEY);

        // Lives for this one call. It maps a choice key to the single choice row made for it, so
        // products with the same choice point at the same row.
        HashMap<String, DynamicRealmObject> hashMap = new HashMap<>();

        for (OrderProduct orderProduct : orderProducts) {

            // The product's key comes from RealmOrderProduct.buildChoicesLabel, not from the name
            // read above.
            DynamicRealmObject realmProduct = realm.f0("RealmOrderProduct", RealmOrderProduct.buildChoicesLabel(orderProduct));
            realmProduct.r3("quantity", orderProduct.quantity);
            realmProduct.q3("totalCost", orderProduct.totalCost);
            realmProduct.w3("specialInstructions", orderProduct.specialInstructions);

            RealmList<DynamicRealmObject> orderChoices = new RealmList<>();

            for (OrderChoice choice : orderProduct.choices) {
                // The choice key is the name followed by the quantity. For example, "Cheese" with
                // quantity 2 gives "Cheese2".
                String key = choice.name + String.valueOf(choice.quantity);

                DynamicRealmObject value = hashMap.get(key);

                if (value == null) {
                    value = realm.f0("RealmOrderChoice", key);
                    value.w3("name", choice.name);
                    value.r3("quantity", choice.quantity);

                    hashMap.put(key, value);
                }

                orderChoices.add(value);
            }

            realmProduct.s3("choices", orderChoices);
        }
    }

    /**
     * Applies every step from oldVersion upward in order. newVersion is only logged. Each step
     * runs when oldVersion equals its number and then increments it, so a database at version 0
     * passes through every step. Leaving out an increment would stop all later steps from running.
     * A new step belongs at the end, numbered one past the last.
     */
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.E();

        Logger.debug("RealmMigration", "From: " + oldVersion + " To: " + newVersion);

        // Migrate to version 1:
        if (oldVersion == 0) {
            schema.d("RealmFavoriteOrder")
                    .a("name", String.class)
                    .a("vendorId", int.class)
                    .a("vendorName", String.class)
                    .a("disabled", boolean.class)
                    .a("online", boolean.class)
                    .a("favoriteOrderId", int.class, FieldAttribute.PRIMARY_KEY);
            schema.e("RealmStoreValueCard")
                    .a("cardPin", String.class);
            // RealmOrderChoice is defined before RealmOrderProduct because the product's "choices"
            // list refers to it.
            schema.d("RealmOrderChoice")
                    .a("name", String.class)
                    .a("quantity", int.class);

            schema.d("RealmOrderProduct")
                    .a("name", String.class)
                    .a("quantity", int.class)
                    .a("totalCost", double.class)
                    .a("specialInstructions", String.class)
                    .c("choices", schema.e("RealmOrderChoice"));
            // Refers to RealmStore and RealmOrderProduct, so it has to come after
            // RealmOrderProduct is defined above.
            schema.d("RealmRecentOrder")
                    .a("orderId", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("orderRef", String.class)
                    .a("vendorName", String.class)
                    .a("vendorReference", String.class)
                    .a("status", String.class)
                    .a("timePlaced", String.class)
                    .a("readyTime", String.class)
                    .a("deliveryMode", String.class)
                    .a("subtotal", double.class)
                    .a("taxes", double.class)
                    .a("total", double.class)
                    .a("vendorId", int.class)
                    .d("store", schema.e("RealmStore"))
                    .c("orderProducts", schema.e("RealmOrderProduct"));
            oldVersion++;
        }

        if (oldVersion == 1) {
            schema.e("RealmLoyaltyProgram")
                    .a("misc1", String.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.e("RealmLoyaltyProgram")
                    .a("misc2", String.class);
            oldVersion++;
        }

        if (oldVersion == 3) {
            // The primary key here is an int. Version 28 later turns productId into a long.
            schema.d("RealmRecentProduct")
                    .a("productId", int.class, FieldAttribute.PRIMARY_KEY);
            schema.e("RealmFavoriteOrder")
                    .d("store", schema.e("RealmStore"));
            schema.e("RealmNewsItem")
                    .a("userSurveyId", String.class);
            schema.e("RealmLoyaltyProgram")
                    .a("misc3", String.class);
            oldVersion++;
        }

        if (oldVersion == 4) {
            // These int storeId fields are among the fields version 28 converts to long.
            schema.e("RealmRecentProduct")
                    .a("storeId", int.class);
            schema.e("RealmOrderProduct")
                    .a("storeId", int.class);
            oldVersion++;
        }

        if (oldVersion == 5) {
            schema.e("RealmUser")
                    .a("termsAndConditions", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 6) {
            // Defined before RealmLoyaltyProgram's "redeemables" list refers to it.
            schema.d("RealmLoyaltyRedeemableReward")
                    .a("redeemableId", int.class, FieldAttribute.PRIMARY_KEY)
                    .a("redeemableImageUrl", String.class)
                    .a("redeemableProperties", String.class)
                    .a("name", String.class)
                    .a("description", String.class)
                    .a("pointsRequiredToRedeem", int.class)
            ;

            schema.e("RealmLoyaltyProgram")
                    .c("redeemables", schema.e("RealmLoyaltyRedeemableReward"));

            schema.e("RealmLoyaltyAccount")
                    .a("redeemablePoints", int.class);

            schema.d("RealmLoyaltyTransaction")
                    .a("date", Date.class)
                    .a("eventTitle", String.class)
                    .a("eventValue", String.class)
                    .a("eventAmount", double.class)
                    .a("eventType", String.class)
                    .a("description", String.class)
                    .a("pendingRefresh", boolean.class)
                    .a("storeNumber", String.class)
                    .d("card", schema.e("RealmStoreValueCard"))
                    .d("loyaltyRedemption", schema.e("RealmLoyaltyRedemption"));

            oldVersion++;
        }

        if (oldVersion == 7) {
            // Favorite and recent orders stop linking to RealmStore and hold the store as an int
            // storeId instead. Version 28 converts these ids to long.
            schema.e("RealmFavoriteOrder")
                    .r("store");
            schema.e("RealmFavoriteOrder")
                    .a("storeId", int.class);
            schema.e("RealmRecentOrder")
                    .r("store");
            schema.e("RealmRecentOrder")
                    .a("storeId", int.class);
            oldVersion++;
        }

        if (oldVersion == 8) {
            // The CTA, hero content and string classes are defined before RealmRichMessage, which
            // refers to all three.
            schema.d("RealmRichMessageCta")
                    .a("type", String.class)
                    .a("link", String.class)
                    .a("label", String.class)
                    .a("ctaType", String.class);

            schema.d("RealmRichMessageHeroContent")
                    .a("type", String.class)
                    .a("url", String.class)
                    .a("altText", String.class)
                    .a("initialFrame", String.class);

            schema.d("RealmString")
                    .a("val", String.class);

            schema.d("RealmRichMessage")
                    .a("messageId", String.class, FieldAttribute.PRIMARY_KEY)
                    .d("heroContent", schema.e("RealmRichMessageHeroContent"))
                    .a("title", String.class)
                    .a("subtitle", String.class)
                    .a("body", String.class)
                    .c("ctas", schema.e("RealmRichMessageCta"))
                    .a("launchTime", Date.class)
                    .a("takeDownTime", Date.class)
                    .a("rank", int.class)
                    .a("dismissable", boolean.class)
                    .c("tags", schema.e("RealmString"))
            ;

            oldVersion++;
        }

        if (oldVersion == 9) {
            //Add accountId to realmStoreValueCard
            schema.e("RealmStoreValueCard")
                    .a("accountId", int.class);

            //Create new tables RealmStorePendingValueCard and RealmStoreValueCardInvite
            schema.d("RealmStorePendingValueCard")
                    .a("cardId", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("cardNumber", String.class)
                    .a("cardName", String.class)
                    .a("status", String.class)
                    .a("balance", double.class)
                    .a("balanceTimestamp", long.class)
                    .a("designId", int.class)
                    .a("imageURL", String.class)
                    .a("preferred", boolean.class)
                    .a("createdAt", Date.class)
                    .a("updatedAt", Date.class)
                    .a("cardPin", String.class)
            ;

            schema.d("RealmStoreValueCardInvite")
                    .a("invitationId", int.class, FieldAttribute.PRIMARY_KEY)
                    .a("invitationType", String.class)
                    .a("invitationDate", Date.class)
                    .a("status", String.class)
                    .a("amount", double.class)
                    .d("giftCard", schema.e("RealmStorePendingValueCard"));

            oldVersion++;
        }

        // Changes pointsMultiplier from int to double, keeping its name, by copying through "tmp".
        // A stored 3 becomes 3.0. "tmp" must not already exist on RealmLoyaltyTier when this runs.
        if (oldVersion == 10) {
            final RealmObjectSchema realmTier = schema.e("RealmLoyaltyTier");

            realmTier.a("tmp", double.class);

            realmTier.u(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.q3("tmp", obj.i3("pointsMultiplier"));
                }
            });

            realmTier.r("pointsMultiplier");
            realmTier.t("tmp", "pointsMultiplier");
            oldVersion++;
        }

        if (oldVersion == 11) {
            schema.d("RealmUserRelation")
                    .a("id", int.class)
                    .a("birthday", String.class)
                    .a("name", String.class)
                    .a("relation", String.class);
            schema.e("RealmUser")
                    .c("userRelations", schema.e("RealmUserRelation"));

            oldVersion++;
        }

        if (oldVersion == 12) {
            schema.d("RealmStringGroup")
                    .a("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("value", String.class);
            schema.e("RealmStore")
                    .a("supportsTips", boolean.class)
                    .a("supportsDispatch", boolean.class)
                    .a("supportsCurbside", boolean.class)
                    .c("labels", schema.e("RealmStringGroup"));

            oldVersion++;
        }

        if (oldVersion == 13) {
            schema.e("RealmRecentOrder")
                    .a("discount", double.class);
            schema.e("RealmRecentOrder")
                    .a("tip", double.class);

            oldVersion++;
        }

        if (oldVersion == 14) {
            schema.d("RealmDeliveryAddress")
                    .a("addressId", int.class)
                    .a("building", String.class)
                    .a("streetAddress", String.class)
                    .a("city", String.class)
                    .a("zipCode", String.class)
                    .a("phoneNumber", String.class)
                    .a("specialInstructions", String.class);

            oldVersion++;
        }

        if (oldVersion == 15) {
            schema.e("RealmLoyaltyReward")
                    .a("rewardProperties", String.class);

            oldVersion++;
        }

        if (oldVersion == 16) {
            schema.e("RealmLoyaltyProgram")
                    .a("privacyUrl", String.class);

            schema.e("RealmLoyaltyProgram")
                    .a("termsAndConditionsUrl", String.class);

            schema.d("RealmBaseRedeemable")
                    .a("name", String.class)
                    .a("description", String.class)
                    .a("imageUrl", String.class)
                    .a("redeemableProperties", String.class);

            schema.e("RealmLoyaltyProgram")
                    .d("baseRedeemable", schema.e("RealmBaseRedeemable"));

            // Kept in a variable because RealmRecentOrder's "customFields" list refers to it
            // straight after.
            final RealmObjectSchema realmBasketCustomField = schema.d("RealmBasketCustomField")
                    .a("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .a("isRequired", boolean.class)
                    .a("label", String.class)
                    .a("scope", String.class)
                    .a("validationRegex", String.class)
                    .a("value", String.class);

            schema.e("RealmRecentOrder")
                    .c("customFields", realmBasketCustomField);

            oldVersion++;
        }

        if (oldVersion == 17) {
            schema.e("RealmUser")
                    .a("gcmRegId", String.class);

            oldVersion++;
        }

        if (oldVersion == 18) {
            schema.e("RealmRichMessage")
                    .a("readAt", Date.class);
            oldVersion++;
        }

        if (oldVersion == 19) {
            schema.e("RealmLoyaltyProgram")
                    .a("appDisclaimer", String.class);
            oldVersion++;
        }

        if (oldVersion == 20) {
            schema.e("RealmRecentOrder")
                    .a("isEditable", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 21) {
            schema.e("RealmLoyaltyProgram")
                    .a("earningDisclaimer", String.class);
            oldVersion++;
        }

        if (oldVersion == 22) {
            schema.e("RealmLoyaltyReward")
                    .a("discountChannel", String.class);
            oldVersion++;
        }

        if (oldVersion == 23) {
            schema.e("RealmUser")
                    .a("referralCode", String.class);
            oldVersion++;
        }

        // Same int-to-double copy through "tmp" as version 10, applied to redeemedValue. A stored
        // 5 becomes 5.0.
        if (oldVersion == 24) {
            final RealmObjectSchema realmRedemption = schema.e("RealmLoyaltyRedemption");

            realmRedemption.a("tmp", double.class);

            realmRedemption.u(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.q3("tmp", obj.i3("redeemedValue"));
                }
            });

            realmRedemption.r("redeemedValue");
            realmRedemption.t("tmp", "redeemedValue");
            oldVersion++;
        }

        if (oldVersion == 25) {
            schema.e("RealmRichMessage")
                    .a("createdAt", Date.class)
                    .a("deletedAt", Date.class);
            oldVersion++;
        }

        // Each addition in this step sits behind a check on the same name it adds. The same set is
        // repeated in version 30, so these steps must work whether part of the set is already in
        // place or not.
        if (oldVersion == 26) {
            if (!schema.e("RealmStore").o("customerFacingMessage")) {
                schema.e("RealmStore")
                        .a("customerFacingMessage", String.class);
            }
            if (!schema.e("RealmStore").o("storeOrderId")) {
                schema.e("RealmStore")
                        .a("storeOrderId", int.class);
            }
            if (!schema.e("RealmLoyaltyProgram").o("appDisclaimer")) {
                schema.e("RealmLoyaltyProgram")
                        .a("appDisclaimer", String.class);
            }
            if (!schema.e("RealmRecentOrder").o("isEditable")) {
                schema.e("RealmRecentOrder")
                        .a("isEditable", boolean.class);
            }
            if (!schema.e("RealmLoyaltyProgram").o("earningDisclaimer")) {
                schema.e("RealmLoyaltyProgram")
                        .a("earningDisclaimer", String.class);
            }
            if (!schema.c("RealmAutoReload")) {
                final RealmObjectSchema realmAutoReload = schema.d("RealmAutoReload")
                        .a("threshold", double.class)
                        .a("amount", double.class)
                        .a("source", String.class)
                        .a("startDate", Date.class)
                        .a("endDate", Date.class)
                        .a("active", boolean.class)
                        .a("billingZip", String.class);

                schema.e("RealmStoreValueCard")
                        .d("autoReload", realmAutoReload);
            }
            if (!schema.c("RealmCreditCard")) {
                schema.d("RealmCreditCard")
                        .a("cardNumber", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("cardSuffix", String.class)
                        .a("cardType", String.class)
                        .a("zip", String.class)
                        .a("description", String.class)
                        .a("saveOnFile", boolean.class)
                        .a("firstName", String.class)
                        .a("lastName", String.class)
                        .a("address1", String.class)
                        .a("address2", String.class)
                        .a("city", String.class)
                        .a("state", String.class)
                        .a("isDefault", boolean.class)
                        .a("expiryMonth", int.class)
                        .a("expiryYear", int.class);
            }
            if (!schema.e("RealmStoreValueCard").o("design")) {
                schema.e("RealmStoreValueCard")
                        .a("design", String.class);
            }
            if (!schema.c("RealmPromotion")) {
                schema.d("RealmPromotion")
                        .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("title", String.class)
                        .a("description", String.class)
                        .a("foregroundImage", String.class)
                        .a("backgroundImage", String.class)
                        .a("ctaText", String.class)
                        .a("ctaDestination", String.class)
                        .a("placement", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 27) {
            schema.e("RealmLoyaltyProgram")
                    .a("misc4", String.class);
            oldVersion++;
        }

        // Every field listed here has to still be an int when this step runs, as the helper reads
        // int values. Calls run one after another, and each one uses "tmp" again. Fields declared
        // with FieldAttribute.PRIMARY_KEY earlier in this file are passed with true, such as
        // favoriteOrderId (version 0), productId (version 3) and invitationId (version 9). Values
        // keep their numbers, so a stored 42 is still 42.
        if (oldVersion == 28) {
            convertFieldToLong(realm, "RealmBasketCustomField", "id", true);
            convertFieldToLong(realm, "RealmDeliveryAddress", "addressId", false);
            convertFieldToLong(realm, "RealmFavoriteOrder", "favoriteOrderId", true);
            convertFieldToLong(realm, "RealmFavoriteOrder", "vendorId", false);
            convertFieldToLong(realm, "RealmFavoriteOrder", "storeId", false);
            convertFieldToLong(realm, "RealmLoyaltyRedemption", "redemptionId", true);
            convertFieldToLong(realm, "RealmLoyaltyRedemption", "redeemableId", false);
            convertFieldToLong(realm, "RealmLoyaltyReward", "rewardId", true);
            convertFieldToLong(realm, "RealmLoyaltyTier", "tierId", true);
            convertFieldToLong(realm, "RealmOrderProduct", "storeId", false);
            convertFieldToLong(realm, "RealmRecentOrder", "vendorId", false);
            convertFieldToLong(realm, "RealmRecentOrder", "storeId", false);
            convertFieldToLong(realm, "RealmRecentProduct", "productId", true);
            convertFieldToLong(realm, "RealmRecentProduct", "storeId", false);
            convertFieldToLong(realm, "RealmStore", "storeId", true);
            convertFieldToLong(realm, "RealmStorePendingValueCard", "designId", false);
            convertFieldToLong(realm, "RealmStoreSchedule", "storeId", true);
            convertFieldToLong(realm, "RealmStoreValueCard", "designId", false);
            convertFieldToLong(realm, "RealmStoreValueCard", "accountId", false);
            convertFieldToLong(realm, "RealmStoreValueCardDesign", "designId", true);
            convertFieldToLong(realm, "RealmStoreValueCardInvite", "invitationId", true);

            oldVersion++;
        }

        if (oldVersion == 29) {
            // The user-token class, the loyalty point fields, the news fields and the user fields
            // are all added only on this branch. Version 30 repeats them for databases where the
            // RealmUserToken check fails.
            if (!schema.c("RealmUserToken")) {
                final RealmObjectSchema realmUserToken = schema.d("RealmUserToken")
                        .a("name", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("value", String.class);

                schema.e("RealmLoyaltyAccount")
                        .a("goalPoints", int.class)
                        .a("progressPoints", int.class);

                schema.e("RealmNewsItem")
                        .a("title", String.class)
                        .a("imageUrl", String.class);

                // RealmUserToken is kept in a variable so "userTokens" on RealmUser can refer to
                // it directly.
                final RealmObjectSchema realmUser = schema.e("RealmUser")
                        .a("loyaltyAccountNumber", String.class)
                        .c("userTokens", realmUserToken);

                realmUser.u(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        // Each old token field that passes the check becomes one RealmUserToken,
                        // keyed "olo" or "punchh", and is added to that user's userTokens list.
                        List<DynamicRealmObject> userTokens = obj.j3("userTokens");
                        if (obj.p3("oloAuthToken")) {
                            String oloAuthToken = obj.n3("oloAuthToken");
                            DynamicRealmObject oloToken = obj.g3().f0("RealmUserToken", "olo");
                            oloToken.w3("value", oloAuthToken);
                            userTokens.add(oloToken);
                        }
                        if (obj.p3("punchhAuthToken")) {
                            String punchhAuthToken = obj.n3("punchhAuthToken");
                            DynamicRealmObject punchhToken = obj.g3().f0("RealmUserToken", "punchh");
                            punchhToken.w3("value", punchhAuthToken);
                            userTokens.add(punchhToken);
                        }
                        realmUser.r("oloAuthToken");
                        realmUser.r("punchhAuthToken");
                    }
                });
            }
            // Existing RealmBasketCustomField rows get an internalId from IdGenerator before the
            // chained calls that follow. Versions 31 and 37 repeat this behind a check on
            // "internalId".
            schema.e("RealmBasketCustomField")
                    .a("internalId", long.class)
                    .u(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.t3("internalId", IdGenerator.generate());
                        }
                    }).s().b("internalId");
            oldVersion++;
        }

        // Repeats the additions of versions 26, 27 and 29, each behind its own name check. All of
        // them sit under the RealmUserToken check, so a database that took version 29's branch
        // skips the whole set. expiration on RealmCreditCard is added on both paths.
        if (oldVersion == 30) {
            if (!schema.e("RealmStore").o("minimumDeliveryOrder")) {
                schema.e("RealmStore")
                        .a("minimumDeliveryOrder", double.class);
            }
            if (!schema.c("RealmUserToken")) {
                if (!schema.e("RealmStore").o("customerFacingMessage")) {
                    schema.e("RealmStore")
                            .a("customerFacingMessage", String.class);
                }
                if (!schema.e("RealmStore").o("storeOrderId")) {
                    schema.e("RealmStore")
                            .a("storeOrderId", int.class);
                }
                if (!schema.e("RealmLoyaltyProgram").o("appDisclaimer")) {
                    schema.e("RealmLoyaltyProgram")
                            .a("appDisclaimer", String.class);
                }
                if (!schema.e("RealmRecentOrder").o("isEditable")) {
                    schema.e("RealmRecentOrder")
                            .a("isEditable", boolean.class);
                }
                if (!schema.e("RealmLoyaltyProgram").o("earningDisclaimer")) {
                    schema.e("RealmLoyaltyProgram")
                            .a("earningDisclaimer", String.class);
                }
                if (!schema.c("RealmAutoReload")) {
                    final RealmObjectSchema realmAutoReload = schema.d("RealmAutoReload")
                            .a("threshold", double.class)
                            .a("amount", double.class)
                            .a("source", String.class)
                            .a("startDate", Date.class)
                            .a("endDate", Date.class)
                            .a("active", boolean.class)
                            .a("billingZip", String.class);

                    schema.e("RealmStoreValueCard")
                            .d("autoReload", realmAutoReload);
                }
                if (!schema.c("RealmCreditCard")) {
                    schema.d("RealmCreditCard")
                            .a("cardNumber", String.class, FieldAttribute.PRIMARY_KEY)
                            .a("cardSuffix", String.class)
                            .a("cardType", String.class)
                            .a("zip", String.class)
                            .a("description", String.class)
                            .a("saveOnFile", boolean.class)
                            .a("firstName", String.class)
                            .a("lastName", String.class)
                            .a("address1", String.class)
                            .a("address2", String.class)
                            .a("city", String.class)
                            .a("state", String.class)
                            .a("isDefault", boolean.class)
                            .a("expiryMonth", int.class)
                            .a("expiryYear", int.class);
                }
                if (!schema.e("RealmStoreValueCard").o("design")) {
                    schema.e("RealmStoreValueCard")
                            .a("design", String.class);
                }
                if (!schema.c("RealmPromotion")) {
                    schema.d("RealmPromotion")
                            .a("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .a("title", String.class)
                            .a("description", String.class)
                            .a("foregroundImage", String.class)
                            .a("backgroundImage", String.class)
                            .a("ctaText", String.class)
                            .a("ctaDestination", String.class)
                            .a("placement", String.class);
                }
                if (!schema.e("RealmLoyaltyProgram").o("misc4")) {
                    schema.e("RealmLoyaltyProgram")
                            .a("misc4", String.class);
                }
                // Runs only inside the RealmUserToken check above, so this class is defined once
                // on this path.
                final RealmObjectSchema realmUserToken = schema.d("RealmUserToken")
                        .a("name", String.class, FieldAttribute.PRIMARY_KEY)
                        .a("value", String.class);

                schema.e("RealmLoyaltyAccount")
                        .a("goalPoints", int.class)
                        .a("progressPoints", int.class);

                schema.e("RealmNewsItem")
                        .a("title", String.class)
                        .a("imageUrl", String.class);

                final RealmObjectSchema realmUser = schema.e("RealmUser")
                        .a("loyaltyAccountNumber", String.class)
                        .c("userTokens", realmUserToken);

                realmUser.u(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        List<DynamicRealmObject> userTokens = obj.j3("userTokens");
                        if (obj.p3("oloAuthToken")) {
                            String oloAuthToken = obj.n3("oloAuthToken");
                            DynamicRealmObject oloToken = obj.g3().f0("RealmUserToken", "olo");
                            oloToken.w3("value", oloAuthToken);
                            userTokens.add(oloToken);
                        }
                        if (obj.p3("punchhAuthToken")) {
                            String punchhAuthToken = obj.n3("punchhAuthToken");
                            DynamicRealmObject punchhToken = obj.g3().f0("RealmUserToken", "punchh");
                            punchhToken.w3("value", punchhAuthToken);
                            userTokens.add(punchhToken);
                        }
                        realmUser.r("oloAuthToken");
                        realmUser.r("punchhAuthToken");
                    }
                });

            }
            schema.e("RealmCreditCard")
                    .a("expiration", String.class);
            oldVersion++;
        }

        if (oldVersion == 31) {
            if (!schema.e("RealmRecentOrder").o("timeMode")) {
                schema.e("RealmRecentOrder")
                        .a("timeMode", String.class);
            }
            // Guarded, so a database that already received internalId in version 29 keeps its
            // existing values.
            final RealmObjectSchema realmBasketCustomField = schema.e("RealmBasketCustomField");
            if (!realmBasketCustomField.o("internalId")) {
                realmBasketCustomField.a("internalId", long.class)
                        .u(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.t3("internalId", IdGenerator.generate());
                            }
                        }).s().b("internalId");
            }
            oldVersion++;
        }

        if (oldVersion == 32) {
            if (!schema.e("RealmRecentOrder").o("oloId")) {
                schema.e("RealmRecentOrder")
                        .a("oloId", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 33) {
            schema.e("RealmStore").a("utcOffset", int.class);
            oldVersion++;
        }

        if (oldVersion == 34) {
            if (!schema.e("RealmRecentOrder").j().contains("customerHandOffCharge"))
                schema.e("RealmRecentOrder").a("customerHandOffCharge", double.class);
            oldVersion++;
        }

        if (oldVersion == 35) {
            schema.e("RealmUser")
                    .a("fbSignUp", boolean.class)
                    .a("googleSignUp", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 36) {
            // Both rebuilds read old rows into plain objects before writing them back under String
            // keys. Addresses are done first, then order products.
            migrateAddresses(realm, schema);
            migrateOrderProducts(realm, schema);
            oldVersion++;
        }

        if (oldVersion == 37) {
            schema.e("RealmUser")
                    .a("externalId", String.class);

            if (!schema.e("RealmBaseRedeemable").o("metaData")) {
                schema.e("RealmBaseRedeemable")
                        .a("metaData", String.class);
            }

            if (!schema.e("Redeemable").o("metaData")) {
                schema.e("Redeemable")
                        .a("metaData", String.class);
            }

            // Converted only while the stored type is still INTEGER. A model that already holds
            // doubles is not passed through convertFieldToDouble a second time.
            if (schema.e("RealmLoyaltyTier").k("currencyEarned").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyTier", "currencyEarned", false);

            // The same INTEGER check is made for each of the three point fields separately, so any
            // mix of int and double fields is handled.
            final RealmObjectSchema realmLoyaltyAccount = schema.e("RealmLoyaltyAccount");
            if (realmLoyaltyAccount.k("lifetimePoints").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyAccount", "lifetimePoints", false);
            if (realmLoyaltyAccount.k("pendingPoints").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyAccount", "pendingPoints", false);
            if (realmLoyaltyAccount.k("redeemablePoints").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyAccount", "redeemablePoints", false);

            if (!schema.e("RealmLoyaltyReward").o("metaData")) {
                schema.e("RealmLoyaltyReward")
                        .a("metaData", String.class);
            }

            if (!schema.e("RealmRecentOrder").o("deliveryAddress")) {
                schema.e("RealmRecentOrder")
                        .d("deliveryAddress", schema.e("RealmDeliveryAddress"));
            }

            if (!schema.e("RealmStore").o("crossStreet")) {
                schema.e("RealmStore")
                        .a("crossStreet", String.class);
            }

            if (!schema.e("RealmStore").o("isAvailable")) {
                schema.e("RealmStore")
                        .a("isAvailable", boolean.class);
            }

            if (!schema.e("RealmStore").o("availabilityMessage")) {
                schema.e("RealmStore")
                        .a("availabilityMessage", String.class);
            }

            // Same guarded internalId step as version 31, repeated here.
            final RealmObjectSchema realmBasketCustomField = schema.e("RealmBasketCustomField");
            if (!realmBasketCustomField.o("internalId")) {
                realmBasketCustomField.a("internalId", long.class)
                        .u(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.t3("internalId", IdGenerator.generate());
                            }
                        }).s().b("internalId");
            }

            oldVersion++;
        }

        if (oldVersion == 38) {
            schema.e("RealmLoyaltyRedeemableReward")
                    .a("metaData", String.class);

            oldVersion++;
        }

        if (oldVersion == 39) {
            schema.e("RealmStore").a("supportsDelivery", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 40) {
            schema.e("RealmStore").a("isAdvanceOnly", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 41) {
            schema.e("RealmStore")
                    .a("drabeLioExtraRaw", String.class);

            oldVersion++;
        }

        if (oldVersion == 42) {
            schema.e("RealmStore")
                    .a("storeName", String.class);
            oldVersion++;
        }

        if (oldVersion == 43) {
            schema.e("RealmStorePendingValueCard").a("saveOnFile", boolean.class);
            schema.e("RealmStoreValueCard").a("saveOnFile", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 44) {
            final RealmObjectSchema realmOrderFee = schema.d("RealmOrderFee").a("description", String.class, FieldAttribute.REQUIRED).a("amount", Double.class, FieldAttribute.REQUIRED).a("note", String.class, FieldAttribute.REQUIRED);
            schema.e("RealmOrderFee").c("orderFees", realmOrderFee);
        }
    }

    // Turns an int field into a double field by copying the values through a temporary field
    public void convertFieldToDouble(DynamicRealm realm, String model, final String field, boolean setPrimary) {
        // Precondition: field is currently an int and the model has no field named "tmp". Values
        // are copied row by row, the old field is dropped, and "tmp" takes over the old name, so
        // callers keep using the same field name. A stored 7 becomes 7.0. Pass setPrimary as true
        // only for a field that is the model's primary key.
        final RealmObjectSchema realmModel = realm.E().e(model);
        realmModel.a("tmp", double.class);
        realmModel.u(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                obj.q3("tmp", obj.i3(field));
            }
        });
        realmModel.r(field);
        if (setPrimary)
            realmModel.t("tmp", field).b(field);
        else
            realmModel.t("tmp", field);
    }

    // Turns an int field into a long field by copying the values through a temporary field
    public void convertFieldToLong(DynamicRealm realm, String model, final String field, boolean setPrimary) {
        // Same steps as convertFieldToDouble but the target type is long. A stored 7 stays 7.
        // Calling it twice on the same field would read a long as an int, so each field is
        // converted once, in version 28.
        final RealmObjectSchema realmModel = realm.E().e(model);
        realmModel.a("tmp", long.class);
        realmModel.u(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                obj.t3("tmp", obj.i3(field));
            }
        });
        realmModel.r(field);
        if (setPrimary)
            realmModel.t("tmp", field).b(field);
        else
            realmModel.t("tmp", field);
    }

    /**
     * Every RealmMigrations instance equals every other, whatever its state. hashCode returns a
     * constant to stay consistent with this.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object other) {
        return other instanceof RealmMigrations;
    }

    @Override
    public int hashCode() {
        // this is a completely arbitrary number, as all we care
        // about when checking migration equality is the class type
        return 37;
    }
}
