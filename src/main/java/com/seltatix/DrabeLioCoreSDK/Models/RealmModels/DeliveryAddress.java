/*
 * Realm-stored delivery address that also serves as a DeliveryLocation. Each DeliveryLocation
 * getter forwards to a short-named accessor, and each of those returns the matching private field,
 * so both read paths give the same value. The copying constructor fills all seven fields through
 * the setters from any DeliveryLocation, so an address that comes from elsewhere can be saved as
 * this entity.
 */
package com.seltatix.DrabeLioCoreSDK.Models.RealmModels;

import com.seltatix.drabelio.core.api.DeliveryLocation;

import io.realm.a1;

public class DeliveryAddress extends io.realm.RealmObject implements DeliveryLocation, a1 {

    @Override
    public long getId() {
        // Forwards to o2() instead of reading id directly, so each interface getter stays tied to
        // the single accessor for its field.
        return o2();
    }

    @Override
    public String getBuilding() {
        return J0();
    }

    private long id;
    private String building;

    @Override
    public String getStreetAddress() {
        return S0();
    }

    private String streetAddress;

    @Override
    public String getCity() {
        return e();
    }

    private String city;

    @Override
    public String getZipCode() {
        return s();
    }

    private String zipCode;

    @Override
    public String getPhoneNumber() {
        return K1();
    }

    private String phoneNumber;

    @Override
    public String getSpecialInstructions() {
        return B();
    }

    private String specialInstructions;

    /**
     * Realm needs this public no-argument constructor. It leaves id at 0 and every string null
     * until the setters run.
     */
    public DeliveryAddress(){}

    public DeliveryAddress(DeliveryLocation deliveryLocation){
        // Copies the source's id unchanged, so an address built from a location keeps that
        // location's identity. The strings are copied by reference, and nulls carry over as nulls.
        setId(deliveryLocation.getId());
        setBuilding(deliveryLocation.getBuilding());
        setStreetAddress(deliveryLocation.getStreetAddress());
        setCity(deliveryLocation.getCity());
        setZipCode(deliveryLocation.getZipCode());
        setPhoneNumber(deliveryLocation.getPhoneNumber());
        setSpecialInstructions(deliveryLocation.getSpecialInstructions());
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    @Override
    public long o2() {
        return id;
    }

    @Override
    public String J0() {
        return building;
    }

    @Override
    public String S0() {
        return streetAddress;
    }

    @Override
    public String e() {
        return city;
    }

    @Override
    public String s() {
        return zipCode;
    }

    @Override
    public String K1() {
        return phoneNumber;
    }

    @Override
    public String B() {
        return specialInstructions;
    }
}
