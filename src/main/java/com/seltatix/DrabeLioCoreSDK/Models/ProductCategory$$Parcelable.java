/*
 * Flattens a ProductCategory into an Android Parcel and rebuilds it from one, and wraps the
 * instance so it can be passed around as a Parcelable. write and read handle the fields in one
 * fixed order, because the stream carries no field names: images map, metadata list, id, image
 * URL, description, products, name. Both methods use one IdentityCollection for the whole pass,
 * and nested metadata and products go through their own wrappers with that same collection. An
 * object met twice is written once and afterwards only referenced by its integer identity. Null
 * collections are written as size -1 and read back as null.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.MapsUtil;

public class ProductCategory$$Parcelable
implements Parcelable, ParcelWrapper<ProductCategory> {

    /**
     * Wrapped instance: writeToParcel serializes it and getParcel returns it unchanged.
     */
    private ProductCategory productCategory$$0;

    @SuppressWarnings("unused")
    public static final Creator<ProductCategory$$Parcelable> CREATOR = new Creator<ProductCategory$$Parcelable>() {
        @Override
        public ProductCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductCategory$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductCategory$$Parcelable[] newArray(int size) {
            return new ProductCategory$$Parcelable[size];
        }
    };

    public ProductCategory$$Parcelable(ProductCategory productCategory$$2) {
        productCategory$$0 = productCategory$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productCategory$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or the full object. A key other than -1 means this instance
     * was already written earlier in the same pass, so only its identity number goes out and the
     * reader resolves it from its own map.
     */
    public static void write(ProductCategory productCategory$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(productCategory$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The instance is registered before its fields are written. If a nested product reaches
        // this same category again, it becomes a short identity reference instead of endless
        // recursion.
        parcel.writeInt(identityMap.put(productCategory$$1));
        // A null map is marked by -1, so read can tell it apart from an empty map, which writes 0
        // and no entries.
        if (productCategory$$1.imagesHash == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productCategory$$1.imagesHash.size());
            for (Map.Entry<String, String> entry : productCategory$$1.imagesHash.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        if (productCategory$$1.metaDataList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productCategory$$1.metaDataList.size());
            for (ProductMetaData productMetaData : productCategory$$1.metaDataList) {
                ProductMetaData$$Parcelable.write(productMetaData, parcel, flags, identityMap);
            }
        }
        // productCategoryId and imageUrl are private, so they are fetched reflectively by field
        // name, and renaming either field breaks this lookup at runtime.
        parcel.writeLong((long)
        InjectionUtil.getField(long.class, ProductCategory.class, productCategory$$1, "productCategoryId"));
        parcel.writeString((String)
        InjectionUtil.getField(String.class, ProductCategory.class, productCategory$$1, "imageUrl"));
        parcel.writeString(productCategory$$1.description);
        if (productCategory$$1.products == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(productCategory$$1.products.size());
            for (Product product : productCategory$$1.products) {
                Product$$Parcelable.write(product, parcel, flags, identityMap);
            }
        }
        // getName returns the formatted name rather than the raw field. read then stores, through
        // setName, whatever MenuFormatter.formatName produced here.
        parcel.writeString(productCategory$$1.getName());
    }

    /**
     * Mirrors write step by step. The first int is either an identity already seen, whose object
     * is returned from the map, or a new one whose fields follow.
     */
    public static ProductCategory read(Parcel parcel, IdentityCollection identityMap) {
        int size;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved slot means this object is still being built further up the stack.
            // Returning it would hand back an unfinished instance, so reading stops with an
            // exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductCategory)identityMap.get(identity);
        }
        // Reserves a slot and fills it with the empty object before reading children, so nested
        // references back to this category resolve to this same instance.
        int reservation = identityMap.reserve();
        ProductCategory productCategory$$2 = new ProductCategory();
        identityMap.put(reservation, productCategory$$2);
        size = parcel.readInt();
        // For size -1 the map stays null and the loop body never runs. For size 2, a map is
        // allocated and two key/value string pairs are read into it.
        Map<String, String> map = size < 0 ? null : new HashMap<String, String>(MapsUtil.initialHashMapCapacity(size));
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            String value = parcel.readString();
            map.put(key, value);
        }
        productCategory$$2.imagesHash = map;
        size = parcel.readInt();
        List<ProductMetaData> list = size < 0 ? null : new ArrayList<ProductMetaData>(size);
        for (int i = 0; i < size; i++) {
            list.add(ProductMetaData$$Parcelable.read(parcel, identityMap));
        }
        productCategory$$2.metaDataList = list;
        InjectionUtil.setField(ProductCategory.class, productCategory$$2, "productCategoryId", (long)
        parcel.readLong());
        InjectionUtil.setField(ProductCategory.class, productCategory$$2, "imageUrl", (String)
        parcel.readString());
        productCategory$$2.description = parcel.readString();
        size = parcel.readInt();
        List<Product> list1 = size < 0 ? null : new ArrayList<Product>(size);
        for (int i1 = 0; i1 < size; i1++) {
            list1.add(Product$$Parcelable.read(parcel, identityMap));
        }
        productCategory$$2.products = list1;
        productCategory$$2.setName(parcel.readString());
        // Records the finished object under the identity number read from the parcel, so later
        // back-references using that number find it.
        identityMap.put(identity, productCategory$$2);
        return productCategory$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProductCategory getParcel() {
        return productCategory$$0;
    }
}
