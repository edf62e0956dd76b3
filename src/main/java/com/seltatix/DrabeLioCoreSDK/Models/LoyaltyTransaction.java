package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * One loyalty transaction of a user. It declares no members, since no screen shows loyalty data.
 */
public class LoyaltyTransaction {
}
