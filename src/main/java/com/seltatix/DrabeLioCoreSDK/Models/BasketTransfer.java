package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * Result of moving a basket to another store: the new basket and the names of the items that
 * could not be moved.
 */
public class BasketTransfer {
    public Basket basket;
    public String[] itemsNotTransferred;
}
