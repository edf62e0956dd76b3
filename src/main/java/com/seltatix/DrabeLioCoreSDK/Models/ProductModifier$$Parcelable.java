/*
 * Serializes a ProductModifier into a Parcel and back, including its metadata, a two-level label
 * map, availability and nested modifier categories. write and read walk the fields in one fixed
 * order and must stay in step, since the stream carries no field names. Nested objects go to their
 * own wrapper classes together with the shared IdentityCollection. Objects referenced more than
 * once, or referenced back from inside nested categories, therefore come back as a single
 * instance. Collections use a size prefix of -1 for null, and booleans travel as the ints 1 or 0.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.MapsUtil;

public class ProductModifier$$Parcelable
implements Parcelable, ParcelWrapper<ProductModifier> {

    private ProductModifier productModifier$$0;

    @SuppressWarnings("unused")
    public static final Creator<ProductModifier$$Parcelable> CREATOR = new Creator<ProductModifier$$Parcelable>() {
        @Override
        public ProductModifier$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductModifier$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductModifier$$Parcelable[] newArray(int size) {
            return new ProductModifier$$Parcelable[size];
        }
    };

    public ProductModifier$$Parcelable(ProductModifier productModifier$$2) {
        productModifier$$0 = productModifier$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productModifier$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * For an instance already seen in this pass, writes only its identity number. Otherwise
     * registers it first, then writes every field.
     */
    public static void write(ProductModifier productModifier$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(productModifier$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(productModifier$$1));
        if (productModifier$$1.metaDataList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productModifier$$1.metaDataList.size());
            for (ProductMetaData productMetaData : productModifier$$1.metaDataList) {
                ProductMetaData$$Parcelable.write(productMetaData, parcel, flags, identityMap);
            }
        }
        parcel.writeDouble(productModifier$$1.cost);
        parcel.writeString(productModifier$$1.caloriesSeparator);
        parcel.writeLong(productModifier$$1.modifierId);
        // The label map nests: each outer key is followed by its inner map's size (or -1 for null)
        // and then the inner pairs. For example, {en: {a: b}} writes size 1, en, size 1, a, b.
        if (productModifier$$1.menuLabelsHash == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productModifier$$1.menuLabelsHash.size());
            for (Map.Entry<String, Map<String, String>> map : productModifier$$1.menuLabelsHash.entrySet()) {
                parcel.writeString(map.getKey());
                if (map.getValue() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(map.getValue().size());
                    for (Map.Entry<String, String> labelEntry : map.getValue().entrySet()) {
                        parcel.writeString(labelEntry.getKey());
                        parcel.writeString(labelEntry.getValue());
                    }
                }
            }
        }
        // Booleans are written as 1 or 0, and read treats only 1 as true.
        parcel.writeInt(((boolean) productModifier$$1.adjustsParentPrice) ? 1 : 0);
        // Availability goes through its own wrapper with the same identity map at this position,
        // between the two boolean flags, and read calls that wrapper at the matching point.
        ProductModifierAvailability$$Parcelable.write(productModifier$$1.modifierAvailability, parcel, flags, identityMap);
        parcel.writeInt(((boolean) productModifier$$1.isDefault) ? 1 : 0);
        if (productModifier$$1.modifierCategories == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productModifier$$1.modifierCategories.size());
            for (ProductModifierCategory modifierCategory : productModifier$$1.modifierCategories) {
                ProductModifierCategory$$Parcelable.write(modifierCategory, parcel, flags, identityMap);
            }
        }
        parcel.writeInt(((boolean) productModifier$$1.adjustsParentCalories) ? 1 : 0);
        parcel.writeString(productModifier$$1.name);
        parcel.writeString(productModifier$$1.baseCalories);
        parcel.writeString(productModifier$$1.maxCalories);
    }

    /**
     * Reverses write field by field, resolving back-references and rejecting a reference to an
     * object that is still under construction.
     */
    public static ProductModifier read(Parcel parcel, IdentityCollection identityMap) {
        int size;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductModifier)identityMap.get(identity);
        }
        // The empty modifier is registered before its children are read, so nested categories that
        // point back at it receive this instance.
        int reservation = identityMap.reserve();
        ProductModifier productModifier$$2 = new ProductModifier();
        identityMap.put(reservation, productModifier$$2);
        size = parcel.readInt();
        List<ProductMetaData> list = size < 0 ? null : new ArrayList<ProductMetaData>(size);
        for (int i = 0; i < size; i++) {
            list.add(ProductMetaData$$Parcelable.read(parcel, identityMap));
        }
        productModifier$$2.metaDataList = list;
        productModifier$$2.cost = (double)
        parcel.readDouble();
        productModifier$$2.caloriesSeparator = parcel.readString();
        productModifier$$2.modifierId = (long)
        parcel.readLong();
        size = parcel.readInt();
        // An outer size of -1 gives a null map. An inner size of -1 stores null under its key
        // rather than skipping the key.
        Map<String, Map<String, String>> map = size < 0 ? null : new HashMap<String, Map<String, String>>(MapsUtil.initialHashMapCapacity(size));
        for (int i3 = 0; i3 < size; i3++) {
            String key = parcel.readString();
            int size2 = parcel.readInt();
            Map<String, String> value = size2 < 0 ? null : new HashMap<String, String>(MapsUtil.initialHashMapCapacity(size2));
            for (int i2 = 0; i2 < size2; i2++) {
                String key2 = parcel.readString();
                String value2 = parcel.readString();
                value.put(key2, value2);
            }
            map.put(key, value);
        }
        productModifier$$2.menuLabelsHash = map;
        // Any int other than 1 becomes false.
        productModifier$$2.adjustsParentPrice = parcel.readInt() == 1;
        productModifier$$2.modifierAvailability = ProductModifierAvailability$$Parcelable.read(parcel, identityMap);
        productModifier$$2.isDefault = parcel.readInt() == 1;
        size = parcel.readInt();
        List<ProductModifierCategory> list1 = size < 0 ? null : new ArrayList<ProductModifierCategory>(size);
        for (int i1 = 0; i1 < size; i1++) {
            list1.add(ProductModifierCategory$$Parcelable.read(parcel, identityMap));
        }
        productModifier$$2.modifierCategories = list1;
        productModifier$$2.adjustsParentCalories = parcel.readInt() == 1;
        productModifier$$2.name = parcel.readString();
        productModifier$$2.baseCalories = parcel.readString();
        productModifier$$2.maxCalories = parcel.readString();
        // Records the completed modifier under the identity number read at the start.
        identityMap.put(identity, productModifier$$2);
        return productModifier$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProductModifier getParcel() {
        return productModifier$$0;
    }
}
