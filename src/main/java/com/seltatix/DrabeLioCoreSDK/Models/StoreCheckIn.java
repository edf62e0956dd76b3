package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * One loyalty check-in of a user at a store. It declares no members, since no screen shows it.
 */
public class StoreCheckIn {
}
