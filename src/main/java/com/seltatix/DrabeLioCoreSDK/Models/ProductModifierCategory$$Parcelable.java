/*
 * Moves a ProductModifierCategory through an Android Parcel in this order: id, name and mandatory
 * flag, the modifiers list, seven selection limits and a flag, the metadata list, the
 * availability, then the selected modifiers. Nested objects go to their own wrappers' static write
 * and read with the same IdentityCollection, so an object met again in the parcel is written as a
 * key alone and comes back as the same instance. Each list carries a count prefix, with -1 for
 * null. Because the parcel holds no field names, write and read must step through exactly the same
 * sequence.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for ProductModifierCategory, written by hand in the form Parceler generates.
 * Field order: the settings, modifiers, metaDataList, modifierAvailability, then the selections.
 * read must take the fields in the same order.
 */
public class ProductModifierCategory$$Parcelable
        implements Parcelable, ParcelWrapper<ProductModifierCategory> {
    private ProductModifierCategory productModifierCategory$$0;
    /**
     * Android finds the wrapper's CREATOR by name, and each rebuild starts a new
     * IdentityCollection.
     */
    public static final Creator<ProductModifierCategory$$Parcelable> CREATOR = new Creator<ProductModifierCategory$$Parcelable>() {
        public ProductModifierCategory$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ProductModifierCategory$$Parcelable(ProductModifierCategory$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ProductModifierCategory$$Parcelable[] newArray(int size) {
            return new ProductModifierCategory$$Parcelable[size];
        }
    };

    public ProductModifierCategory$$Parcelable(ProductModifierCategory productModifierCategory$$2) {
        this.productModifierCategory$$0 = productModifierCategory$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.productModifierCategory$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ProductModifierCategory productModifierCategory$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // -1 means this category has not yet been written with this collection; otherwise only its
        // key is written.
        int identity$$0 = identitySet$$0.getKey(productModifierCategory$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            parcel$$1.writeInt(identitySet$$0.put(productModifierCategory$$1));
            parcel$$1.writeLong(productModifierCategory$$1.modifierCategoryId);
            parcel$$1.writeString(productModifierCategory$$1.name);
            // The flag is written as 1 or 0, and read treats exactly 1 as true.
            parcel$$1.writeInt(productModifierCategory$$1.isMandatory ? 1 : 0);
            List<ProductModifier> list$$1 = productModifierCategory$$1.modifiers;
            // -1 marks a null list; 0 marks an empty one.
            if (list$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$1.size());
                // The modifiers share the collection, so a modifier also reached elsewhere in this
                // parcel is written only once.
                for (ProductModifier productModifier$$1 : list$$1)
                    ProductModifier$$Parcelable.write(productModifier$$1, parcel$$1, flags$$0, identitySet$$0);
            }
            // The seven ints and the boolean that follow are read back in this same order;
            // swapping two writes without swapping the matching reads would put each value into
            // the other field with no error, since both are plain ints.
            parcel$$1.writeInt(productModifierCategory$$1.minSelects);
            parcel$$1.writeInt(productModifierCategory$$1.maxSelects);
            parcel$$1.writeInt(productModifierCategory$$1.minAggregateQuantity);
            parcel$$1.writeInt(productModifierCategory$$1.maxAggregateQuantity);
            parcel$$1.writeInt(productModifierCategory$$1.minChoiceQuantity);
            parcel$$1.writeInt(productModifierCategory$$1.maxChoiceQuantity);
            parcel$$1.writeInt(productModifierCategory$$1.choiceQuantityIncrement);
            parcel$$1.writeInt(productModifierCategory$$1.supportsChoiceQuantities ? 1 : 0);
            List<ProductMetaData> list$$3 = productModifierCategory$$1.metaDataList;
            if (list$$3 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$3.size());
                for (ProductMetaData productMetaData$$3 : list$$3)
                    ProductMetaData$$Parcelable.write(productMetaData$$3, parcel$$1, flags$$0, identitySet$$0);
            }
            // Unlike the lists, the availability is a single object, so no count prefix is written
            // before it.
            ProductModifierAvailability$$Parcelable.write(productModifierCategory$$1.modifierAvailability, parcel$$1, flags$$0, identitySet$$0);
            // The selections are read through the getter here but set by reflection in read.
            List<ProductModifierSelected> list$$5 = productModifierCategory$$1.getSelectedModifiers();
            if (list$$5 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$5.size());
                for (ProductModifierSelected productModifierSelected$$5 : list$$5)
                    ProductModifierSelected$$Parcelable.write(productModifierSelected$$5, parcel$$1, flags$$0, identitySet$$0);
            }
        }
    }

    public static ProductModifierCategory read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key returns the category already rebuilt from this parcel; a key that is only
        // reserved means the category is still being built and a loop was met.
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ProductModifierCategory) identitySet$$1.get((int) identity$$1);
        int reservation$$0 = identitySet$$1.reserve();
        ProductModifierCategory productModifierCategory$$3 = new ProductModifierCategory();
        // The category is registered before the nested reads, so a modifier or selection that
        // points back to it hits the reserved check.
        identitySet$$1.put((int) reservation$$0, (Object) productModifierCategory$$3);
        productModifierCategory$$3.modifierCategoryId = parcel$$3.readLong();
        productModifierCategory$$3.name = parcel$$3.readString();
        // Any value other than 1 reads as false.
        productModifierCategory$$3.isMandatory = parcel$$3.readInt() == 1;
        int int$$2 = parcel$$3.readInt();
        ArrayList<ProductModifier> arrayList$$2;
        // Example: a null modifiers list was written as -1 and comes back null; three modifiers
        // were written as 3, and the loop reads three.
        if (int$$2 < 0)
            arrayList$$2 = null;
        else {
            arrayList$$2 = new ArrayList<ProductModifier>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                arrayList$$2.add(ProductModifier$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        productModifierCategory$$3.modifiers = arrayList$$2;
        // These reads match the writes from minSelects to supportsChoiceQuantities one for one.
        productModifierCategory$$3.minSelects = parcel$$3.readInt();
        productModifierCategory$$3.maxSelects = parcel$$3.readInt();
        productModifierCategory$$3.minAggregateQuantity = parcel$$3.readInt();
        productModifierCategory$$3.maxAggregateQuantity = parcel$$3.readInt();
        productModifierCategory$$3.minChoiceQuantity = parcel$$3.readInt();
        productModifierCategory$$3.maxChoiceQuantity = parcel$$3.readInt();
        productModifierCategory$$3.choiceQuantityIncrement = parcel$$3.readInt();
        productModifierCategory$$3.supportsChoiceQuantities = parcel$$3.readInt() == 1;
        int int$$4 = parcel$$3.readInt();
        ArrayList<ProductMetaData> arrayList$$4;
        if (int$$4 < 0)
            arrayList$$4 = null;
        else {
            arrayList$$4 = new ArrayList<ProductMetaData>(int$$4);
            for (int i$$4 = 0; i$$4 < int$$4; ++i$$4)
                arrayList$$4.add(ProductMetaData$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        productModifierCategory$$3.metaDataList = arrayList$$4;
        // The availability is read right after the metadata list, where write put it.
        productModifierCategory$$3.modifierAvailability = ProductModifierAvailability$$Parcelable.read(parcel$$3, identitySet$$1);
        int int$$6 = parcel$$3.readInt();
        ArrayList<ProductModifierSelected> arrayList$$6;
        if (int$$6 < 0)
            arrayList$$6 = null;
        else {
            arrayList$$6 = new ArrayList<ProductModifierSelected>(int$$6);
            for (int i$$6 = 0; i$$6 < int$$6; ++i$$6)
                arrayList$$6.add(ProductModifierSelected$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        // The selections are stored under the field name selectedModifiers through reflection, so
        // renaming that field in ProductModifierCategory breaks this line.
        InjectionUtil.setField(ProductModifierCategory.class, productModifierCategory$$3, "selectedModifiers", arrayList$$6);
        // A later bare key in the same parcel now resolves to this finished category.
        identitySet$$1.put((int) identity$$1, (Object) productModifierCategory$$3);
        return productModifierCategory$$3;
    }

    public ProductModifierCategory getParcel() {
        // Returns the wrapped category itself, not a copy.
        return this.productModifierCategory$$0;
    }

}
