/*
 * Each constant holds a string resource id from the app's R class, named after its resource with
 * the store_search_ prefix removed. Because each value refers to R directly, renaming or removing
 * a resource breaks the build here first.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import com.olo.bubbas33.R;

/**
 * Strings of the store search screen.
 */
public final class StoreSearchStringIds {
    public static final int allowLabel = R.string.store_search_allowLabel;
    /**
     * This is the only id here outside the store_search_ resources, so a change to its text is not
     * limited to this screen's strings.
     */
    public static final int appName = R.string.app_name;
    public static final int denyLabel = R.string.store_search_denyLabel;
    public static final int directionsDescription = R.string.store_search_directionsDescription;
    public static final int distanceMilesFormat = R.string.store_search_distanceMilesFormat;
    public static final int favoriteLabel = R.string.store_search_favoriteLabel;
    public static final int favoriteStoreDescription = R.string.store_search_favoriteStoreDescription;
    /**
     * favoriteTooltipArgument, favoriteTooltipNext and favoriteTooltipText are three separate
     * resources, and this class sets up no link between them.
     */
    public static final int favoriteTooltipArgument = R.string.store_search_favoriteTooltipArgument;
    public static final int favoriteTooltipNext = R.string.store_search_favoriteTooltipNext;
    public static final int favoriteTooltipText = R.string.store_search_favoriteTooltipText;
    public static final int infoCardText = R.string.store_search_infoCardText;
    public static final int infoTooltipNext = R.string.store_search_infoTooltipNext;
    public static final int infoTooltipText = R.string.store_search_infoTooltipText;
    public static final int loadingMessage = R.string.store_search_loadingMessage;
    public static final int locationNotFoundMessage = R.string.store_search_locationNotFoundMessage;
    /**
     * nearbyLabel and nearByLabel differ only in the case of one letter and refer to two distinct
     * resources. Java field names are case-sensitive, so a caller gets one or the other by exact
     * spelling, and editing one text leaves the other unchanged.
     */
    public static final int nearbyLabel = R.string.store_search_nearbyLabel;
    public static final int nearByLabel = R.string.store_search_nearByLabel;
    public static final int notFavoriteStoreDescription = R.string.store_search_notFavoriteStoreDescription;
    public static final int orderAheadUnavailable = R.string.store_search_orderAheadUnavailable;
    public static final int permissionMessage = R.string.store_search_permissionMessage;
    public static final int permissionTitle = R.string.store_search_permissionTitle;
    /**
     * The phone error keeps its title and message as two resources, as the permission strings
     * above do.
     */
    public static final int phoneErrorMessage = R.string.store_search_phoneErrorMessage;
    public static final int phoneErrorTitle = R.string.store_search_phoneErrorTitle;
    public static final int placesApiKey = R.string.store_search_placesApiKey;
    public static final int placeSearchHint = R.string.store_search_placeSearchHint;
    public static final int placeSelectedFormat = R.string.store_search_placeSelectedFormat;
    public static final int recentLabel = R.string.store_search_recentLabel;
    public static final int searchLabel = R.string.store_search_searchLabel;
    public static final int selectedStoreRowDescription = R.string.store_search_selectedStoreRowDescription;
    public static final int shareDescription = R.string.store_search_shareDescription;
    public static final int storeAddressFormat = R.string.store_search_storeAddressFormat;
    public static final int storeAddressWithCrossStreetFormat = R.string.store_search_storeAddressWithCrossStreetFormat;
    public static final int storeHoursError = R.string.store_search_storeHoursError;
    public static final int storeRowDescription = R.string.store_search_storeRowDescription;
}
