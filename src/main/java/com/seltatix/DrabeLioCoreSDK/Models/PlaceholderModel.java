/*
 * Empty model class with no fields, methods or declared constructor.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

public class PlaceholderModel {
}
