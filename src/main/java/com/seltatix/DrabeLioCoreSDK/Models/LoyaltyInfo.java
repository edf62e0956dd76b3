package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * Loyalty summary of a user. It declares no members, since no screen shows loyalty data.
 */
public class LoyaltyInfo {
}
