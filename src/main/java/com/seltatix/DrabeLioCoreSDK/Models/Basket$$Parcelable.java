/*
 * Flattens a Basket, with its store, coupon, products, fees, rewards, custom fields, discounts,
 * address and validation result, into a parcel and rebuilds it. The static write and read walk the
 * fields in one fixed order and hand each nested object to its own wrapper with the same
 * IdentityCollection, so an object reached twice is written once and later referred to by key.
 * writeToParcel and CREATOR each begin a fresh collection, so this sharing holds only within one
 * parcel. Any change to write's order, value types or count needs the same change in read.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for Basket, written by hand in the form Parceler generates. Fields go in their
 * declaration order; read must take them in the same order.
 */
public class Basket$$Parcelable
        implements Parcelable, ParcelWrapper<Basket> {
    /**
     * The basket given to the constructor, written by writeToParcel and returned by getParcel.
     */
    private Basket basket$$0;
    /**
     * Rebuilds the wrapper from a parcel; each rebuild starts an empty IdentityCollection to match
     * the fresh one writeToParcel used.
     */
    public static final Creator<Basket$$Parcelable> CREATOR = new Creator<Basket$$Parcelable>() {
        public Basket$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Basket$$Parcelable(Basket$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        // Only allocates the array; its slots stay null.
        public Basket$$Parcelable[] newArray(int size) {
            return new Basket$$Parcelable[size];
        }
    };

    public Basket$$Parcelable(Basket basket$$2) {
        this.basket$$0 = basket$$2;
    }

    /**
     * 0 declares no file descriptors among the contents.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.basket$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Basket basket$$1,
                             Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // -1 means this basket has not been written into this parcel yet; any other value is its
        // earlier key.
        int identity$$0 = identitySet$$0.getKey(basket$$1);
        // Seen before in this parcel, so only the key is written.
        if (identity$$0 != -1)
            parcel$$1.writeInt(identity$$0);
        else {
            // The new key goes first so read can register the rebuilt basket under it before
            // reading any field.
            parcel$$1.writeInt(identitySet$$0.put(basket$$1));
            parcel$$1.writeString(basket$$1.basketId);
            parcel$$1.writeLong(basket$$1.vendorId);
            // Nested objects are written inline by their own wrappers with the shared collection,
            // so read must call the matching readers at the same points.
            Store$$Parcelable.write(basket$$1.store, parcel$$1, flags$$0, identitySet$$0);
            FavoriteOrder$$Parcelable.write(basket$$1.favoriteOrder, parcel$$1, flags$$0, identitySet$$0);
            BasketCoupon$$Parcelable.write(basket$$1.coupon, parcel$$1, flags$$0, identitySet$$0);
            List<BasketProduct> list$$1 = basket$$1.products;
            // A list is a count followed by its elements, and -1 marks null so null and empty stay
            // apart: null writes -1, an empty list writes 0 and reads back as an empty ArrayList.
            if (list$$1 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$1.size());
                for (BasketProduct basketProduct$$1 : list$$1)
                    BasketProduct$$Parcelable.write(basketProduct$$1, parcel$$1, flags$$0, identitySet$$0);
            }
            List<OrderFee> list$$3 = basket$$1.fees;
            if (list$$3 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$3.size());
                for (OrderFee orderFee$$3 : list$$3)
                    OrderFee$$Parcelable.write(orderFee$$3, parcel$$1, flags$$0, identitySet$$0);
            }
            // appliedRewards, customFields and appliedDiscounts follow the same count-then-items
            // layout, each with its own element wrapper.
            List<LoyaltyReward> list$$5 = basket$$1.appliedRewards;
            if (list$$5 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$5.size());
                for (LoyaltyReward loyaltyReward$$5 : list$$5)
                    LoyaltyReward$$Parcelable.write(loyaltyReward$$5, parcel$$1, flags$$0, identitySet$$0);
            }
            List<BasketCustomField> list$$7 = basket$$1.customFields;
            if (list$$7 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$7.size());
                for (BasketCustomField basketCustomField$$7 : list$$7)
                    BasketCustomField$$Parcelable.write(basketCustomField$$7, parcel$$1, flags$$0, identitySet$$0);
            }
            List<Discount> list$$9 = basket$$1.appliedDiscounts;
            if (list$$9 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$9.size());
                for (Discount discount$$9 : list$$9)
                    Discount$$Parcelable.write(discount$$9, parcel$$1, flags$$0, identitySet$$0);
            }
            // Booleans go as 1 or 0.
            parcel$$1.writeInt(basket$$1.isAsapOrder ? 1 : 0);
            parcel$$1.writeString(basket$$1.timeWanted);
            parcel$$1.writeString(basket$$1.earliestReadyTime);
            // Eight amounts follow as doubles in a fixed order; since all share one type, swapping
            // two here without swapping them in read would silently exchange their values.
            parcel$$1.writeDouble(basket$$1.subtotal);
            parcel$$1.writeDouble(basket$$1.salesTax);
            parcel$$1.writeDouble(basket$$1.total);
            parcel$$1.writeDouble(basket$$1.tip);
            parcel$$1.writeDouble(basket$$1.couponDiscount);
            parcel$$1.writeDouble(basket$$1.discount);
            parcel$$1.writeDouble(basket$$1.deliveryFee);
            parcel$$1.writeDouble(basket$$1.leadEstimateTimeInMins);
            parcel$$1.writeString(basket$$1.deliveryMode);
            parcel$$1.writeInt(basket$$1.vendorOnline ? 1 : 0);
            parcel$$1.writeInt(basket$$1.allowsTip ? 1 : 0);
            // The address is held as a ParcelDeliveryAddress, so it goes through that type's
            // wrapper.
            ParcelDeliveryAddress$$Parcelable.write(basket$$1.deliveryAddress, parcel$$1, flags$$0, identitySet$$0);
            parcel$$1.writeString(basket$$1.contactNumber);
            List<BasketProduct> list$$11 = basket$$1.initialFavoriteProducts;
            if (list$$11 == null)
                parcel$$1.writeInt(-1);
            else {
                parcel$$1.writeInt(list$$11.size());
                for (BasketProduct basketProduct$$11 : list$$11)
                    BasketProduct$$Parcelable.write(basketProduct$$11, parcel$$1, flags$$0, identitySet$$0);
            }
            FavoriteOrder$$Parcelable.write(basket$$1.initialFavoriteOrder, parcel$$1, flags$$0, identitySet$$0);
            BasketProduct$$Parcelable.write(basket$$1.donation, parcel$$1, flags$$0, identitySet$$0);
            parcel$$1.writeInt(basket$$1.isDeliveryModeSelected ? 1 : 0);
            parcel$$1.writeDouble(basket$$1.tipPercentage);
            BasketValidationResult$$Parcelable.write(basket$$1.lastValidationResult, parcel$$1, flags$$0, identitySet$$0);
        }
    }

    /**
     * Reads the fields back exactly as write laid them out. A key already in the collection means
     * the basket was read earlier in this parcel and that instance is returned; a key still only
     * reserved means the basket is referenced while it is being built, which cannot be resolved,
     * so it throws.
     */
    public static Basket read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identitySet$$1.containsKey((int) identity$$1))
            if (identitySet$$1.isReserved((int) identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Basket) identitySet$$1.get((int) identity$$1);
        // Reserving and filling a slot before reading the fields means a nested object that refers
        // back under that key gets this instance.
        int reservation$$0 = identitySet$$1.reserve();
        Basket basket$$3 = new Basket();
        identitySet$$1.put((int) reservation$$0, (Object) basket$$3);
        basket$$3.basketId = parcel$$3.readString();
        basket$$3.vendorId = parcel$$3.readLong();
        basket$$3.store = Store$$Parcelable.read(parcel$$3, identitySet$$1);
        basket$$3.favoriteOrder = FavoriteOrder$$Parcelable.read(parcel$$3, identitySet$$1);
        basket$$3.coupon = BasketCoupon$$Parcelable.read(parcel$$3, identitySet$$1);
        // A negative count means the list was null; otherwise exactly that many elements follow,
        // read with the same collection.
        int int$$2 = parcel$$3.readInt();
        ArrayList<BasketProduct> arrayList$$2;
        if (int$$2 < 0)
            arrayList$$2 = null;
        else {
            arrayList$$2 = new ArrayList<BasketProduct>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; ++i$$2)
                arrayList$$2.add(BasketProduct$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basket$$3.products = arrayList$$2;
        int int$$4 = parcel$$3.readInt();
        ArrayList<OrderFee> arrayList$$4;
        if (int$$4 < 0)
            arrayList$$4 = null;
        else {
            arrayList$$4 = new ArrayList<OrderFee>(int$$4);
            for (int i$$4 = 0; i$$4 < int$$4; ++i$$4)
                arrayList$$4.add(OrderFee$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basket$$3.fees = arrayList$$4;
        int int$$6 = parcel$$3.readInt();
        ArrayList<LoyaltyReward> arrayList$$6;
        if (int$$6 < 0)
            arrayList$$6 = null;
        else {
            arrayList$$6 = new ArrayList<LoyaltyReward>(int$$6);
            for (int i$$6 = 0; i$$6 < int$$6; ++i$$6)
                arrayList$$6.add(LoyaltyReward$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basket$$3.appliedRewards = arrayList$$6;
        int int$$8 = parcel$$3.readInt();
        ArrayList<BasketCustomField> arrayList$$8;
        if (int$$8 < 0)
            arrayList$$8 = null;
        else {
            arrayList$$8 = new ArrayList<BasketCustomField>(int$$8);
            for (int i$$8 = 0; i$$8 < int$$8; ++i$$8)
                arrayList$$8.add(BasketCustomField$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basket$$3.customFields = arrayList$$8;
        int int$$10 = parcel$$3.readInt();
        ArrayList<Discount> arrayList$$10;
        if (int$$10 < 0)
            arrayList$$10 = null;
        else {
            arrayList$$10 = new ArrayList<Discount>(int$$10);
            for (int i$$10 = 0; i$$10 < int$$10; ++i$$10)
                arrayList$$10.add(Discount$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basket$$3.appliedDiscounts = arrayList$$10;
        // Only 1 reads as true.
        basket$$3.isAsapOrder = parcel$$3.readInt() == 1;
        basket$$3.timeWanted = parcel$$3.readString();
        basket$$3.earliestReadyTime = parcel$$3.readString();
        basket$$3.subtotal = parcel$$3.readDouble();
        basket$$3.salesTax = parcel$$3.readDouble();
        basket$$3.total = parcel$$3.readDouble();
        basket$$3.tip = parcel$$3.readDouble();
        basket$$3.couponDiscount = parcel$$3.readDouble();
        basket$$3.discount = parcel$$3.readDouble();
        basket$$3.deliveryFee = parcel$$3.readDouble();
        basket$$3.leadEstimateTimeInMins = parcel$$3.readDouble();
        // deliveryMode comes back as the raw label string, unchanged.
        basket$$3.deliveryMode = parcel$$3.readString();
        basket$$3.vendorOnline = parcel$$3.readInt() == 1;
        basket$$3.allowsTip = parcel$$3.readInt() == 1;
        basket$$3.deliveryAddress = ParcelDeliveryAddress$$Parcelable.read(parcel$$3, identitySet$$1);
        basket$$3.contactNumber = parcel$$3.readString();
        // initialFavoriteProducts uses the same count-then-items layout as products.
        int int$$12 = parcel$$3.readInt();
        ArrayList<BasketProduct> arrayList$$12;
        if (int$$12 < 0)
            arrayList$$12 = null;
        else {
            arrayList$$12 = new ArrayList<BasketProduct>(int$$12);
            for (int i$$12 = 0; i$$12 < int$$12; ++i$$12)
                arrayList$$12.add(BasketProduct$$Parcelable.read(parcel$$3, identitySet$$1));
        }
        basket$$3.initialFavoriteProducts = arrayList$$12;
        basket$$3.initialFavoriteOrder = FavoriteOrder$$Parcelable.read(parcel$$3, identitySet$$1);
        basket$$3.donation = BasketProduct$$Parcelable.read(parcel$$3, identitySet$$1);
        basket$$3.isDeliveryModeSelected = parcel$$3.readInt() == 1;
        basket$$3.tipPercentage = parcel$$3.readDouble();
        // The validation result is the last item, as in write.
        basket$$3.lastValidationResult = BasketValidationResult$$Parcelable.read(parcel$$3, identitySet$$1);
        // Registered under the key read from the parcel once complete, so a later reference to
        // that key in this parcel returns this basket.
        identitySet$$1.put((int) identity$$1, (Object) basket$$3);
        return basket$$3;
    }

    public Basket getParcel() {
        return this.basket$$0;
    }

}
