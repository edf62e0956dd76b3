/*
 * Each constant holds the R.id of the same name from the app's R class. Unlike the string and
 * layout classes beside it, every field name matches its id name exactly, so a field can be found
 * from a layout id by plain search. The class only holds ints, and no view is looked up here.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import com.olo.bubbas33.R;

/**
 * View ids of the store search layouts.
 */
public final class StoreSearchViewIds {
    public static final int addressText = R.id.addressText;
    public static final int autocompleteContainer = R.id.autocompleteContainer;
    public static final int deliveryCheckBox = R.id.deliveryCheckBox;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int directionsIcon = R.id.directionsIcon;
    public static final int dispatchText = R.id.dispatchText;
    public static final int dispatchView = R.id.dispatchView;
    public static final int distanceText = R.id.distanceText;
    public static final int favoriteAnchor = R.id.favoriteAnchor;
    public static final int favoriteIcon = R.id.favoriteIcon;
    public static final int iconView = R.id.iconView;
    public static final int imageView = R.id.imageView;
    public static final int infoAnchor = R.id.infoAnchor;
    /**
     * Shares its name with StoreSearchStringIds.infoCardText, but this one is an R.id value and
     * that one an R.string value, and the two ints cannot be swapped.
     */
    public static final int infoCardText = R.id.infoCardText;
    public static final int loaderView = R.id.loaderView;
    public static final int mapContainer = R.id.mapContainer;
    public static final int nameText = R.id.nameText;
    public static final int noPermissionSearchView = R.id.noPermissionSearchView;
    public static final int orderButton = R.id.orderButton;
    public static final int recenterButton = R.id.recenterButton;
    public static final int retryButton = R.id.retryButton;
    public static final int rowView = R.id.rowView;
    public static final int searchBack = R.id.searchBack;
    /**
     * These are R.id.searchIcon and R.id.searchInput. They are not the places_autocomplete_ ids
     * that ViewIds stores under the same field names.
     */
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchInput = R.id.searchInput;
    public static final int searchView = R.id.searchView;
    public static final int selectedIndicator = R.id.selectedIndicator;
    public static final int selectionCheckBox = R.id.selectionCheckBox;
    public static final int shareIcon = R.id.shareIcon;
    public static final int shimmerBar = R.id.shimmerBar;
    public static final int shimmerBarOne = R.id.shimmerBarOne;
    public static final int shimmerBarTwo = R.id.shimmerBarTwo;
    public static final int statusText = R.id.statusText;
    public static final int storeInfoCard = R.id.storeInfoCard;
    public static final int storeList = R.id.storeList;
    /**
     * Like the rest, storeSearchBinding is a plain R.id value, not a binding class.
     */
    public static final int storeSearchBinding = R.id.storeSearchBinding;
    public static final int storeSearchDescription = R.id.storeSearchDescription;
    public static final int storeSearchFilterDivider = R.id.storeSearchFilterDivider;
    /**
     * The Left, Middle and Right groups each have a Root id, and only Middle and Right also have a
     * Divider id.
     */
    public static final int storeSearchLeftRoot = R.id.storeSearchLeftRoot;
    public static final int storeSearchLeftSubtitle = R.id.storeSearchLeftSubtitle;
    public static final int storeSearchLeftTitle = R.id.storeSearchLeftTitle;
    public static final int storeSearchMiddleDivider = R.id.storeSearchMiddleDivider;
    public static final int storeSearchMiddleNumber = R.id.storeSearchMiddleNumber;
    public static final int storeSearchMiddlePrice = R.id.storeSearchMiddlePrice;
    public static final int storeSearchMiddleRoot = R.id.storeSearchMiddleRoot;
    public static final int storeSearchRightDivider = R.id.storeSearchRightDivider;
    public static final int storeSearchRightRoot = R.id.storeSearchRightRoot;
    public static final int storeSearchRightTime = R.id.storeSearchRightTime;
    public static final int storeSearchTitle = R.id.storeSearchTitle;
    public static final int tabLayout = R.id.tabLayout;
    public static final int titleView = R.id.titleView;
}
