/*
 * Serializes a Product, with its nested metadata and modifier categories, into an Android Parcel
 * and rebuilds it in the same field order. writeToParcel and CREATOR start a fresh
 * IdentityCollection and call the static write and read. Those also accept a collection passed in
 * and forward it to ProductMetaData$$Parcelable and ProductModifierCategory$$Parcelable, so an
 * instance reached twice is written once. Private Product fields are reached by name through
 * InjectionUtil and public ones directly. Collections go out as a count followed by their
 * elements, with -1 standing for null.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable implements Parcelable, ParcelWrapper<Product> {
    private Product product$$0;

    /**
     * Each read from a parcel starts its own IdentityCollection, so identity sharing does not span
     * two separate parcels.
     */
    public static final Parcelable.Creator<Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {
        @Override
        public Product$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Product$$Parcelable(Product$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Product$$Parcelable[] newArray(int i) {
            return new Product$$Parcelable[i];
        }
    };

    public Product$$Parcelable(Product product) {
        this.product$$0 = product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        Product$$Parcelable.write(product$$0, parcel, i, new IdentityCollection());
    }

    /**
     * Writes the identity key first. A key other than -1 means this Product was already written
     * through the same map, so only that key is emitted.
     */
    public static void write(Product product, android.os.Parcel parcel, int i, IdentityCollection identitymap) {
        int key = identitymap.getKey(product);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identitymap.put(product));
        // A map goes out as its size, then key/value string pairs in the map's iteration order.
        // For example, {"mobile-app": "a.png"} writes 1, "mobile-app", "a.png". A null map writes
        // only -1, which read turns back into null rather than an empty map.
        if (product.imagesHash == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.imagesHash.size());
            Iterator<Map.Entry<String, String>> it_imagesHash = product.imagesHash.entrySet().iterator();
            while (it_imagesHash.hasNext()) {
                Map.Entry<String, String> entry_imagesHash = it_imagesHash.next();
                parcel.writeString((String) entry_imagesHash.getKey());
                parcel.writeString((String) entry_imagesHash.getValue());
            }
        }
        // Each metadata entry is written with the same identity map, so a ProductMetaData shared
        // with another part of the graph is written once and later referenced by key.
        if (product.metaDataList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.metaDataList.size());
            Iterator<ProductMetaData> it_metaDataList = product.metaDataList.iterator();
            while (it_metaDataList.hasNext()) {
                ProductMetaData$$Parcelable.write((ProductMetaData) it_metaDataList.next(), parcel, i, identitymap);
            }
        }
        // These private fields are read by their names as strings through InjectionUtil. Renaming
        // a field in Product also means changing the string here and in read.
        parcel.writeLong(InjectionUtil.getField(Long.TYPE, Product.class, product, "chainProductId").longValue());
        // The boolean travels as 1 or 0, and read treats only 1 as true.
        parcel.writeInt(product.featured ? 1 : 0);
        parcel.writeDouble(InjectionUtil.getField(Double.TYPE, Product.class, product, "cost").doubleValue());
        parcel.writeLong(InjectionUtil.getField(Long.TYPE, Product.class, product, "productId").longValue());
        parcel.writeString(product.caloriesSeparator);
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Product.class, product, "quantityIncrement").intValue());
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "description"));
        if (product.unavailableHandoffModes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.unavailableHandoffModes.size());
            Iterator<String> it_unavailableHandoffModes = product.unavailableHandoffModes.iterator();
            while (it_unavailableHandoffModes.hasNext()) {
                parcel.writeString(it_unavailableHandoffModes.next());
            }
        }
        // For each outer key, the key is written, then the inner map's size (or -1 for a null
        // inner map), then its string pairs. For example, {"en": {"a": "b"}} becomes 1, "en", 1,
        // "a", "b".
        if (product.menuLabelsHash == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.menuLabelsHash.size());
            Iterator<Map.Entry<String, Map<String, String>>> it_menuLabelsHash = product.menuLabelsHash.entrySet().iterator();
            while (it_menuLabelsHash.hasNext()) {
                Map.Entry<String, Map<String, String>> entry_menuLabelsHash = it_menuLabelsHash.next();
                parcel.writeString((String) entry_menuLabelsHash.getKey());
                if (entry_menuLabelsHash.getValue() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(entry_menuLabelsHash.getValue().size());
                    Iterator<Map.Entry<String, String>> it_menuLabelsHashValue = entry_menuLabelsHash.getValue().entrySet().iterator();
                    while (it_menuLabelsHashValue.hasNext()) {
                        Map.Entry<String, String> entry_menuLabelsHashValue = it_menuLabelsHashValue.next();
                        parcel.writeString((String) entry_menuLabelsHashValue.getKey());
                        parcel.writeString((String) entry_menuLabelsHashValue.getValue());
                    }
                }
            }
        }
        parcel.writeInt(product.endHour);
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Product.class, product, "minimumBasketQuantity").intValue());
        // Categories keep their array order and, like the metadata, share this identity map. A
        // null array writes -1 and an empty one writes 0.
        if (product.modifierCategories == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.modifierCategories.length);
            ProductModifierCategory[] productModifierCategoryArr$ = product.modifierCategories;
            for (ProductModifierCategory arr_productModifierCategory : productModifierCategoryArr$) {
                ProductModifierCategory$$Parcelable.write(arr_productModifierCategory, parcel, i, identitymap);
            }
        }
        parcel.writeInt(product.startHour);
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "imageUrl"));
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Product.class, product, "maximumBasketQuantity").intValue());
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "baseCalories"));
        parcel.writeString((String) InjectionUtil.getField(String.class, Product.class, product, "maxCalories"));
        parcel.writeString(product.featuredMessage);
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Product.class, product, "minimumQuantity").intValue());
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Product.class, product, "maximumQuantity").intValue());
        // The name is taken through getName, which returns the raw field, and read restores it
        // through setFullName.
        parcel.writeString(product.getName());
    }

    /**
     * Reads fields in exactly the order write produced them. A change to one method's sequence
     * must be mirrored in the other, or every later value is read from the wrong position.
     */
    public static Product read(android.os.Parcel parcel, IdentityCollection identitymap) {
        HashMap<String, String> hashMap;
        int identity = parcel.readInt();
        // An identity that is not yet mapped but is already reserved marks an instance loop, which
        // cannot be completed, so it throws.
        if (!identitymap.containsKey(identity)) {
            if (identitymap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The new Product is stored under a fresh reservation before any nested read, and is
            // tied to the parcel's identity only at the end, once every field is set.
            int reservation = identitymap.reserve();
            Product product = new Product();
            identitymap.put(reservation, product);
            int size_imagesHash = parcel.readInt();
            // A negative size is the null marker from write, so the field becomes null, while a
            // size of zero yields an empty map.
            if (size_imagesHash < 0) {
                product.imagesHash = null;
            } else {
                HashMap<String, String> imagesMap = new HashMap<>(MapsUtil.initialHashMapCapacity(size_imagesHash));
                int i = 0;
                while (i < size_imagesHash) {
                    // Java evaluates arguments left to right, so the first readString is the key
                    // and the second is the value, matching the write order.
                    imagesMap.put(parcel.readString(), parcel.readString());
                    i++;
                }
                product.imagesHash = imagesMap;
            }
            int size_metaDataList = parcel.readInt();
            if (size_metaDataList < 0) {
                product.metaDataList = null;
            } else {
                ArrayList<ProductMetaData> metaDataItems = new ArrayList<>(size_metaDataList);
                int i2 = 0;
                while (i2 < size_metaDataList) {
                    metaDataItems.add(ProductMetaData$$Parcelable.read(parcel, identitymap));
                    i2++;
                }
                product.metaDataList = metaDataItems;
            }
            // Values read from the parcel are boxed so InjectionUtil can assign them to the
            // private field named by the string.
            InjectionUtil.setField(Product.class, product, "chainProductId", Long.valueOf(parcel.readLong()));
            product.featured = parcel.readInt() == 1;
            InjectionUtil.setField(Product.class, product, "cost", Double.valueOf(parcel.readDouble()));
            InjectionUtil.setField(Product.class, product, "productId", Long.valueOf(parcel.readLong()));
            product.caloriesSeparator = parcel.readString();
            InjectionUtil.setField(Product.class, product, "quantityIncrement", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(Product.class, product, "description", parcel.readString());
            int size_unavailableHandoffModes = parcel.readInt();
            if (size_unavailableHandoffModes < 0) {
                product.unavailableHandoffModes = null;
            } else {
                ArrayList<String> handoffModes = new ArrayList<>(size_unavailableHandoffModes);
                int i3 = 0;
                while (i3 < size_unavailableHandoffModes) {
                    handoffModes.add(parcel.readString());
                    i3++;
                }
                product.unavailableHandoffModes = handoffModes;
            }
            int size_menuLabelsHash = parcel.readInt();
            if (size_menuLabelsHash < 0) {
                product.menuLabelsHash = null;
            } else {
                // The outer map receives either an inner map or null for each key, depending on
                // whether that inner size was negative. hashMap carries that per-key result into
                // the put.
                HashMap<String, Map<String, String>> huh = new HashMap<>(MapsUtil.initialHashMapCapacity(size_menuLabelsHash));
                int i4 = 0;
                while (i4 < size_menuLabelsHash) {
                    String key = parcel.readString();
                    int size_menuLabelsHashValue = parcel.readInt();
                    // A negative inner size restores a null value for this key, so a key can be
                    // present with a null map.
                    if (size_menuLabelsHashValue < 0) {
                        hashMap = null;
                    } else {
                        HashMap<String, String> valueMap = new HashMap<>(MapsUtil.initialHashMapCapacity(size_menuLabelsHashValue));
                        int i5 = 0;
                        while (i5 < size_menuLabelsHashValue) {
                            valueMap.put(parcel.readString(), parcel.readString());
                            i5++;
                        }
                        hashMap = valueMap;
                    }
                    huh.put(key, hashMap);
                    i4++;
                }
                product.menuLabelsHash = huh;
            }
            product.endHour = parcel.readInt();
            InjectionUtil.setField(Product.class, product, "minimumBasketQuantity", Integer.valueOf(parcel.readInt()));
            int size_modifierCategories = parcel.readInt();
            if (size_modifierCategories < 0) {
                product.modifierCategories = null;
            } else {
                // The array is allocated at the written length and filled in place, so element
                // order matches the original array.
                ProductModifierCategory[] arr_productModifierCategory = new ProductModifierCategory[size_modifierCategories];
                for (int i6 = 0; i6 < size_modifierCategories; i6++) {
                    arr_productModifierCategory[i6] = ProductModifierCategory$$Parcelable.read(parcel, identitymap);
                }
                product.modifierCategories = arr_productModifierCategory;
            }
            product.startHour = parcel.readInt();
            InjectionUtil.setField(Product.class, product, "imageUrl", parcel.readString());
            InjectionUtil.setField(Product.class, product, "maximumBasketQuantity", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(Product.class, product, "baseCalories", parcel.readString());
            InjectionUtil.setField(Product.class, product, "maxCalories", parcel.readString());
            product.featuredMessage = parcel.readString();
            InjectionUtil.setField(Product.class, product, "minimumQuantity", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(Product.class, product, "maximumQuantity", Integer.valueOf(parcel.readInt()));
            product.setFullName(parcel.readString());
            // Registering the identity last means a later reference to this Product in the same
            // parcel resolves to this instance instead of a second copy.
            identitymap.put(identity, product);
            return product;
        }
        // A known identity returns the instance already built during this read.
        return (Product) identitymap.get(identity);
    }

    @Override
    public Product getParcel() {
        return product$$0;
    }
}
