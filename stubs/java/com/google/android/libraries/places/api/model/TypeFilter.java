/*
 * Stand-in for the Places SDK's TypeFilter (com.google.android.libraries.places:places): ADDRESS
 * keeps results with a street, GEOCODE any geocoded result.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, GEOCODE
}
