package com.seltatix.DrabeLioCoreSDK.Models;

/**
 * Loyalty data of a user. It declares no members yet; PlaceholderModel extends it.
 */
public class LoyaltyData {
}
