/*
 * Each constant holds a view id from the app's R class. Most fields share their id's name.
 * clearButton, searchIcon and searchInput instead refer to ids with a places_autocomplete_ prefix.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment;

import com.olo.bubbas33.R;

/**
 * View ids of the delivery address screens.
 */
public final class ViewIds {
    public static final int clearButton = R.id.places_autocomplete_clear_button;
    public static final int continueButton = R.id.continueButton;
    public static final int deliveryAddressContainer = R.id.deliveryAddressContainer;
    public static final int deliveryAddressesRecyclerView = R.id.deliveryAddressesRecyclerView;
    public static final int deliveryAddressInstructionsContainer = R.id.deliveryAddressInstructionsContainer;
    public static final int deliveryAvailableTextView = R.id.deliveryAvailableTextView;
    public static final int deliveryNotAvailableContainer = R.id.deliveryNotAvailableContainer;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int invalidInputAddressContainer = R.id.invalidInputAddressContainer;
    public static final int scheduleForLaterTextView = R.id.scheduleForLaterTextView;
    /**
     * searchIcon and searchInput share field names with StoreSearchViewIds but hold different ids,
     * R.id.places_autocomplete_search_button and R.id.places_autocomplete_search_input.
     */
    public static final int searchIcon = R.id.places_autocomplete_search_button;
    public static final int searchInput = R.id.places_autocomplete_search_input;
}
