/*
 * Upgrades a Realm database file from any older schema version to the current one, both by
 * reshaping tables and by rewriting stored rows when a change needs it. Realm calls migrate with
 * the stored version, and a ladder of "if (oldVersion == n)" blocks runs in order. Each block
 * applies one step and increments oldVersion, so a file at version 5 passes through block 5, then
 * 6, and onward to the end in a single call. The private helpers rebuild store addresses and order
 * products, and the public converters widen int fields; all of them act on the same DynamicRealm
 * and its editable schema, inside the migration transaction Realm opens. Later blocks rely on
 * tables and fields that earlier blocks create, so the blocks must keep their numeric order.
 */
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
     * Rebuilds RealmAddress so that each address row carries a storeAddressId primary key and
     * stores sharing an address share one row. It works in three phases: copy each store's address
     * into plain Store and Address objects, empty the address table and add the key column, then
     * recreate the addresses and relink every store. The copy has to come first, because deleting
     * the address rows clears the stores' links to them.
     */
    private void migrateAddresses(DynamicRealm realm, RealmSchema schema) {
        // Snapshot of all stores, read while their address links still point at the old rows.
        RealmResults<DynamicRealmObject> realmStores = realm.where("RealmStore").findAll();
        List<Store> stores = new ArrayList<>();
        for (DynamicRealmObject realmStore : realmStores) {
            // The old link is read as a dynamic object, because the typed model classes no longer
            // match this schema version.
            DynamicRealmObject realmOldAddress = (DynamicRealmObject) realmStore.getObject("address");

            // Only storeId and the address are kept; storeId is used later to find the same store
            // row again after the address rows are gone.
            Store newStore = new Store();
            newStore.setStoreId(realmStore.getInt("storeId"));
            newStore.setAddress(new Address(realmOldAddress.getString("street"), realmOldAddress.getString("street2"), realmOldAddress.getString("city"), realmOldAddress.getString("state"), realmOldAddress.getString("zip"), realmOldAddress.getString("country")));

            stores.add(newStore);
        }

        // Every address row is deleted before the key column is added, so no existing rows hold
        // duplicate default values in the new primary key column.
        RealmResults<DynamicRealmObject> realmAddresses = realm.where("RealmAddress").findAll();
        realmAddresses.deleteAllFromRealm();
        // Adding the primary key field only succeeds on an address table that is now empty.
        schema.get("RealmAddress")
                .addField("storeAddressId", String.class, FieldAttribute.PRIMARY_KEY);

        // Second pass: each saved store gets a new or shared address row under a key made of
        // street plus city.
        for (Store store : stores) {
            // The store is looked up again by storeId instead of reusing the earlier result
            // object, matching the first store row that has this id.
            RealmQuery<DynamicRealmObject> storeQuery = realm.where("RealmStore");
            storeQuery.equalTo("storeId", store.getStoreId());
            DynamicRealmObject realmStore = storeQuery.findFirst();

            Address newAddress = store.getAddress();
            RealmQuery<DynamicRealmObject> queryAlreadyExists = realm.where("RealmAddress");
            // The key is street concatenated with city, with no separator: street "1 Main St" and
            // city "Springfield" give "1 Main StSpringfield". Java string concatenation turns a
            // null part into "null", so a null street with city "Springfield" gives
            // "nullSpringfield".
            queryAlreadyExists.equalTo("storeAddressId", newAddress.getStreet() + newAddress.getCity());
            DynamicRealmObject realmAddress = queryAlreadyExists.findFirst();

            // Only the first store with a given street and city creates the row, so its street2,
            // state, zip and country are the ones kept; later stores with the same key just link
            // to that row.
            if (realmAddress == null) {
                realmAddress = realm.createObject("RealmAddress", newAddress.getStreet() + newAddress.getCity());
                realmAddress.setString("street", newAddress.getStreet());
                realmAddress.setString("street2", newAddress.getStreet2());
                realmAddress.setString("city", newAddress.getCity());
                realmAddress.setString("state", newAddress.getState());
                realmAddress.setString("zip", newAddress.getZip());
                realmAddress.setString("country", newAddress.getCountry());
            }

            // This relinks the store, replacing the link that was cleared when the old address
            // rows were deleted.
            realmStore.setObject("address", realmAddress);
        }
    }

    /**
     * Rebuilds RealmOrderProduct and RealmOrderChoice so both have string primary keys and
     * identical choices are stored once. It copies every product and its choices into plain
     * objects, deletes both tables' rows, adds the key columns, and then recreates the rows.
     * Choice rows are shared across products through an in-memory map keyed by name and quantity.
     */
    private void migrateOrderProducts(DynamicRealm realm, RealmSchema schema) {
        // All existing products are read before anything is deleted; their choices are reached
        // through each product's "choices" list.
        RealmResults<DynamicRealmObject> realmOldProducts = realm.where("RealmOrderProduct").findAll();
        ArrayList<OrderProduct> orderProducts = new ArrayList<>();
        for (DynamicRealmObject realmOldProduct : realmOldProducts) {
            ArrayList<OrderChoice> choices = new ArrayList<>();

            // getList returns the product's list of choice rows; each one is copied into a plain
            // OrderChoice before the rows are deleted.
            for (DynamicRealmObject realmOldChoice : (List<DynamicRealmObject>) realmOldProduct.getList("choices")) {
                OrderChoice choice = new OrderChoice(realmOldChoice.getString("name"), realmOldChoice.getInt("quantity"));
                choices.add(choice);
            }

            // Only name, quantity, totalCost, specialInstructions and choices are carried over
            // into the plain object.
            OrderProduct product = new OrderProduct(realmOldProduct.getString("name"), realmOldProduct.getInt("quantity"), realmOldProduct.getDouble("totalCost"), realmOldProduct.getString("specialInstructions"), choices);

            // Duplicates are dropped using OrderProduct's equals, so equal products are recreated
            // once.
            if (!orderProducts.contains(product)) {
                orderProducts.add(product);
            }
        }

        // Product rows go first, then choice rows, so both tables are empty before primary key
        // columns are added to them.
        realmOldProducts.deleteAllFromRealm();

        RealmResults<DynamicRealmObject> realmOldChoices = realm.where("RealmOrderChoice").findAll();
        realmOldChoices.deleteAllFromRealm();
        // Adding primary key fields to tables that are now empty avoids existing rows clashing on
        // a default key value.
        schema.get("RealmOrderChoice")
                .addField("orderChoiceId", String.class, FieldAttribute.PRIMARY_KEY);

        schema.get("RealmOrderProduct")
                .addField("orderProductId", String.class, FieldAttribute.PRIMARY_KEY);

        // Maps a choice key to the choice row created for it during this pass, so every product
        // that uses the same name and quantity links to one shared row.
        HashMap<String, DynamicRealmObject> hashMap = new HashMap<>();

        for (OrderProduct orderProduct : orderProducts) {

            // The product's primary key is whatever RealmOrderProduct.buildChoicesLabel returns
            // for the plain product; createObject sets that key when it creates the row.
            DynamicRealmObject realmProduct = realm.createObject("RealmOrderProduct", RealmOrderProduct.buildChoicesLabel(orderProduct));
            realmProduct.setString("name", orderProduct.getName());
            realmProduct.setInt("quantity", orderProduct.quantity);
            realmProduct.setDouble("totalCost", orderProduct.totalCost);
            realmProduct.setString("specialInstructions", orderProduct.specialInstructions);

            // The list is built unmanaged and then handed to setList below, which stores the links
            // on the managed product.
            RealmList<DynamicRealmObject> orderChoices = new RealmList<>();

            for (OrderChoice choice : orderProduct.choices) {
                // The choice key is the name followed by the quantity: name "Cheese" with quantity
                // 2 gives "Cheese2". The same string is used both as the map key and as the row's
                // primary key.
                String key = choice.name + String.valueOf(choice.quantity);

                DynamicRealmObject value = hashMap.get(key);

                // A missing map entry means no row exists yet for this name and quantity, because
                // the table was emptied above and every row created since is recorded in the map.
                if (value == null) {
                    value = realm.createObject("RealmOrderChoice", key);
                    value.setString("name", choice.name);
                    value.setInt("quantity", choice.quantity);

                    hashMap.put(key, value);
                }

                // An existing row is appended again when it is reused, so two products with an
                // identical choice point at the same row.
                orderChoices.add(value);
            }

            // Replaces the product's choices with the rebuilt links; it has to happen after the
            // choice rows exist.
            realmProduct.setList("choices", orderChoices);
        }
    }

    /**
     * Realm calls this once with the stored version and the configured version. Each block below
     * tests the running oldVersion rather than newVersion, so a file at version 30 skips blocks 0
     * through 29 and runs blocks 30 onward.
     */
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Logs both version numbers before any change is made, so a failing migration can be
        // matched to its starting version.
        Logger.debug("RealmMigration", "From: " + oldVersion + " To: " + newVersion);

        // Migrate to version 1:
        if (oldVersion == 0) {
            // Step 0 to 1. The new tables are created before the list and object fields that refer
            // to them. RealmStoreValueCard and RealmStore must already exist at version 0, because
            // schema.get is used on them.
            schema.create("RealmFavoriteOrder")
                    .addField("name", String.class)
                    .addField("vendorId", int.class)
                    .addField("vendorName", String.class)
                    .addField("disabled", boolean.class)
                    .addField("online", boolean.class)
                    .addField("favoriteOrderId", int.class, FieldAttribute.PRIMARY_KEY);
            schema.get("RealmStoreValueCard")
                    .addField("cardPin", String.class);
            // RealmOrderChoice is created before RealmOrderProduct, because the "choices" list
            // field needs its schema object.
            schema.create("RealmOrderChoice")
                    .addField("name", String.class)
                    .addField("quantity", int.class);

            // RealmOrderProduct in turn has to exist before RealmRecentOrder's "orderProducts"
            // list below.
            schema.create("RealmOrderProduct")
                    .addField("name", String.class)
                    .addField("quantity", int.class)
                    .addField("totalCost", double.class)
                    .addField("specialInstructions", String.class)
                    .addRealmListField("choices", schema.get("RealmOrderChoice"));
            schema.create("RealmRecentOrder")
                    .addField("orderId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("orderRef", String.class)
                    .addField("vendorName", String.class)
                    .addField("vendorReference", String.class)
                    .addField("status", String.class)
                    .addField("timePlaced", String.class)
                    .addField("readyTime", String.class)
                    .addField("deliveryMode", String.class)
                    .addField("subtotal", double.class)
                    .addField("taxes", double.class)
                    .addField("total", double.class)
                    .addField("vendorId", int.class)
                    .addRealmObjectField("store", schema.get("RealmStore"))
                    .addRealmListField("orderProducts", schema.get("RealmOrderProduct"));
            // Advancing the local counter is what lets the next block run in the same call.
            oldVersion++;
        }

        // Steps 1 to 3 each add one string column to RealmLoyaltyProgram; new columns get Realm's
        // default value in existing rows.
        if (oldVersion == 1) {
            schema.get("RealmLoyaltyProgram")
                    .addField("misc1", String.class);
            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.get("RealmLoyaltyProgram")
                    .addField("misc2", String.class);
            oldVersion++;
        }

        // Step 3 to 4: creates a table whose only field is its int primary key, and links
        // favourite orders to a store object. Block 7 later replaces that link with a storeId.
        if (oldVersion == 3) {
            schema.create("RealmRecentProduct")
                    .addField("productId", int.class, FieldAttribute.PRIMARY_KEY);
            schema.get("RealmFavoriteOrder")
                    .addRealmObjectField("store", schema.get("RealmStore"));
            schema.get("RealmNewsItem")
                    .addField("userSurveyId", String.class);
            schema.get("RealmLoyaltyProgram")
                    .addField("misc3", String.class);
            oldVersion++;
        }

        // Adds storeId columns; block 28 later widens both to long.
        if (oldVersion == 4) {
            schema.get("RealmRecentProduct")
                    .addField("storeId", int.class);
            schema.get("RealmOrderProduct")
                    .addField("storeId", int.class);
            oldVersion++;
        }

        // Existing users get the default boolean value false for the new flag.
        if (oldVersion == 5) {
            schema.get("RealmUser")
                    .addField("termsAndConditions", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 6) {
            // The reward table is created first, because RealmLoyaltyProgram's "redeemables" list
            // below points at it.
            schema.create("RealmLoyaltyRedeemableReward")
                    .addField("redeemableId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("redeemableImageUrl", String.class)
                    .addField("redeemableProperties", String.class)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("pointsRequiredToRedeem", int.class)
            ;

            schema.get("RealmLoyaltyProgram")
                    .addRealmListField("redeemables", schema.get("RealmLoyaltyRedeemableReward"));

            schema.get("RealmLoyaltyAccount")
                    .addField("redeemablePoints", int.class);

            // The card and loyaltyRedemption links require RealmStoreValueCard and
            // RealmLoyaltyRedemption to exist already at this version.
            schema.create("RealmLoyaltyTransaction")
                    .addField("date", Date.class)
                    .addField("eventTitle", String.class)
                    .addField("eventValue", String.class)
                    .addField("eventAmount", double.class)
                    .addField("eventType", String.class)
                    .addField("description", String.class)
                    .addField("pendingRefresh", boolean.class)
                    .addField("storeNumber", String.class)
                    .addRealmObjectField("card", schema.get("RealmStoreValueCard"))
                    .addRealmObjectField("loyaltyRedemption", schema.get("RealmLoyaltyRedemption"));

            oldVersion++;
        }

        // Step 7 to 8: the store object links added in blocks 0 and 3 are swapped for a plain int
        // storeId. The linked store's id is not copied, so existing rows start with the default
        // value.
        if (oldVersion == 7) {
            schema.get("RealmFavoriteOrder")
                    .removeField("store");
            schema.get("RealmFavoriteOrder")
                    .addField("storeId", int.class);
            schema.get("RealmRecentOrder")
                    .removeField("store");
            schema.get("RealmRecentOrder")
                    .addField("storeId", int.class);
            oldVersion++;
        }

        if (oldVersion == 8) {
            // The CTA, hero content and string wrapper tables are created before RealmRichMessage,
            // whose object and list fields refer to them.
            schema.create("RealmRichMessageCta")
                    .addField("type", String.class)
                    .addField("link", String.class)
                    .addField("label", String.class)
                    .addField("ctaType", String.class);

            schema.create("RealmRichMessageHeroContent")
                    .addField("type", String.class)
                    .addField("url", String.class)
                    .addField("altText", String.class)
                    .addField("initialFrame", String.class);

            schema.create("RealmString")
                    .addField("val", String.class);

            schema.create("RealmRichMessage")
                    .addField("messageId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("heroContent", schema.get("RealmRichMessageHeroContent"))
                    .addField("title", String.class)
                    .addField("subtitle", String.class)
                    .addField("body", String.class)
                    .addRealmListField("ctas", schema.get("RealmRichMessageCta"))
                    .addField("launchTime", Date.class)
                    .addField("takeDownTime", Date.class)
                    .addField("rank", int.class)
                    .addField("dismissable", boolean.class)
                    .addRealmListField("tags", schema.get("RealmString"))
            ;

            oldVersion++;
        }

        // Step 9 to 10 adds a card account id and two new card tables.
        if (oldVersion == 9) {
            //Add accountId to realmStoreValueCard
            schema.get("RealmStoreValueCard")
                    .addField("accountId", int.class);

            //Create new tables RealmStorePendingValueCard and RealmStoreValueCardInvite
            schema.create("RealmStorePendingValueCard")
                    .addField("cardId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("cardNumber", String.class)
                    .addField("cardName", String.class)
                    .addField("status", String.class)
                    .addField("balance", double.class)
                    .addField("balanceTimestamp", long.class)
                    .addField("designId", int.class)
                    .addField("imageURL", String.class)
                    .addField("preferred", boolean.class)
                    .addField("createdAt", Date.class)
                    .addField("updatedAt", Date.class)
                    .addField("cardPin", String.class)
            ;

            // The invite's "giftCard" link needs RealmStorePendingValueCard, which is created just
            // above.
            schema.create("RealmStoreValueCardInvite")
                    .addField("invitationId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("invitationType", String.class)
                    .addField("invitationDate", Date.class)
                    .addField("status", String.class)
                    .addField("amount", double.class)
                    .addRealmObjectField("giftCard", schema.get("RealmStorePendingValueCard"));

            oldVersion++;
        }

        // Step 10 to 11 changes pointsMultiplier from int to double in place, using the same
        // temporary field pattern as convertFieldToDouble.
        if (oldVersion == 10) {
            final RealmObjectSchema realmTier = schema.get("RealmLoyaltyTier");

            // The temporary field has to be added before transform runs, because transform writes
            // into it.
            realmTier.addField("tmp", double.class);

            // transform visits every RealmLoyaltyTier row: an int 3 becomes 3.0 in tmp.
            realmTier.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.setDouble("tmp", obj.getInt("pointsMultiplier"));
                }
            });

            // The old int column is dropped only after all values have been copied; renaming tmp
            // then gives the double column the original name.
            realmTier.removeField("pointsMultiplier");
            realmTier.renameField("tmp", "pointsMultiplier");
            oldVersion++;
        }

        if (oldVersion == 11) {
            // The relation table is created before RealmUser's "userRelations" list refers to it.
            schema.create("RealmUserRelation")
                    .addField("id", int.class)
                    .addField("birthday", String.class)
                    .addField("name", String.class)
                    .addField("relation", String.class);
            schema.get("RealmUser")
                    .addRealmListField("userRelations", schema.get("RealmUserRelation"));

            oldVersion++;
        }

        if (oldVersion == 12) {
            // RealmStringGroup is keyed by "key"; it must exist before the "labels" list is added
            // to RealmStore.
            schema.create("RealmStringGroup")
                    .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("value", String.class);
            schema.get("RealmStore")
                    .addField("supportsTips", boolean.class)
                    .addField("supportsDispatch", boolean.class)
                    .addField("supportsCurbside", boolean.class)
                    .addRealmListField("labels", schema.get("RealmStringGroup"));

            oldVersion++;
        }

        // Step 13 to 14 adds discount and tip columns to recent orders; existing rows get 0.0.
        if (oldVersion == 13) {
            schema.get("RealmRecentOrder")
                    .addField("discount", double.class);
            schema.get("RealmRecentOrder")
                    .addField("tip", double.class);

            oldVersion++;
        }

        if (oldVersion == 14) {
            // Creates the delivery address table; block 37 later links RealmRecentOrder to it.
            schema.create("RealmDeliveryAddress")
                    .addField("addressId", int.class)
                    .addField("building", String.class)
                    .addField("streetAddress", String.class)
                    .addField("city", String.class)
                    .addField("zipCode", String.class)
                    .addField("phoneNumber", String.class)
                    .addField("specialInstructions", String.class);

            oldVersion++;
        }

        if (oldVersion == 15) {
            schema.get("RealmLoyaltyReward")
                    .addField("rewardProperties", String.class);

            oldVersion++;
        }

        // Step 16 to 17 adds loyalty links and the basket custom field table, which block 29 gives
        // a new primary key.
        if (oldVersion == 16) {
            schema.get("RealmLoyaltyProgram")
                    .addField("privacyUrl", String.class);

            schema.get("RealmLoyaltyProgram")
                    .addField("termsAndConditionsUrl", String.class);

            schema.create("RealmBaseRedeemable")
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addField("imageUrl", String.class)
                    .addField("redeemableProperties", String.class);

            schema.get("RealmLoyaltyProgram")
                    .addRealmObjectField("baseRedeemable", schema.get("RealmBaseRedeemable"));

            // The created schema is kept in a local variable so the list field below can point at
            // it without another lookup.
            final RealmObjectSchema realmBasketCustomField = schema.create("RealmBasketCustomField")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("isRequired", boolean.class)
                    .addField("label", String.class)
                    .addField("scope", String.class)
                    .addField("validationRegex", String.class)
                    .addField("value", String.class);

            schema.get("RealmRecentOrder")
                    .addRealmListField("customFields", realmBasketCustomField);

            oldVersion++;
        }

        // Steps 17 to 25 each add a single field to an existing table.
        if (oldVersion == 17) {
            schema.get("RealmUser")
                    .addField("gcmRegId", String.class);

            oldVersion++;
        }

        if (oldVersion == 18) {
            schema.get("RealmRichMessage")
                    .addField("readAt", Date.class);
            oldVersion++;
        }

        if (oldVersion == 19) {
            schema.get("RealmLoyaltyProgram")
                    .addField("appDisclaimer", String.class);
            oldVersion++;
        }

        if (oldVersion == 20) {
            schema.get("RealmRecentOrder")
                    .addField("isEditable", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 21) {
            schema.get("RealmLoyaltyProgram")
                    .addField("earningDisclaimer", String.class);
            oldVersion++;
        }

        if (oldVersion == 22) {
            schema.get("RealmLoyaltyReward")
                    .addField("discountChannel", String.class);
            oldVersion++;
        }

        if (oldVersion == 23) {
            schema.get("RealmUser")
                    .addField("referralCode", String.class);
            oldVersion++;
        }

        // Step 24 to 25 changes redeemedValue from int to double through a temporary field, the
        // same way as block 10.
        if (oldVersion == 24) {
            final RealmObjectSchema realmRedemption = schema.get("RealmLoyaltyRedemption");

            realmRedemption.addField("tmp", double.class);

            realmRedemption.transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    // Each redemption row's int value is copied into the double field: 5 becomes
                    // 5.0.
                    obj.setDouble("tmp", obj.getInt("redeemedValue"));
                }
            });

            realmRedemption.removeField("redeemedValue");
            realmRedemption.renameField("tmp", "redeemedValue");
            oldVersion++;
        }

        if (oldVersion == 25) {
            schema.get("RealmRichMessage")
                    .addField("createdAt", Date.class)
                    .addField("deletedAt", Date.class);
            oldVersion++;
        }

        // Step 26 to 27. Every addition is guarded because some of these may already be present:
        // appDisclaimer comes from block 19, isEditable from block 20 and earningDisclaimer from
        // block 21, and addField on a name that already exists fails.
        if (oldVersion == 26) {
            if (!schema.get("RealmStore").hasField("customerFacingMessage")) {
                schema.get("RealmStore")
                        .addField("customerFacingMessage", String.class);
            }
            if (!schema.get("RealmStore").hasField("storeOrderId")) {
                schema.get("RealmStore")
                        .addField("storeOrderId", int.class);
            }
            if (!schema.get("RealmLoyaltyProgram").hasField("appDisclaimer")) {
                schema.get("RealmLoyaltyProgram")
                        .addField("appDisclaimer", String.class);
            }
            if (!schema.get("RealmRecentOrder").hasField("isEditable")) {
                schema.get("RealmRecentOrder")
                        .addField("isEditable", boolean.class);
            }
            if (!schema.get("RealmLoyaltyProgram").hasField("earningDisclaimer")) {
                schema.get("RealmLoyaltyProgram")
                        .addField("earningDisclaimer", String.class);
            }
            // The auto reload table and the card link to it are added together, so when the table
            // is already present the link is not added a second time.
            if (!schema.contains("RealmAutoReload")) {
                final RealmObjectSchema realmAutoReload = schema.create("RealmAutoReload")
                        .addField("threshold", double.class)
                        .addField("amount", double.class)
                        .addField("source", String.class)
                        .addField("startDate", Date.class)
                        .addField("endDate", Date.class)
                        .addField("active", boolean.class)
                        .addField("billingZip", String.class);

                schema.get("RealmStoreValueCard")
                        .addRealmObjectField("autoReload", realmAutoReload);
            }
            if (!schema.contains("RealmCreditCard")) {
                schema.create("RealmCreditCard")
                        .addField("cardNumber", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("cardSuffix", String.class)
                        .addField("cardType", String.class)
                        .addField("zip", String.class)
                        .addField("description", String.class)
                        .addField("saveOnFile", boolean.class)
                        .addField("firstName", String.class)
                        .addField("lastName", String.class)
                        .addField("address1", String.class)
                        .addField("address2", String.class)
                        .addField("city", String.class)
                        .addField("state", String.class)
                        .addField("isDefault", boolean.class)
                        .addField("expiryMonth", int.class)
                        .addField("expiryYear", int.class);
            }
            if (!schema.get("RealmStoreValueCard").hasField("design")) {
                schema.get("RealmStoreValueCard")
                        .addField("design", String.class);
            }
            if (!schema.contains("RealmPromotion")) {
                schema.create("RealmPromotion")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("title", String.class)
                        .addField("description", String.class)
                        .addField("foregroundImage", String.class)
                        .addField("backgroundImage", String.class)
                        .addField("ctaText", String.class)
                        .addField("ctaDestination", String.class)
                        .addField("placement", String.class);
            }
            // Step 26 ends with the version counter advanced even when every guard found its item
            // already present.
            oldVersion++;
        }

        // Step 27 to 28 adds one more loyalty program string field.
        if (oldVersion == 27) {
            schema.get("RealmLoyaltyProgram")
                    .addField("misc4", String.class);
            oldVersion++;
        }

        // Step 28 to 29 widens id-like int fields to long. The final true marks fields that were
        // primary keys, because removing the old column also removes its key, so the key has to be
        // put back on the new column.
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
            // storeId on RealmStore is a primary key here, while storeId on orders and products is
            // a plain field; the flag differs for that reason.
            convertFieldToLong(realm, "RealmStore", "storeId", true);
            convertFieldToLong(realm, "RealmStorePendingValueCard", "designId", false);
            convertFieldToLong(realm, "RealmStoreSchedule", "storeId", true);
            convertFieldToLong(realm, "RealmStoreValueCard", "designId", false);
            convertFieldToLong(realm, "RealmStoreValueCard", "accountId", false);
            convertFieldToLong(realm, "RealmStoreValueCardDesign", "designId", true);
            convertFieldToLong(realm, "RealmStoreValueCardInvite", "invitationId", true);

            oldVersion++;
        }

        // Step 29 to 30. The user token changes are applied only when RealmUserToken is missing,
        // so a schema that already has that table is left as it is.
        if (oldVersion == 29) {
            if (!schema.contains("RealmUserToken")) {
                final RealmObjectSchema realmUserToken = schema.create("RealmUserToken")
                        .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("value", String.class);

                schema.get("RealmLoyaltyAccount")
                        .addField("goalPoints", int.class)
                        .addField("progressPoints", int.class);

                schema.get("RealmNewsItem")
                        .addField("title", String.class)
                        .addField("imageUrl", String.class);

                final RealmObjectSchema realmUser = schema.get("RealmUser")
                        .addField("loyaltyAccountNumber", String.class)
                        .addRealmListField("userTokens", realmUserToken);

                // For each user row, the values of the two legacy token fields, if those columns
                // exist, are moved into RealmUserToken rows named "olo" and "punchh" and appended
                // to the user's new userTokens list.
                realmUser.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        List<DynamicRealmObject> userTokens = obj.getList("userTokens");
                        // hasField guards each copy, because a schema may lack either column; a
                        // missing column means no token row is created for it.
                        if (obj.hasField("oloAuthToken")) {
                            String oloAuthToken = obj.getString("oloAuthToken");
                            // The token row is created with its primary key name; the value is set
                            // afterwards from the old field.
                            DynamicRealmObject oloToken = obj.getDynamicRealm().createObject("RealmUserToken", "olo");
                            oloToken.setString("value", oloAuthToken);
                            userTokens.add(oloToken);
                        }
                        if (obj.hasField("punchhAuthToken")) {
                            String punchhAuthToken = obj.getString("punchhAuthToken");
                            DynamicRealmObject punchhToken = obj.getDynamicRealm().createObject("RealmUserToken", "punchh");
                            punchhToken.setString("value", punchhAuthToken);
                            userTokens.add(punchhToken);
                        }
                        realmUser.removeField("oloAuthToken");
                        realmUser.removeField("punchhAuthToken");
                    }
                });
            }
            // Gives RealmBasketCustomField a new long internalId and moves the primary key from id
            // to it. Values are filled in by transform before the key is switched, so the key is
            // added to a populated column.
            schema.get("RealmBasketCustomField")
                    .addField("internalId", long.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Each row gets the value returned by IdGenerator.generate, called
                            // once per row.
                            obj.setLong("internalId", IdGenerator.generate());
                        }
                    }).removePrimaryKey().addPrimaryKey("internalId");
            oldVersion++;
        }

        // Step 30 to 31 repeats the additions of blocks 26 to 29 for schemas that reached version
        // 30 without RealmUserToken, each behind its own guard, and then adds one credit card
        // field for every schema.
        if (oldVersion == 30) {
            if (!schema.get("RealmStore").hasField("minimumDeliveryOrder")) {
                schema.get("RealmStore")
                        .addField("minimumDeliveryOrder", double.class);
            }
            // Everything inside this branch runs only when the token table is absent, which is the
            // same condition that block 29 tests.
            if (!schema.contains("RealmUserToken")) {
                if (!schema.get("RealmStore").hasField("customerFacingMessage")) {
                    schema.get("RealmStore")
                            .addField("customerFacingMessage", String.class);
                }
                if (!schema.get("RealmStore").hasField("storeOrderId")) {
                    schema.get("RealmStore")
                            .addField("storeOrderId", int.class);
                }
                if (!schema.get("RealmLoyaltyProgram").hasField("appDisclaimer")) {
                    schema.get("RealmLoyaltyProgram")
                            .addField("appDisclaimer", String.class);
                }
                if (!schema.get("RealmRecentOrder").hasField("isEditable")) {
                    schema.get("RealmRecentOrder")
                            .addField("isEditable", boolean.class);
                }
                if (!schema.get("RealmLoyaltyProgram").hasField("earningDisclaimer")) {
                    schema.get("RealmLoyaltyProgram")
                            .addField("earningDisclaimer", String.class);
                }
                if (!schema.contains("RealmAutoReload")) {
                    final RealmObjectSchema realmAutoReload = schema.create("RealmAutoReload")
                            .addField("threshold", double.class)
                            .addField("amount", double.class)
                            .addField("source", String.class)
                            .addField("startDate", Date.class)
                            .addField("endDate", Date.class)
                            .addField("active", boolean.class)
                            .addField("billingZip", String.class);

                    schema.get("RealmStoreValueCard")
                            .addRealmObjectField("autoReload", realmAutoReload);
                }
                if (!schema.contains("RealmCreditCard")) {
                    schema.create("RealmCreditCard")
                            .addField("cardNumber", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("cardSuffix", String.class)
                            .addField("cardType", String.class)
                            .addField("zip", String.class)
                            .addField("description", String.class)
                            .addField("saveOnFile", boolean.class)
                            .addField("firstName", String.class)
                            .addField("lastName", String.class)
                            .addField("address1", String.class)
                            .addField("address2", String.class)
                            .addField("city", String.class)
                            .addField("state", String.class)
                            .addField("isDefault", boolean.class)
                            .addField("expiryMonth", int.class)
                            .addField("expiryYear", int.class);
                }
                if (!schema.get("RealmStoreValueCard").hasField("design")) {
                    schema.get("RealmStoreValueCard")
                            .addField("design", String.class);
                }
                if (!schema.contains("RealmPromotion")) {
                    schema.create("RealmPromotion")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("title", String.class)
                            .addField("description", String.class)
                            .addField("foregroundImage", String.class)
                            .addField("backgroundImage", String.class)
                            .addField("ctaText", String.class)
                            .addField("ctaDestination", String.class)
                            .addField("placement", String.class);
                }
                // misc4 comes from block 27, so it is guarded here like the other fields from
                // earlier blocks.
                if (!schema.get("RealmLoyaltyProgram").hasField("misc4")) {
                    schema.get("RealmLoyaltyProgram")
                            .addField("misc4", String.class);
                }
                // Creating the token table here without a guard relies on the enclosing check that
                // it does not exist yet.
                final RealmObjectSchema realmUserToken = schema.create("RealmUserToken")
                        .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("value", String.class);

                schema.get("RealmLoyaltyAccount")
                        .addField("goalPoints", int.class)
                        .addField("progressPoints", int.class);

                schema.get("RealmNewsItem")
                        .addField("title", String.class)
                        .addField("imageUrl", String.class);

                final RealmObjectSchema realmUser = schema.get("RealmUser")
                        .addField("loyaltyAccountNumber", String.class)
                        .addRealmListField("userTokens", realmUserToken);

                realmUser.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        List<DynamicRealmObject> userTokens = obj.getList("userTokens");
                        if (obj.hasField("oloAuthToken")) {
                            String oloAuthToken = obj.getString("oloAuthToken");
                            DynamicRealmObject oloToken = obj.getDynamicRealm().createObject("RealmUserToken", "olo");
                            oloToken.setString("value", oloAuthToken);
                            userTokens.add(oloToken);
                        }
                        if (obj.hasField("punchhAuthToken")) {
                            String punchhAuthToken = obj.getString("punchhAuthToken");
                            DynamicRealmObject punchhToken = obj.getDynamicRealm().createObject("RealmUserToken", "punchh");
                            punchhToken.setString("value", punchhAuthToken);
                            userTokens.add(punchhToken);
                        }
                        realmUser.removeField("oloAuthToken");
                        realmUser.removeField("punchhAuthToken");
                    }
                });

            }
            // Unguarded: RealmCreditCard exists at this point, created either by block 26 or by
            // the branch above.
            schema.get("RealmCreditCard")
                    .addField("expiration", String.class);
            oldVersion++;
        }

        // Step 31 to 32. internalId is added only if block 29 did not already add it, using the
        // same fill-then-rekey order.
        if (oldVersion == 31) {
            if (!schema.get("RealmRecentOrder").hasField("timeMode")) {
                schema.get("RealmRecentOrder")
                        .addField("timeMode", String.class);
            }
            final RealmObjectSchema realmBasketCustomField = schema.get("RealmBasketCustomField");
            if (!realmBasketCustomField.hasField("internalId")) {
                realmBasketCustomField.addField("internalId", long.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.setLong("internalId", IdGenerator.generate());
                            }
                        }).removePrimaryKey().addPrimaryKey("internalId");
            }
            oldVersion++;
        }

        // Steps 32 to 35 add single fields; timeMode above and oloId here are guarded because they
        // may already exist.
        if (oldVersion == 32) {
            if (!schema.get("RealmRecentOrder").hasField("oloId")) {
                schema.get("RealmRecentOrder")
                        .addField("oloId", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 33) {
            schema.get("RealmStore").addField("utcOffset", int.class);
            oldVersion++;
        }

        // Same existence check as hasField, written through the list of field names.
        if (oldVersion == 34) {
            if (!schema.get("RealmRecentOrder").getFieldNames().contains("customerHandOffCharge"))
                schema.get("RealmRecentOrder").addField("customerHandOffCharge", double.class);
            oldVersion++;
        }

        // Adds two sign-up flags to RealmUser; existing users get false.
        if (oldVersion == 35) {
            schema.get("RealmUser")
                    .addField("fbSignUp", boolean.class)
                    .addField("googleSignUp", boolean.class);
            oldVersion++;
        }

        // Step 36 to 37 rewrites data. Addresses are rebuilt before order products; the two
        // helpers touch separate tables.
        if (oldVersion == 36) {
            migrateAddresses(realm, schema);
            migrateOrderProducts(realm, schema);
            oldVersion++;
        }

        // Step 37 to 38 adds metadata fields and widens several loyalty counters to double. Most
        // steps are guarded so a schema that already has the change is left alone.
        if (oldVersion == 37) {
            schema.get("RealmUser")
                    .addField("externalId", String.class);

            if (!schema.get("RealmBaseRedeemable").hasField("metaData")) {
                schema.get("RealmBaseRedeemable")
                        .addField("metaData", String.class);
            }

            // The table is named "Redeemable", without the prefix the other tables use, and the
            // lookup uses that name as it stands.
            if (!schema.get("Redeemable").hasField("metaData")) {
                schema.get("Redeemable")
                        .addField("metaData", String.class);
            }

            // Converts only while the field is still stored as an integer; a field already of type
            // double is skipped instead of being converted twice. An int 12 becomes 12.0.
            if (schema.get("RealmLoyaltyTier").getFieldType("currencyEarned").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyTier", "currencyEarned", false);

            final RealmObjectSchema realmLoyaltyAccount = schema.get("RealmLoyaltyAccount");
            // The three account counters are each checked and converted separately, so a mix of
            // int and double fields is handled.
            if (realmLoyaltyAccount.getFieldType("lifetimePoints").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyAccount", "lifetimePoints", false);
            if (realmLoyaltyAccount.getFieldType("pendingPoints").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyAccount", "pendingPoints", false);
            if (realmLoyaltyAccount.getFieldType("redeemablePoints").equals(RealmFieldType.INTEGER))
                convertFieldToDouble(realm, "RealmLoyaltyAccount", "redeemablePoints", false);

            if (!schema.get("RealmLoyaltyReward").hasField("metaData")) {
                schema.get("RealmLoyaltyReward")
                        .addField("metaData", String.class);
            }

            if (!schema.get("RealmRecentOrder").hasField("deliveryAddress")) {
                schema.get("RealmRecentOrder")
                        .addRealmObjectField("deliveryAddress", schema.get("RealmDeliveryAddress"));
            }

            if (!schema.get("RealmStore").hasField("crossStreet")) {
                schema.get("RealmStore")
                        .addField("crossStreet", String.class);
            }

            if (!schema.get("RealmStore").hasField("isAvailable")) {
                schema.get("RealmStore")
                        .addField("isAvailable", boolean.class);
            }

            if (!schema.get("RealmStore").hasField("availabilityMessage")) {
                schema.get("RealmStore")
                        .addField("availabilityMessage", String.class);
            }

            // Third copy of the internalId check from blocks 29 and 31; it adds the column only
            // when neither of them did.
            final RealmObjectSchema realmBasketCustomField = schema.get("RealmBasketCustomField");
            if (!realmBasketCustomField.hasField("internalId")) {
                realmBasketCustomField.addField("internalId", long.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.setLong("internalId", IdGenerator.generate());
                            }
                        }).removePrimaryKey().addPrimaryKey("internalId");
            }

            oldVersion++;
        }

        // Steps 38 to 43 each add plain fields, which take Realm's default value in existing rows.
        if (oldVersion == 38) {
            schema.get("RealmLoyaltyRedeemableReward")
                    .addField("metaData", String.class);

            oldVersion++;
        }

        if (oldVersion == 39) {
            schema.get("RealmStore").addField("supportsDelivery", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 40) {
            schema.get("RealmStore").addField("isAdvanceOnly", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 41) {
            schema.get("RealmStore")
                    .addField("drabeLioExtraRaw", String.class);

            oldVersion++;
        }

        if (oldVersion == 42) {
            schema.get("RealmStore")
                    .addField("storeName", String.class);
            oldVersion++;
        }

        // Both card tables get the same saveOnFile flag, with false for existing rows.
        if (oldVersion == 43) {
            schema.get("RealmStorePendingValueCard").addField("saveOnFile", boolean.class);
            schema.get("RealmStoreValueCard").addField("saveOnFile", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 44) {
            // Creates the order fee table with all three fields marked REQUIRED, so none of them
            // can hold null; amount uses the boxed Double type together with that attribute.
            final RealmObjectSchema realmOrderFee = schema.create("RealmOrderFee").addField("description", String.class, FieldAttribute.REQUIRED).addField("amount", Double.class, FieldAttribute.REQUIRED).addField("note", String.class, FieldAttribute.REQUIRED);
            // Links each recent order to a list of fees; the list starts empty for existing
            // orders.
            schema.get("RealmRecentOrder").addRealmListField("orderFees", realmOrderFee);
        }
    }

    // Turns an int field into a double field by copying the values through a temporary field
    public void convertFieldToDouble(DynamicRealm realm, String model, final String field, boolean setPrimary) {
        // The model must already have no field named "tmp", because this method adds one under
        // that name and later renames it.
        final RealmObjectSchema realmModel = realm.getSchema().get(model);
        realmModel.addField("tmp", double.class);
        // Each row's int value is copied as a double, so 7 becomes 7.0; every row is filled before
        // the old column is removed.
        realmModel.transform(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                obj.setDouble("tmp", obj.getInt(field));
            }
        });
        // Removing the old column also drops its primary key if it had one; setPrimary says
        // whether to put the key back on the renamed column.
        realmModel.removeField(field);
        if (setPrimary)
            realmModel.renameField("tmp", field).addPrimaryKey(field);
        else
            realmModel.renameField("tmp", field);
    }

    // Turns an int field into a long field by copying the values through a temporary field
    public void convertFieldToLong(DynamicRealm realm, String model, final String field, boolean setPrimary) {
        // Same steps as convertFieldToDouble but widening to long. It also needs the model to have
        // no existing "tmp" field.
        final RealmObjectSchema realmModel = realm.getSchema().get(model);
        realmModel.addField("tmp", long.class);
        realmModel.transform(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject obj) {
                // The int is read and stored as a long, so 42 stays 42; values cannot overflow,
                // because every int fits in a long.
                obj.setLong("tmp", obj.getInt(field));
            }
        });
        realmModel.removeField(field);
        // With setPrimary true, the renamed long column becomes the primary key again, replacing
        // the key that removeField dropped.
        if (setPrimary)
            realmModel.renameField("tmp", field).addPrimaryKey(field);
        else
            realmModel.renameField("tmp", field);
    }

    /**
     * Any two RealmMigrations instances are equal, because the class holds no fields that could
     * make them differ. Realm compares migrations when it checks whether two configurations match.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object other) {
        return other instanceof RealmMigrations;
    }

    /**
     * Kept consistent with equals: all instances return the same value, so equal objects always
     * share a hash code.
     */
    @Override
    public int hashCode() {
        // this is a completely arbitrary number, as all we care
        // about when checking migration equality is the class type
        return 37;
    }
}
