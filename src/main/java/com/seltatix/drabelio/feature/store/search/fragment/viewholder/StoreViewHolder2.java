/*
 * Binds one store to a RecyclerView row: name, address, status, distance, dispatch badge, favorite
 * icon and order button, plus accessibility descriptions. bind fills the views synchronously. When
 * the store has no availability message and supports order ahead, bind also starts an asynchronous
 * hours lookup whose result later rewrites the status text, refreshes the descriptions and sets
 * the order button. Row, share, favorite and directions clicks are pushed into subjects given
 * through setListeners, while order clicks go straight to the navigator. The views must be looked
 * up before any bind, so the constructor does that.
 */
package com.seltatix.drabelio.feature.store.search.fragment.viewholder;

import android.app.Activity;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;
import com.seltatix.drabelio.android.common.AccessibilityUtils;
import com.seltatix.drabelio.core.api.Address2;
import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchCallbacks;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchColorIds;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchDrawableIds;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchStringIds;
import com.seltatix.drabelio.feature.store.search.fragment.StoreSearchViewIds;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchEvents;
import com.seltatix.drabelio.feature.store.search.fragment.storetype.LocationExtensionsKt;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.subjects.PublishSubject;

import rx.schedulers.Schedulers;

public class StoreViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    final StoreSearchCallbacks navigator;
    final StoreSearchApi storeInfoProvider;
    final Activity activity;
    protected View selectedIndicator;
    protected TextView nameText;
    protected TextView addressText;
    protected TextView distanceText;
    protected View dispatchView;
    protected ImageView favoriteIcon;
    protected TextView dispatchText;
    protected ImageView directionsIcon;
    protected ImageView shareIcon;
    protected Button orderButton;
    protected TextView statusText;
    protected View itemContainer;
    protected View rowView;
    protected DeliveryMode deliveryMode;
    LabelResourceProvider selectionListener;
    protected Store store;
    /**
     * These subjects stay null until setListeners is called; each click handler checks for null,
     * so clicks before then are dropped.
     */
    private PublishSubject<Store> rowClickListener;
    private PublishSubject<Store> shareListener;
    private PublishSubject<Store> favoriteListener;
    private PublishSubject<Store> directionsListener;
    /**
     * Holds the pending hours lookup for the current store so bind can cancel it when the row is
     * reused.
     */
    private Subscription hoursSubscription;

    public StoreViewHolder2(Activity activity, StoreSearchCallbacks navigator, StoreSearchApi storeInfoProvider, View itemView, LabelResourceProvider selectionListener, DeliveryMode deliveryMode) {
        super(itemView);
        this.activity = activity;
        this.navigator = navigator;
        this.storeInfoProvider = storeInfoProvider;
        this.deliveryMode = deliveryMode;
        this.selectionListener = selectionListener;
        this.itemContainer = itemView;
        // The whole row acts as the row-click target; see onClick.
        itemView.setOnClickListener(this);
        bindViews();
    }

    private void loadStoreHours() {
        // An UNKNOWN mode is shown as PICKUP and any other mode is used as is; the mode is
        // captured here so the completion callback uses the value from the time of the request.
        DeliveryMode mode = deliveryMode == DeliveryModeType.UNKNOWN ? DeliveryModeType.PICKUP : deliveryMode;

        // The lookup runs on the IO scheduler, and its completion or error is handled on the main
        // thread, where views may be touched.
        hoursSubscription = storeInfoProvider.getStoreStatus(store)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> showLoadedHours(mode), this::showHoursError);
    }

    /**
     * Builds the accessibility text from what the views currently display, so it must run after
     * their text is set; that is why bind calls it last and the hours callbacks call it again.
     */
    private void bindStoreDetails(Store store, boolean selected) {
        // A hidden dispatch label adds an empty string rather than its stale text.
        CharSequence dispatchText = this.dispatchText.getVisibility() == View.VISIBLE ? this.dispatchText.getText() : "";
        String summary = nameText.getText() + " " + addressText.getText() + ", " + statusText.getText() + ", " + distanceText.getText() + ", " + dispatchText;
        // Selection picks between the selected and plain row description formats, both wrapping
        // the same summary.
        String selectRowSummary = selected ? activity.getString(StoreSearchStringIds.selectedStoreRowDescription, summary) : activity.getString(StoreSearchStringIds.storeRowDescription, summary);
        AccessibilityUtils.setDescription(rowView, selectRowSummary);
        int favoriteDescriptionId = store.isFavorite() ? StoreSearchStringIds.favoriteStoreDescription : StoreSearchStringIds.notFavoriteStoreDescription;

        AccessibilityUtils.setDescriptionFormatted(itemView.getContext(), favoriteIcon, favoriteDescriptionId, store.getName());
        AccessibilityUtils.setDescriptionFormatted(itemView.getContext(), shareIcon, StoreSearchStringIds.shareDescription, store.getName());
        AccessibilityUtils.setDescriptionFormatted(itemView.getContext(), directionsIcon, StoreSearchStringIds.directionsDescription, store.getName());
    }

    private void bindViews() {
        selectedIndicator = itemContainer.findViewById(StoreSearchViewIds.selectedIndicator);
        nameText = itemContainer.findViewById(StoreSearchViewIds.nameText);
        addressText = itemContainer.findViewById(StoreSearchViewIds.addressText);
        distanceText = itemContainer.findViewById(StoreSearchViewIds.distanceText);
        dispatchView = itemContainer.findViewById(StoreSearchViewIds.dispatchView);
        favoriteIcon = itemContainer.findViewById(StoreSearchViewIds.favoriteIcon);
        dispatchText = itemContainer.findViewById(StoreSearchViewIds.dispatchText);
        directionsIcon = itemContainer.findViewById(StoreSearchViewIds.directionsIcon);
        shareIcon = itemContainer.findViewById(StoreSearchViewIds.shareIcon);
        orderButton = itemContainer.findViewById(StoreSearchViewIds.orderButton);
        statusText = itemContainer.findViewById(StoreSearchViewIds.statusText);
        rowView = itemContainer.findViewById(StoreSearchViewIds.rowView);
    }

    private boolean isPickupOpen(Store store) {
        DeliveryModeType mode = DeliveryModeType.PICKUP;
        // A store without a pickup schedule counts as closed.
        return store.getStoreSchedule(mode) != null && (((StoreSchedule) store.getStoreSchedule(mode)).isOpenNow());
    }

    private void onDirectionsClick(final Store store, View view) {
        if (directionsListener != null) {
            directionsListener.onNext(store);
        }
    }

    private void onFavoriteClick(final Store store, View view) {
        if (favoriteListener != null) {
            favoriteListener.onNext(store);
        }
    }

    private void onShareClick(final Store store, View view) {
        if (shareListener != null) {
            // This notification happens only when a share subject is set; with no subject, neither
            // call is made.
            com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks.CallbacksProvider.get().onStoreChanged(store, navigator.isSearchActive());
            shareListener.onNext(store);
        }
    }

    private void onOrderClick(final Store store, View view) {
        // Unlike the other actions, ordering does not go through a subject and always reaches the
        // navigator.
        navigator.onStoreSelected(store);
    }

    private void showLoadedHours(DeliveryMode mode) {
        statusText.setText(storeInfoProvider.getStoreSubtitle(activity, store, mode));
        statusText.setTextColor(ContextCompat.getColor(activity, StoreSearchColorIds.searchHintColor));

        // The row keeps no selection flag, so the selected state is read back from the indicator
        // visibility set in bind.
        bindStoreDetails(store, selectedIndicator.getVisibility() == View.VISIBLE);
        // The order button is enabled or dimmed only here, after a successful hours load.
        updateOrderButton(store);
    }

    /**
     * On failure the status shows the hours-error string, and the order button is left as it was.
     */
    private void showHoursError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Failed to loadStoreHoursIfRequired() for store = %s", store);
        statusText.setText(activity.getString(StoreSearchStringIds.storeHoursError));
        statusText.setTextColor(ContextCompat.getColor(activity, StoreSearchColorIds.searchHintColor));
        statusText.setVisibility(View.VISIBLE);

        bindStoreDetails(store, selectedIndicator.getVisibility() == View.VISIBLE);
    }

    public void setListeners(PublishSubject<Store> rowClickListener, PublishSubject<Store> shareListener,
                             PublishSubject<Store> favoriteListener, PublishSubject<Store> directionsListener) {
        this.rowClickListener = rowClickListener;
        this.shareListener = shareListener;
        this.favoriteListener = favoriteListener;
        this.directionsListener = directionsListener;
    }

    protected void updateOrderButton(Store store) {
        // The button is enabled at full opacity only when a pickup schedule exists and is open
        // now; otherwise it is disabled and drawn at half opacity.
        orderButton.setEnabled((isPickupOpen(store)));
        orderButton.setAlpha(isPickupOpen(store) ? 1f : 0.5f);
    }

    public DeliveryMode getDeliveryMode() {
        return deliveryMode;
    }

    public Store getStore() {
        return store;
    }

    /**
     * position is compared with selectedPosition to decide whether the selection indicator shows;
     * for example, position 3 with selectedPosition 3 makes the row selected.
     */
    public void bind(Store store, Location userCurrLocation, int position, int selectedPosition) {
        this.store = store;
        // Cancels the previous store's hours lookup so a late result cannot overwrite this row
        // after it was recycled for a new store.
        if (hoursSubscription != null) {
            hoursSubscription.unsubscribe();
            hoursSubscription = null;
        }
        boolean rowSelected = (position == selectedPosition);

        selectedIndicator.setVisibility(rowSelected ? View.VISIBLE : View.INVISIBLE);
        nameText.setText(store.getName());

        Address2 addr = store.getAddress();
        // A cross street, when present, goes through a separate format string that takes four
        // arguments instead of three.
        if (TextUtils.isEmpty(store.getCrossStreet())) {
            addressText.setText(activity.getString(StoreSearchStringIds.storeAddressFormat, addr.getStreet(),
                    addr.getCity(), addr.getState()));
        } else {
            addressText.setText(activity.getString(StoreSearchStringIds.storeAddressWithCrossStreetFormat, addr.getStreet(),
                    addr.getCity(), addr.getState(), store.getCrossStreet()));
        }

        boolean supportsOrderAhead = store.isSupportsOrderAhead();
        String message = store.getAvailabilityMessage();

        // The literal text null, in any letter case, is treated the same as a missing message.
        if (!TextUtils.isEmpty(message) && !message.equalsIgnoreCase("null")) {
            statusText.setText(store.getAvailabilityMessage());
            statusText.setTextColor(ContextCompat.getColor(activity, StoreSearchColorIds.searchBarColor));
            statusText.setVisibility(View.VISIBLE);
        } else if (!supportsOrderAhead) {
            statusText.setText(activity.getString(StoreSearchStringIds.orderAheadUnavailable));
            statusText.setTextColor(ContextCompat.getColor(activity, StoreSearchColorIds.searchBarColor));
            statusText.setVisibility(View.VISIBLE);
        } else {
            // Only stores that support order ahead and have no usable availability message get the
            // asynchronous hours lookup.
            loadStoreHours();
        }

        // distance
        if (userCurrLocation != null) {
            double miles = LocationExtensionsKt.milesToLocation(store, userCurrLocation);
            // A distance of zero or less hides the label instead of showing 0 miles; INVISIBLE
            // keeps its layout space.
            if (miles > 0) {
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(activity.getString(StoreSearchStringIds.distanceMilesFormat, miles));
            } else
                distanceText.setVisibility(View.INVISIBLE);
        } else
            distanceText.setVisibility(View.INVISIBLE);

        // GONE removes the dispatch views from the layout, unlike the INVISIBLE used for distance.
        if (store.isSupportsDispatch()) {
            dispatchView.setVisibility(View.VISIBLE);
            dispatchText.setVisibility(View.VISIBLE);
        } else {
            dispatchView.setVisibility(View.GONE);
            dispatchText.setVisibility(View.GONE);
        }

        if (store.isFavorite())
            favoriteIcon.setImageDrawable(ContextCompat.getDrawable(activity, StoreSearchDrawableIds.clearIcon));
        else
            favoriteIcon.setImageDrawable(ContextCompat.getDrawable(activity, StoreSearchDrawableIds.searchIcon));


        // The listeners are reset on each bind so the lambdas capture the store now shown, not one
        // from before recycling.
        directionsIcon.setOnClickListener(v -> onDirectionsClick(store, v));
        favoriteIcon.setOnClickListener(v -> onFavoriteClick(store, v));
        shareIcon.setOnClickListener(v -> onShareClick(store, v));
        orderButton.setOnClickListener(v -> onOrderClick(store, v));

        bindStoreDetails(store, rowSelected);
    }

    @Override
    public void onClick(View view) {
        // Emits the store field, which is the last store bound.
        if (rowClickListener != null) {
            rowClickListener.onNext(store);
        }
    }
}
