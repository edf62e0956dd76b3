/*
 * Holds a delivery address as public fields and exposes them through the DeliveryLocation getters,
 * so the parcel wrapper can read and assign each field directly.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import com.seltatix.drabelio.core.api.DeliveryLocation;

public class ParcelDeliveryAddress implements DeliveryLocation {
    public long id;
    public String building;
    public String streetAddress;
    public String city;
    public String zipCode;
    public String phoneNumber;
    public String specialInstructions;

    /**
     * ParcelDeliveryAddress$$Parcelable.read creates the instance with this no-argument
     * constructor and then assigns each field itself.
     */
    public ParcelDeliveryAddress() {
    }

    public ParcelDeliveryAddress(long id, String building, String streetAddress, String city, String zipCode, String phoneNumber, String specialInstructions) {
        this.id = id;
        this.building = building;
        this.streetAddress = streetAddress;
        this.city = city;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
        this.specialInstructions = specialInstructions;
    }

    /**
     * Copies every value from any DeliveryLocation into a concrete instance that the parcel
     * wrapper can write. The location must not be null, because each field is read through its
     * getters.
     */
    public ParcelDeliveryAddress(DeliveryLocation location) {
        this.id = location.getId();
        this.building = location.getBuilding();
        this.streetAddress = location.getStreetAddress();
        this.city = location.getCity();
        this.zipCode = location.getZipCode();
        this.phoneNumber = location.getPhoneNumber();
        this.specialInstructions = location.getSpecialInstructions();
    }

    @Override
    public String getBuilding() {
        return building;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getSpecialInstructions() {
        return specialInstructions;
    }

    @Override
    public String getStreetAddress() {
        return streetAddress;
    }

    @Override
    public String getZipCode() {
        return zipCode;
    }
}
