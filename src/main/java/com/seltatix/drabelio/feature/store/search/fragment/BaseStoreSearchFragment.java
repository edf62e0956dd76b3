/*
 * Shows stores on a Google map and in a tabbed list (NearBy, Recent and Favorite, with a Search
 * slot that getTabContent and updateTabContent also handle), and lets the user search a place, pan
 * and recenter, call a store or toggle favourites. onCreateView wires the map (added after a
 * delay), the list adapter, the tab bar, place autocomplete and the repository observers;
 * onViewCreated then shows a preselected store or runs the permission flow, which leads to
 * requestUserLocation or loadFreshStores. Every load ends in updateTabContent, which keeps the raw
 * list for its tab, redraws markers and refreshes the adapter when that tab is showing.
 * getTabContent filters that raw list on each read. Subclasses supply the repository, the event
 * sink and analytics; long-lived subscriptions sit in disposables, while each loader keeps its own
 * Subscription so a new load cancels the previous one.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.tabs.TabLayout;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.android.common.GlobalPreferencesKt;
import com.seltatix.drabelio.android.common.ViewUtilsKt;
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages;
import com.seltatix.drabelio.android.common.dialogs.CoachMarkDialogFragment;
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog;
import com.seltatix.drabelio.android.common.recyclerview.DividerItemDecoration;
import com.seltatix.drabelio.android.common.utils.ActivityUtils;
import com.seltatix.drabelio.android.common.utils.AlertDialogs;
import com.seltatix.drabelio.android.common.utils.ErrorMessages;
import com.seltatix.drabelio.android.common.utils.PhoneUtils;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.drabelio.android.location.CoreLocationKt;
import com.seltatix.drabelio.android.location.LocationBounds;
import com.seltatix.drabelio.android.location.LocationNotFound;
import com.seltatix.drabelio.android.location.LocationBounds2;
import com.seltatix.drabelio.android.location.d.BitmapDescriptorUtils;
import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.core.api.Tagged;
import com.seltatix.drabelio.core.api.data.user.Resource;
import com.seltatix.drabelio.core.api.values.DataOrigin;
import com.seltatix.drabelio.core.api.DeliveryModes.DeliveryModeType;
import com.seltatix.drabelio.core.api.model.SimpleGeoPoint;
import com.seltatix.drabelio.core.api.area.CircleArea;
import com.seltatix.drabelio.core.api.area.SquareArea;
import com.seltatix.drabelio.core.api.criteria.AllStoresCriteria;
import com.seltatix.drabelio.core.api.criteria.AreaStoreCriteria;
import com.seltatix.drabelio.core.api.criteria.NoStoresCriteria;
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria;
import com.seltatix.drabelio.feature.store.search.fragment.common.WrapLinearLayoutManager;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchEvents;
import com.seltatix.drabelio.feature.store.search.fragment.sorting.NearbyStoreFilter;
import com.seltatix.drabelio.feature.store.search.fragment.sorting.StoreSorter;
import com.seltatix.drabelio.feature.store.search.fragment.sorting.VoidEnum;
import com.seltatix.drabelio.feature.store.search.fragment.storetype.StoreType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import rx.schedulers.Schedulers;

public abstract class BaseStoreSearchFragment extends BaseStoreFragment implements OnMapReadyCallback, StoreMarkerManager.OnStoreSelectedListener, GoogleMap.OnMapClickListener, StorePermissionDialog.StorePermissionDialogListener, DeliveryModeDialog.OnDeliveryModeChangedListener {
    /**
     * Preference keys for the two one-time coach marks; each flag is written before its tooltip is
     * shown, so a tooltip appears at most once per install even if the dialog is dismissed early.
     */
    private static final String INFO_TOOLTIP_SHOWN_KEY = BaseStoreSearchFragment.class.getSimpleName() + ".Has_already_shown_info_tooltip";
    private static final String FAVORITE_TOOLTIP_SHOWN_KEY = BaseStoreSearchFragment.class.getSimpleName() + ".Has_already_shown_favorite_tooltip";
    private static final String TAG = BaseStoreSearchFragment.class.getSimpleName();
    protected AutocompleteSupportFragment autocompleteFragment;
    /**
     * Shown while a store is selected inline and hidden when the selection is cleared; see
     * setSelectedStore.
     */
    ConstraintLayout storeInfoCard;
    /**
     * Raw per-tab lists, each replaced whole by updateTabContent and never filtered in place;
     * getTabContent applies order-ahead, delivery-mode and distance handling on every read.
     */
    List<Store> recentStores = new ArrayList();
    List<Store> favoriteStores = new ArrayList();
    /**
     * This initial list instance is also handed to the adapter constructor in setupStoreList.
     */
    List<Store> nearbyStores = new ArrayList();
    List<Store> searchStores = new ArrayList();
    StoreSearchAdapter adapter;
    /**
     * Location used for distance sorting, the adapter's lastLocation and the NearBy area query; it
     * holds either the device fix or the coordinates of a searched place (see onPlaceSelected).
     */
    private Location userLocation;

    /**
     * Separate handles so requestUserLocation, loadFreshStores, onPlaceSelected and
     * subscribeNearbyStores can each cancel their own previous run before starting a new one.
     */
    Subscription userLocationSubscription;
    Subscription storeLoadSubscription;
    Subscription nearbyStoresSubscription;
    /**
     * Area of the last place search or recenter; stays null until onPlaceSelected or
     * resetMapSearch sets it.
     */
    private LocationBounds searchBounds;
    /**
     * Set from isMobileAppSupported in onCreateView; when true, filterStoresByOrderAhead keeps
     * only stores with isSupportsOrderAhead.
     */
    boolean orderAheadOnly;
    /**
     * Set true by resetMapSearch and false by onPlaceSelected and the retry button; together with
     * locationOverride it decides whether the NearBy tab is framed on searchBounds or on the
     * device fix.
     */
    protected boolean userPanned;
    /**
     * Only the device fix from onUserLocationObtained; unlike userLocation, a place search never
     * overwrites it.
     */
    private Location userLocationFix;
    /**
     * True after a place search or when a preselected store is shown; cleared by resetMapSearch.
     */
    private boolean locationOverride;
    /**
     * Created in onCreate, cleared in onDestroyView and unsubscribed in onDestroy, so it outlives
     * each view.
     */
    private CompositeSubscription disposables;
    private View rootView;
    private GoogleMap googleMap;
    /**
     * Rebuilt by every renderStoreMarkers call, because the map is cleared and all markers are
     * recreated each time.
     */
    private StoreMarkerManager mapMarkers;
    private LinearLayoutManager storeLayoutManager;

    protected abstract com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks getAnalytics();

    protected abstract StoreSearchApi getStoreRepository();

    protected abstract StoreSearchEvents getStoreActions();

    /**
     * Unpacks one (tab, stores) pair emitted by loadFreshStores into updateTabContent.
     */
    private void applyTabContentPair(Pair<? extends LabelResourceProvider, List<Store>> pair) {
        updateTabContent(pair.first, pair.second);
    }

    /**
     * Keeps the Favorite and Recent tabs live: each repository emission is moved to the main
     * thread and written into the tab. Favorite observes AllStoresCriteria and Recent
     * NoStoresCriteria, the same criteria getSortedFavoriteStores and loadRecentStores query once.
     * Any other tab is ignored, and stream errors are only logged.
     */
    private void subscribeTabData(LabelResourceProvider tab) {
        if (tab == StoreType.Favorite) {
            disposables.add(getStoreRepository().getStoreList().observe(AllStoresCriteria.INSTANCE).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> onFavoriteStoresLoaded(tab, list), Timber::e));
        } else if (tab == StoreType.Recent) {
            disposables.add(getStoreRepository().getStoreList().observe(NoStoresCriteria.INSTANCE).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> onRecentStoresLoaded(tab, list), Timber::e));
        }
    }

    private void onFavoriteStoresLoaded(LabelResourceProvider tab, List list) {
        updateTabContent(tab, list);
    }

    /**
     * Runs on resume (when no store is preselected) and when location providers change. With
     * location on and no fix yet it requests one; with a fix it only rebinds the list so distances
     * redraw. With location off it does nothing.
     */
    private void refreshLocationState() {
        if (LocationBounds2.isLocationEnabled(getActivity())) {
            if (userLocation == null) {
                requestUserLocation();
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onRecentStoresLoaded(LabelResourceProvider tab, List list) {
        updateTabContent(tab, list);
    }

    /**
     * The broadcast receiver registered here is unregistered in onDestroyView, so each view
     * lifetime registers it exactly once. Any search-config change reloads every tab through
     * onUserLocationChanged.
     */
    private void startLocationTracking() {
        getActivity().registerReceiver(locationChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        disposables.add(getStoreRepository().getSearchConfig().observeChanges().subscribe(this::onUserLocationChanged));
    }

    private void onInfoButtonClicked(View view) {
        openDeliveryModeDialog();
    }

    /**
     * Marker taps come back through onStoreSelected and map taps through onMapClick, both on this
     * fragment.
     */
    private void setMarkerManager(HashMap<String, StoreMarkerManager.StoreMarkerData> storeMarkers) {
        mapMarkers = new StoreMarkerManager(getContext(), storeMarkers, googleMap);
        mapMarkers.setSelectionListener(this);
        mapMarkers.setMapClickListener(this);
    }

    /**
     * Draws the user's position with the app icon instead of the default marker; updateMapMarkers
     * calls it after renderStoreMarkers has cleared the map.
     */
    private void addUserLocationMarker(Location location) {
        Context context = getContext();
        // A Location whose provider string equals TAG is never drawn. The provider strings built
        // in this class are the place name and "DrabeLio". A null context means the fragment is
        // detached.
        if (location == null || location.getProvider().equals(TAG) || context == null) {
            return;
        }

        BitmapDescriptor location2 = BitmapDescriptorUtils.createBitmapDescriptor(getContext(), StoreSearchDrawableIds.userLocationIcon);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .icon(location2);
        googleMap.addMarker(markerOptions);
    }

    /**
     * Builds a square area from the place viewport's northeast and southwest corners and queries
     * it once, synchronously, on the io thread of onPlaceSelected. The list is neither filtered
     * nor capped, and the criteria travel in the pair so the caller can subscribe to the same area
     * live.
     */
    private Pair<AreaStoreCriteria, List<Store>> fetchStoresInBounds(LocationBounds locationBounds) {
        AreaStoreCriteria areaStoreCriteria = new AreaStoreCriteria(new SquareArea(CoreLocationKt.toCoreLocation(locationBounds.getLatLngBounds().northeast), CoreLocationKt.toCoreLocation(locationBounds.getLatLngBounds().southwest)));

        List<Store> orig = getStoreRepository().getStoreList().getStores(areaStoreCriteria, DataOrigin.ORIGINAL);
        List list = orig;
        Pair<AreaStoreCriteria, List<Store>> result = Pair.create(areaStoreCriteria, list);

        return result;
    }

    /**
     * The card toggles only in inline mode, but the inherited store field is updated in every
     * mode, so onCreateView's card click and onStoreSelected read it either way.
     */
    private void setSelectedStore(Store store) {
        if (isInlineSelection()) {
            if (store == null) {
                storeInfoCard.setVisibility(View.GONE);
            } else {
                storeInfoCard.setVisibility(View.VISIBLE);
            }
        }

        this.store = store;
    }

    /**
     * Uses the place name as the Location provider, so addUserLocationMarker draws it unless the
     * name equals TAG. It reads LAT_LNG and VIEWPORT, the fields configurePlaceFilters requests; a
     * place without them would throw NullPointerException here.
     */
    private static LocationBounds locationBoundsFromPlace(Place place) {
        android.location.Location location = new android.location.Location(place.getName());
        location.setLatitude(place.getLatLng().latitude);
        location.setLongitude(place.getLatLng().longitude);

        LocationBounds locationBounds = new LocationBounds(location, new LatLngBounds(place.getViewport().southwest, place.getViewport().northeast));
        return locationBounds;
    }

    /**
     * The one-shot list in the pair is not applied; the live stream for the same area fills the
     * NearBy tab through onNearbyStoresUpdated.
     */
    private void onPlaceStoresLoaded(Pair<AreaStoreCriteria, List<Store>> pair) {
        subscribeNearbyStores((AreaStoreCriteria) pair.first);

    }

    /**
     * Adds one tab per getTabs entry, in order, so a tab's position equals its index in getTabs;
     * tabListener and getNearbyTabIndex both depend on that.
     */
    private void setupTabs() {
        TabLayout tabLayout = rootView.findViewById(StoreSearchViewIds.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);

        for (LabelResourceProvider tab : getTabs()) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setText(tab.getLabelResId());
            tabLayout.addTab(tabItem);
        }

        tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Centres a Location on the bounds. The provider "DrabeLio" differs from TAG, so a recentered
     * area can get a user-location marker.
     */
    private static LocationBounds locationBoundsFromBounds(LatLngBounds latLngBounds) {
        Location location = new Location("DrabeLio");
        location.setLatitude(latLngBounds.getCenter().latitude);
        location.setLongitude(latLngBounds.getCenter().longitude);

        LocationBounds locationBounds = new LocationBounds(location, latLngBounds);


        return locationBounds;
    }

    /**
     * LocationNotFound gets the dedicated message; any other failure is turned into text by
     * ErrorMessages.
     */
    private void showPlaceError(Throwable throwable) {
        if (throwable instanceof LocationNotFound) {
            AlertDialogs.showAlert(getActivity(), getString(StoreSearchStringIds.locationNotFoundMessage));
        } else {
            AlertDialogs.showAlert(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable));
        }
    }

    /**
     * Places is initialised only once per process. The autocomplete fragment must already be in
     * the inflated layout under autocompleteContainer, or the casts and calls below throw. Widget
     * errors are ignored, so only a successful selection reaches onPlaceSelected.
     */
    private void setupPlaceSearch() {
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(StoreSearchStringIds.placesApiKey));
        }

        this.autocompleteFragment = (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(StoreSearchViewIds.autocompleteContainer);
        autocompleteFragment.setHint(getString(StoreSearchStringIds.placeSearchHint));
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onError(Status status) {
            }

            @Override
            public void onPlaceSelected(Place place) {
                BaseStoreSearchFragment.this.onPlaceSelected(place);
            }
        });

        configurePlaceFilters();
    }

    /**
     * Routes five adapter click streams: info clicks to onStoreSelectedChecked, directions clicks
     * to onStoreSelected2, store clicks to onCallStore, order clicks to onToggleFavoriteClicked
     * and section clicks to onFavoritesUpdated. All five subscriptions go into disposables, so
     * onDestroyView drops them with the view.
     */
    private void setupStoreList() {
        adapter = createAdapter(getActivity(), getStoreRepository(), storeListener, nearbyStores);
        storeLayoutManager = new WrapLinearLayoutManager(getActivity());
        RecyclerView recyclerView = rootView.findViewById(StoreSearchViewIds.storeList);
        recyclerView.setLayoutManager(storeLayoutManager);

        addListDivider(recyclerView);
        recyclerView.setAdapter(adapter);

        Subscription selectSub = adapter.getStoreInfoClicks().subscribe(this::onStoreSelectedChecked);
        disposables.add(selectSub);

        Subscription storeSub = adapter.getDirectionsClicks().subscribe(this::onStoreSelected2);
        disposables.add(storeSub);

        Subscription callSub = adapter.getStoreClicks().subscribe(this::onCallStore);
        disposables.add(callSub);
        Subscription orderSub = adapter.getOrderClicks().subscribe(this::onToggleFavoriteClicked);
        disposables.add(orderSub);

        Subscription sectionSub = adapter.getSectionClicks().subscribe(this::onFavoritesUpdated);
        disposables.add(sectionSub);
    }

    private void onRecenterClicked(View view) {
        resetMapSearch();
    }

    /**
     * Any change to the search configuration reloads all tabs.
     */
    private void onUserLocationChanged(Resource resource) {
        loadFreshStores();
    }

    /**
     * The chosen mode comes back through onDeliveryModeChanged on this fragment.
     */
    private void openDeliveryModeDialog() {
        if (getActivity() != null) {
            // The dialog's target is this fragment, so it must be shown by this fragment's manager.
            DeliveryModeDialog.show(getParentFragmentManager(),
                    BaseStoreSearchFragment.this, getDeliveryMode());
        }
    }

    private void refreshFromController() {
        getStoreActions().onReset();
    }

    /**
     * A failed location request or nearby load falls back to a full reload of every tab without
     * waiting for a new fix.
     */
    private void onStoreLoadError(Throwable throwable) {
        loadFreshStores();
    }

    /**
     * UNKNOWN means no mode has been chosen, so the list passes through unchanged (same instance).
     */
    private List<Store> filterByDeliveryMode(List<Store> list) {
        if (getDeliveryMode() == DeliveryModeType.UNKNOWN) {
            return list;
        }
        return filterStoresByMode(list, getDeliveryMode());
    }

    /**
     * All loads share one loading dialog: this avoids stacking a second one, while hideProgress
     * dismisses unconditionally, so the first load to finish closes it for all.
     */
    protected void showProgress() {
        if (!LottieLoadingDialog.isActive()) {
            LottieLoadingDialog.showLoading(getActivity(), getString(StoreSearchStringIds.loadingMessage));
        }
    }

    /**
     * Returns a new list in input order; the argument is left unchanged. supportsMode decides
     * membership.
     */
    protected List<Store> filterStoresByMode(List<Store> list, DeliveryMode deliveryMode) {
        List<Store> filtered = new ArrayList<>();
        for (Store store : list) {
            if (supportsMode(store, deliveryMode)) {
                filtered.add(store);
            }
        }
        return filtered;
    }

    /**
     * Delegates to the NearBy loader, which reads the userLocation field; in requestUserLocation's
     * chain, onUserLocationObtained has already set that field before this flatMap runs.
     */
    private Single<List<Store>> nearbyStoresForLocation(Location location) {
        return getTabStoresLoader(StoreType.NearBy);
    }

    private void onStoreSelected2(Store store) {
        getStoreActions().onStoreFavoriteChanged(store, false);
    }

    /**
     * Queries the visible region on the io thread and shows progress for the whole run, hiding it
     * on completion, failure or unsubscribe. A successful result subscribes the region's live
     * stream for NearBy; a failure is logged and shown as a message.
     */
    public void loadStoresInRegion(LatLngBounds latLngBounds) {
        Single
                .<Pair<AreaStoreCriteria, List<Store>>>create(subscriber -> fetchStoresInRegion(latLngBounds, subscriber))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showProgress).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideProgress)
                .doOnUnsubscribe(this::hideProgress)
                .subscribe(this::onRegionStoresLoaded, throwable -> onRegionLoadError(latLngBounds, throwable));
    }

    public StoreSearchAdapter getAdapter() {
        return adapter;
    }

    private void onNearbyStoresLoaded(List<Store> list) {
        updateTabContent(StoreType.NearBy, list);
    }

    /**
     * Places the coach mark at the favourite anchor; it returns silently if the view or the anchor
     * is missing. showFavoriteTooltipOnce and showTooltipsIfNeeded write the shown flag before
     * calling this.
     */
    private void showFavoriteTooltip(View view) {
        int[] favoriteAnchorPosition = getFavoriteAnchorPosition(view);

        if (favoriteAnchorPosition == null) return;

        CoachMarkDialogFragment dialog = CoachMarkDialogFragment.newInstance(getString(StoreSearchStringIds.favoriteTooltipText, getString(StoreSearchStringIds.favoriteTooltipArgument)), StoreSearchStringIds.favoriteTooltipNext, favoriteAnchorPosition[0], favoriteAnchorPosition[1]);

        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), null);
        }
    }

    /**
     * Dismissing the info tooltip chains to the favourite tooltip, which still shows only if its
     * own flag is unset.
     */
    private void showInfoTooltip(View view) {
        int[] infoAnchorPosition = getInfoAnchorPosition(view);

        if (infoAnchorPosition == null) return;

        CoachMarkDialogFragment dialog = CoachMarkDialogFragment.newInstance(getString(StoreSearchStringIds.infoTooltipText), StoreSearchStringIds.infoTooltipNext, infoAnchorPosition[0], infoAnchorPosition[1]);

        dialog.setDismissListener(() -> showFavoriteTooltipOnce(view));

        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), null);
        }
    }

    /**
     * Reads a float resource with references resolved; a detached fragment gets 0.
     */
    private float getDefaultLatitude() {
        Activity activity = getActivity();
        if (activity != null) {
            TypedValue value = new TypedValue();
            activity.getResources().getValue(StoreSearchDimenIds.defaultLatitude, value, true);

            return value.getFloat();
        } else {
            return 0f;
        }
    }

    private float getDefaultLongitude() {
        Activity activity = getActivity();
        if (activity != null) {
            TypedValue value = new TypedValue();
            activity.getResources().getValue(StoreSearchDimenIds.defaultLongitude, value, true);

            return value.getFloat();
        } else {
            return 0f;
        }
    }

    /**
     * Info clicks must carry a store; a null fails loudly instead of reaching getStoreActions.
     */
    private void onStoreSelectedChecked(Store store) {
        if (store == null) {
            throw new IllegalStateException("store == null");
        }

        onStoreSelected2(store);
    }

    /**
     * Synchronized because it runs on the main thread (place and region results) and on an io
     * thread (the NearBy loader); cancelling the previous stream first keeps a single area feeding
     * the NearBy tab.
     */
    private synchronized void subscribeNearbyStores(AreaStoreCriteria areaStoreCriteria) {
        if (nearbyStoresSubscription != null) {
            nearbyStoresSubscription.unsubscribe();
        }
        nearbyStoresSubscription = getStoreRepository().getStoreList().observe(areaStoreCriteria).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> onNearbyStoresUpdated(list));

    }

    /**
     * Window coordinates of the anchor shifted by 9 dp right and 8 dp down. For example, an anchor
     * at (100, 400) with dpToPx giving 18 and 16 yields (118, 416).
     */
    private int[] getFavoriteAnchorPosition(View view) {
        if (view == null) {
            return null;
        }

        View anchor = view.findViewById(StoreSearchViewIds.favoriteAnchor);
        if (anchor == null) {
            return null;
        }

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        return new int[]{location[0] + ViewUtilsKt.dpToPx(getActivity(), 9.0F),
                location[1] + ViewUtilsKt.dpToPx(getActivity(), 8.0F)};
    }

    /**
     * Same as the favourite anchor but shifted 12 dp down instead of 8; it is used for the first
     * tooltip.
     */
    private int[] getInfoAnchorPosition(View view) {
        if (view == null) {
            return null;
        }

        View anchor = view.findViewById(StoreSearchViewIds.infoAnchor);
        if (anchor == null) {
            return null;
        }

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        return new int[]{location[0] + ViewUtilsKt.dpToPx(getActivity(), 9.0F),
                location[1] + ViewUtilsKt.dpToPx(getActivity(), 12.0F)};
    }

    /**
     * An empty or missing phone number shows an alert instead of dialling; see dialPhone.
     */
    private void onCallStore(Store store) {
        dialPhone(store.getPhone());

    }

    private void onFavoritesUpdated(VoidEnum voidEnum) {
        refreshFromController();
    }

    /**
     * Listens only while a view exists: registered in startLocationTracking and unregistered in
     * onDestroyView. Any providers change re-runs refreshLocationState.
     */
    private BroadcastReceiver locationChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.matches("android.location.PROVIDERS_CHANGED")) {
                refreshLocationState();
            }
        }
    };

    /**
     * Cancels the three loaders; the nearby stream is cancelled under the same lock
     * subscribeNearbyStores takes, so a subscribe racing on an io thread cannot interleave with
     * it.
     */
    private void unsubscribeAll() {
        Timber.d("unSubscribeLoaders()");
        unsubscribeUserLocation();
        unsubscribeStoreLoader();
        synchronized (this) {
            if (nearbyStoresSubscription != null) {
                nearbyStoresSubscription.unsubscribe();
            }
        }
    }

    /**
     * The flag is set before showing, so a second dismissal of the info tooltip cannot show the
     * favourite tooltip again.
     */
    private void showFavoriteTooltipOnce(View infoView) {
        if (!GlobalPreferencesKt.getGlobalPreferences(infoView.getContext()).getBoolean(FAVORITE_TOOLTIP_SHOWN_KEY, false)) {
            GlobalPreferencesKt.putGlobalBoolean(infoView.getContext(), FAVORITE_TOOLTIP_SHOWN_KEY, true);

            showFavoriteTooltip(infoView);
        }
    }

    private void unsubscribeStoreLoader() {
        Timber.d("unSubscribeStoreLoader()");
        if (storeLoadSubscription != null) {
            storeLoadSubscription.unsubscribe();

        }
    }

    private void unsubscribeUserLocation() {
        Timber.d("unSubscribeUserLocation()");
        if (userLocationSubscription != null) {
            userLocationSubscription.unsubscribe();

        }
    }

    private void onNearbyStoresUpdated(List list) {
        updateTabContent(StoreType.NearBy, list);
    }

    /**
     * Once a CompositeSubscription is unsubscribed, anything added later is unsubscribed at once,
     * so this must run only when the fragment itself is destroyed.
     */
    private void unsubscribeDisposables() {
        if (!disposables.isUnsubscribed()) {
            disposables.unsubscribe();
        }
    }

    /**
     * Chooses the map framing for a newly selected tab. Search frames searchBounds, which must be
     * set by then. NearBy frames searchBounds after a place search or recenter, otherwise the
     * device fix. Recent and Favorite pass no location or bounds, so refreshMapPosition frames the
     * stores themselves.
     */
    private void updateMapForTab(LabelResourceProvider tab) {
        if (tab == StoreType.Search) {
            refreshMapPosition(tab, searchStores, searchBounds.getLocation(), searchBounds.getLatLngBounds(), true);
        } else if (tab == StoreType.NearBy) {
            if ((locationOverride || userPanned) && searchBounds != null) {
                refreshMapPosition(tab, nearbyStores, searchBounds.getLocation(), searchBounds.getLatLngBounds(), true);
            } else {
                refreshMapPosition(tab, nearbyStores, userLocationFix, null, true);
            }
        } else if (tab == StoreType.Recent) {
            refreshMapPosition(tab, recentStores, null, null, true);
        } else if (tab == StoreType.Favorite) {
            refreshMapPosition(tab, favoriteStores, null, null, true);
        } else {
            throw new IllegalStateException("No logic for tab = " + tab);
        }
    }

    /**
     * Runs on an io thread from onToggleFavoriteClicked. Analytics receives isFavorite as read
     * after setFavorite has returned.
     */
    private void toggleFavorite(Store store) {
        getStoreRepository().getStores().setFavorite(store, !store.isFavorite());
        getAnalytics().onStoreSelected(store, store.isFavorite(), isInlineSelection());
    }

    /**
     * A map marker tap selects its store in the list and shows the info card, rather than handing
     * the store to StoreSearchEvents.onStoreClicked.
     */
    protected boolean isInlineSelection() {
        return true;
    }

    /**
     * True once either tooltip flag is set; the adapter reads it through
     * storeListener.isStoreOpen.
     */
    public boolean hasShownTooltip() {
        return GlobalPreferencesKt.getGlobalPreferences(this.getContext()).getBoolean(INFO_TOOLTIP_SHOWN_KEY, false) || GlobalPreferencesKt.getGlobalPreferences(this.getContext()).getBoolean(FAVORITE_TOOLTIP_SHOWN_KEY, false);
    }

    private void hideProgress() {
        LottieLoadingDialog.dismissInstance();
    }

    /**
     * The map fragment is added 500 ms after the container is shown, and only if this fragment is
     * still added. An existing map fragment found by tag (for example after view recreation) is
     * reused, and commitNow is skipped while the activity is finishing. onMapReady arrives
     * asynchronously, so code that touches googleMap before then must check for null.
     */
    private void loadMapFragment(View view) {
        view.findViewById(StoreSearchViewIds.mapContainer).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    FragmentManager fm = getChildFragmentManager();
                    SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
                    if (mapFragment == null) {
                        mapFragment = new SupportMapFragment();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.add(StoreSearchViewIds.mapContainer, mapFragment, "mapFragment");
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            fragmentTransaction.commitNow();
                            fm.executePendingTransactions();
                        }
                    }

                    if (mapFragment != null) {
                        mapFragment.getMapAsync(BaseStoreSearchFragment.this);
                    }
                }
            }
        }, 500);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void onToggleFavoriteError(Store fav, Throwable throwable) {
        Timber.e(throwable, "toggleFav(" + fav + ")");
        ActivityMessages.showMessage(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable));
    }

    /**
     * Runs inside Single.create on an io thread. It filters by the order's delivery mode and caps
     * the result at 250 stores; for example, 300 matches keep the first 250 and 40 matches keep
     * all 40. Any exception goes to onError instead of escaping the thread.
     */
    private void fetchStoresInRegion(LatLngBounds latLngBounds, rx.SingleSubscriber<? super Pair<AreaStoreCriteria, List<Store>>> subscriber) {
        try {
            SquareArea area = new SquareArea(new SimpleGeoPoint(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude), new SimpleGeoPoint(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude));

            AreaStoreCriteria areaStoreCriteria = new AreaStoreCriteria(area);
            List<Store> orig = getStoreRepository().getStoreList().getStores(new AreaStoreCriteria(area), DataOrigin.ORIGINAL);
            List<Store> filtered = filterStoresByMode(orig, getOrderDeliveryModeArgument());
            filtered = filtered.subList(0, Math.min(filtered.size(), 250));
            Pair<AreaStoreCriteria, List<Store>> result = Pair.create(areaStoreCriteria, filtered);
            subscriber.onSuccess(result);
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    private void onDialogRetry(DialogInterface dialog, int button) {
        getStoreActions().onReset();
    }

    private void onRegionStoresLoaded(Pair<AreaStoreCriteria, List<Store>> pair) {
        subscribeNearbyStores((AreaStoreCriteria) pair.first);
    }

    private void onRegionLoadError(LatLngBounds latLngBounds, Throwable throwable) {
        Timber.e(throwable, "failed findStoresNearRegion(" + latLngBounds + ")");
        ActivityMessages.showMessage(getActivity(), ErrorMessages.getErrorMessage(getActivity(), throwable));
    }

    /**
     * Signed-out users get an empty list. For signed-in users the list is filtered by the order's
     * delivery mode and sorted nearest first once a location is known.
     */
    private List<Store> getSortedFavoriteStores(Tagged tag) {
        if (getStoreRepository().getSearchConfig().isUserSignedIn()) {
            List<Store> list = getStoreRepository().getStoreList().getStores(AllStoresCriteria.INSTANCE, tag);
            List<Store> favoriteStores = filterStoresByMode(list, getOrderDeliveryModeArgument());
            if (userLocation != null) {
                return StoreSorter.sortByDistance(userLocation, favoriteStores);
            } else {
                return favoriteStores;
            }
        }

        return new ArrayList<>();
    }

    private List<Store> getFavoriteStores() {
        return getSortedFavoriteStores(DataOrigin.ORIGINAL);
    }

    /**
     * Cancels any running full load, then runs every getAllTabs loader on the io thread. Each
     * (tab, stores) pair is applied on the main thread, with progress shown from subscribe to
     * termination. Errors are only logged.
     */
    private void loadFreshStores() {
        Timber.d("loadFreshStores()");

        unsubscribeStoreLoader();
        storeLoadSubscription = rx.Observable.from(getAllTabs()).flatMap(this::loadTabStoresWithPair).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(this::showProgress).doOnTerminate(this::hideProgress).subscribe(this::applyTabContentPair, Timber::e);
    }

    /**
     * Caps at 250 stores, as fetchStoresInRegion does; a failed query is logged and yields an
     * empty list, so the NearBy tab empties instead of the load failing.
     */
    private List<Store> loadNearbyStores(AreaStoreCriteria areaStoreCriteria) {
        try {
            List<Store> orig = getStoreRepository().getStoreList().getStores(areaStoreCriteria, DataOrigin.ORIGINAL);
            return orig.subList(0, Math.min(orig.size(), 250));
        } catch (Exception e) {
            Timber.w(e, "loadNearByStores(" + areaStoreCriteria + ")");
        }

        return new ArrayList<>();
    }

    private List<Store> getRecentStores() {
        return loadRecentStores(DataOrigin.ORIGINAL);
    }

    /**
     * Same sign-in rule as favourites, but without distance sorting.
     */
    private List<Store> loadRecentStores(Tagged tag) {
        if (getStoreRepository().getSearchConfig().isUserSignedIn()) {
            List<Store> list = getStoreRepository().getStoreList().getStores(NoStoresCriteria.INSTANCE, tag);
            List<Store> recentStores = filterStoresByMode(list, getOrderDeliveryModeArgument());
            return recentStores;
        }

        return new ArrayList<>();
    }

    /**
     * Uses the configured default coordinates at zoom 10; a detached fragment skips the move.
     */
    private void moveCameraToDefault() {
        if (getActivity() != null) {
            float latitude = getDefaultLatitude();
            float longitude = getDefaultLongitude();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10.0F);
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Tags each loader result with its tab so loadFreshStores can route it through
     * updateTabContent.
     */
    private rx.Observable<Pair<LabelResourceProvider, List<Store>>> loadTabStoresWithPair(LabelResourceProvider tab) {
        return getTabStoresLoader(tab).flatMapObservable(s -> rx.Observable.just(Pair.create(tab, s)));

    }

    /**
     * Passes the display width and the mapHeight dimension explicitly, so the move works before
     * the map view is laid out. The padding is 20 from getPaddingPx.
     */
    private void moveCameraToBounds(LatLngBounds latLngBounds) {
        if (latLngBounds == null) return;
        final androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null) return;

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                latLngBounds, ViewUtilsKt.getDisplaySize(activity).x, (int) getResources().getDimension(StoreSearchDimenIds.mapHeight), ActivityUtils.getPaddingPx(20));
        googleMap.moveCamera(cameraUpdate);

        // Caps the zoom at 10 so tight bounds, such as a single store or a small place viewport,
        // do not zoom far in; a fit that lands at 15 becomes 10, while 8 is kept.
        if (googleMap.getCameraPosition().zoom > 10.0F) {
            CameraUpdate cameraUpdateZoom = CameraUpdateFactory.zoomTo(10.0F);
            googleMap.moveCamera(cameraUpdateZoom);
        }
    }

    /**
     * Adds live observers for each tab in getAllTabs; only Favorite and Recent act on them.
     */
    private void subscribeAllTabs() {
        for (LabelResourceProvider tab : getAllTabs()) {
            subscribeTabData(tab);

        }
    }

    /**
     * Turns on the map's my-location layer (a revoked permission raises SecurityException, which
     * is logged) and records the fix in both location fields. Passing !userPanned means a panned
     * map stays where it is, since refreshMapPosition does nothing when animate is false.
     */
    protected void onUserLocationObtained(Location location) {
        Timber.d("onUserLocationObtained(" + location + ")");
        if (googleMap != null) {
            try {
                googleMap.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                Timber.e(e);
            }
        }

        userLocationFix = location;
        setUserLocation(location);
        refreshMapPosition(StoreType.NearBy, Collections.<Store>emptyList(), userLocation, null, !userPanned);
    }

    /**
     * Cases are tried in order. A one-store list that is the selected store frames that store. An
     * empty list falls back to the default position, except NearBy with a known location. Given
     * bounds are used next. For tabs other than Favorite and Recent, NearbyStoreFilter picks
     * bounds around the location. Favorite and Recent frame all their stores.
     */
    protected void refreshMapPosition(LabelResourceProvider tab, List<Store> list, Location location, LatLngBounds latLngBounds, boolean animate) {
        Timber.d("refreshMapPosition(" + tab + ", " + list.size() + ", " + location + ", " + latLngBounds + ", " + animate + ")");

        // Nothing moves until both the map and the adapter exist, or when animate is false.
        if (googleMap != null && adapter != null && list != null && animate) {
            if (list.size() == 1 && list.get(0).getId().equals(getSelectedStoreId())) {
                LatLngBounds llb = NearbyStoreFilter.boundsOf(list).build();
                moveCameraToBounds(llb);
            } else if (list.isEmpty() && !(userLocation != null && tab == StoreType.NearBy)) {
                // nothing to frame: fall back to the default map position
                moveCameraToDefault();
            } else if (latLngBounds != null) {
                moveCameraToBounds(latLngBounds);
            } else if (tab != StoreType.Favorite && tab != StoreType.Recent) {
                NearbyStoreFilter.NearbyStoreResult result = NearbyStoreFilter.buildResult(new ArrayList(list), location);
                if (result != null) {
                    moveCameraToBounds(result.getBounds());
                }
            } else {
                LatLngBounds llb = NearbyStoreFilter.boundsOf(list).build();
                moveCameraToBounds(llb);
            }
        }
    }

    /**
     * The user marker is drawn only when there are store markers, because renderStoreMarkers has
     * just cleared the map, and this one call decides what the map shows.
     */
    protected void updateMapMarkers(List<Store> list, Location location) {
        if (googleMap == null) return;
        renderStoreMarkers(list);

        if (!list.isEmpty()) {
            addUserLocationMarker(location);
        }

        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    /**
     * Cancels an earlier request and shows progress at once. The fix is computed on the
     * computation scheduler and handled on the main thread, then the NearBy stores load on io and
     * land in the tab on the main thread. Any failure falls back to loadFreshStores. Progress
     * hides on completion, failure or unsubscribe.
     */
    void requestUserLocation() {
        unsubscribeUserLocation();
        showProgress();
        userLocationSubscription = LocationBounds2
                .observeLocation(getContext())
                .subscribeOn(Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(this::onUserLocationObtained)
                .observeOn(Schedulers.io())
                .flatMap(this::nearbyStoresForLocation)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(this::hideProgress)
                .doOnUnsubscribe(this::hideProgress)
                .subscribe(this::onNearbyStoresLoaded, this::onStoreLoadError);
    }

    /**
     * Needs a ready map. The tab listener is detached while NearBy is selected, so selectTab does
     * not reframe the map the user just panned. userPanned makes NearBy framing use the new
     * searchBounds, the visible region that loadStoresInRegion then queries.
     */
    public void resetMapSearch() {
        if (googleMap != null) {
            setSelectedStore(null);
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
            locationOverride = false;
            userPanned = true;
            TabLayout tabLayout = rootView.findViewById(StoreSearchViewIds.tabLayout);
            TabLayout.Tab nearbyTab = tabLayout.getTabAt(getNearbyTabIndex());
            tabLayout.removeOnTabSelectedListener(tabListener);
            if (nearbyTab != null) {
                nearbyTab.select();
            }
            tabLayout.addOnTabSelectedListener(tabListener);

            this.searchBounds = locationBoundsFromBounds(googleMap.getProjection().getVisibleRegion().latLngBounds);
            loadStoresInRegion(googleMap.getProjection().getVisibleRegion().latLngBounds);
        }
    }

    public void setOrderAheadOnly(boolean orderAheadOnly) {
        this.orderAheadOnly = orderAheadOnly;

    }

    /**
     * A tap on empty map clears both the inline selection and the list highlight.
     */
    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        setSelectedStore(null);
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override // com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
            public void onCameraMoveStarted(int i) {
                // Reason 1 is GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE, so only a user
                // drag shows the recenter button, not programmatic camera moves.
                if (i == 1) {
                    rootView.findViewById(StoreSearchViewIds.recenterButton).setVisibility(View.VISIBLE);
                }
            }
        });
        try {
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            Timber.e(e);
        }

        // Frames around the device fix if one arrived before the map did, then draws the markers
        // of the tab currently in the adapter.
        refreshMapPosition(StoreType.NearBy, Collections.<Store>emptyList(), userLocationFix, null, true);
        updateMapMarkers(getTabContent(adapter.sortMode), userLocation);

    }

    /**
     * Resets search callbacks, then treats the place as the user's location: it sets userLocation
     * and searchBounds and moves the camera. Selecting NearBy with the listener attached runs
     * selectTab if the tab changes. The place's stores are queried on io, replacing any running
     * full load, and their live stream then fills NearBy.
     */
    protected void onPlaceSelected(Place place) {
        Timber.d("onPlaceSelected(" + place + ")");

        com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks.CallbacksProvider.get().onReset();

        final LocationBounds locationBounds = locationBoundsFromPlace(place);

        setUserLocation(locationBounds.getLocation());
        searchBounds = locationBounds;

        moveCameraToBounds(locationBounds.getLatLngBounds());
        locationOverride = true;
        userPanned = false;
        TabLayout tabLayout = rootView.findViewById(StoreSearchViewIds.tabLayout);
        TabLayout.Tab nearbyTab = tabLayout.getTabAt(getNearbyTabIndex());
        if (nearbyTab != null) {
            nearbyTab.select();
        }

        if (!LottieLoadingDialog.isActive()) {
            LottieLoadingDialog.showLoading(getActivity(), String.format(getString(StoreSearchStringIds.placeSelectedFormat), place.getName()));
        }

        // storeLoadSubscription is reused here, so a running loadFreshStores is cancelled instead
        // of overwriting the place results later.
        unsubscribeStoreLoader();
        setSelectedStore(null);
        storeLoadSubscription = Single
                .fromCallable(() -> {
                    return fetchStoresInBounds(locationBounds);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(LottieLoadingDialog::dismissInstance)
                .doOnUnsubscribe(LottieLoadingDialog::dismissInstance)
                .subscribe(pair -> onPlaceStoresLoaded(pair), error -> showPlaceError(error));

    }

    /**
     * Permission results are routed to StorePermissionHelper, which requestLocationPermission
     * started from onAllowed.
     */
    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StorePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (getSelectedStoreId() == null) {
            refreshLocationState();
        }
    }

    /**
     * Requests exactly the place fields locationBoundsFromPlace reads (plus ID and NAME), and
     * limits suggestions to geocoding results. Subclasses may override this, but they must keep
     * LAT_LNG and VIEWPORT.
     */
    protected void configurePlaceFilters() {
        autocompleteFragment.setPlaceFields(Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.VIEWPORT}));
        autocompleteFragment.setTypeFilter(TypeFilter.GEOCODE);
    }

    /**
     * A null or empty number shows the phone error alert instead of dialling.
     */
    void dialPhone(String str) {
        if (!TextUtils.isEmpty(str)) {
            PhoneUtils.dial(getActivity(), str);
        } else {
            AlertDialogs.showAlert(getActivity(), getString(StoreSearchStringIds.phoneErrorMessage), getString(StoreSearchStringIds.phoneErrorTitle));
        }
    }

    /**
     * Does nothing if the tab is already shown. Otherwise the map is reframed and re-marked for
     * the tab's filtered content before the adapter switches to it.
     */
    protected void selectTab(LabelResourceProvider tab) {
        List<Store> list = getTabContent(tab);
        if (adapter.sortMode != tab) {
            updateMapForTab(tab);
            updateMapMarkers(list, userLocation);
            adapter.updateStores(list, tab);
            adapter.notifyDataSetChanged();
        }
    }

    @Override // com.seltatix.drabelio.feature.store.search.fragment.StorePermissionDialog.StorePermissionDialogListener
    public void onDenied() {
        GlobalPreferencesKt.putGlobalBoolean(requireContext(), "SharedPreferences.Has_already_asked_about_location_permissions", true);
        loadFreshStores();
    }

    @Override // com.seltatix.drabelio.feature.store.search.fragment.StorePermissionDialog.StorePermissionDialogListener
    public void onAllowed() {
        GlobalPreferencesKt.putGlobalBoolean(requireContext(), "SharedPreferences.Has_already_asked_about_location_permissions", true);
        StorePermissionHelper.requestLocationPermission(this);
    }

    /**
     * Stores the raw list for its tab (an unknown tab throws), then redraws the map markers from
     * it and rebinds the adapter only when that tab is the one being shown.
     */
    protected void updateTabContent(LabelResourceProvider tab, List<Store> list) {
        if (tab == StoreType.Search) {
            this.searchStores = list;
        } else if (tab == StoreType.NearBy) {
            this.nearbyStores = list;
        } else if (tab == StoreType.Favorite) {
            this.favoriteStores = list;
        } else if (tab == StoreType.Recent) {
            this.recentStores = list;
        } else {
            throw new IllegalStateException("Unhandled changeTabContent(" + tab + ")");
        }
        updateMapMarkers(list, this.userLocation);
        refreshTabIfCurrent(tab);
    }

    protected void addListDivider(RecyclerView recyclerView) {
        ((RecyclerView) rootView.findViewById(StoreSearchViewIds.storeList)).addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    /**
     * The adapter must exist, which setupStoreList guarantees from onCreateView on; it gets the
     * same location for distance labels.
     */
    protected void setUserLocation(Location location) {
        this.userLocation = location;
        this.adapter.lastLocation = location;
        this.adapter.notifyDataSetChanged();
    }

    void reloadStores() {
        loadFreshStores();
    }

    /**
     * Returns null without a location, and the NearBy loader then yields an empty list. The area
     * is a circle around userLocation with radius Double.MAX_VALUE.
     */
    protected AreaStoreCriteria buildUserRequest() {
        if (userLocation == null) {
            return null;
        }

        Location centerLocation = new Location("Location");
        centerLocation.setLongitude(userLocation.getLongitude());
        centerLocation.setLatitude(userLocation.getLatitude());

        return new AreaStoreCriteria(new CircleArea(new SimpleGeoPoint(centerLocation.getLatitude(), centerLocation.getLongitude()),
                Double.MAX_VALUE));
    }

    /**
     * Hook for subclasses to supply their own adapter; setupStoreList calls it once per view.
     */
    protected StoreSearchAdapter createAdapter(Activity activity_, StoreSearchApi storeRepository_, StoreSearchCallbacks storeSearchCallbacks_, List<Store> stores) {
        return new StoreSearchAdapter(activity_, storeRepository_, storeSearchCallbacks_, stores);
    }

    /**
     * Always returns a new list, so callers may keep it while the field changes. Without
     * orderAheadOnly it is a plain copy.
     */
    protected List<Store> filterStoresByOrderAhead(List<Store> list, LabelResourceProvider tab) {
        List<Store> filtered = new ArrayList<>();
        if (orderAheadOnly) {
            for (Store store : list) {
                if (store.isSupportsOrderAhead()) {
                    filtered.add(store);
                }
            }
        } else {
            filtered.addAll(list);
        }
        return filtered;
    }

    void retryLoad() {
        loadFreshStores();

    }

    /**
     * The first item click shows the info tooltip, whose dismissal may chain the favourite one. A
     * later click shows the favourite tooltip only if it has not been shown yet. Each flag is
     * written before its dialog opens.
     */
    public void showTooltipsIfNeeded(View recyclerView) {
        if (!GlobalPreferencesKt.getGlobalPreferences(recyclerView.getContext()).getBoolean(INFO_TOOLTIP_SHOWN_KEY, false)) {
            GlobalPreferencesKt.putGlobalBoolean(recyclerView.getContext(), INFO_TOOLTIP_SHOWN_KEY, true);
            showInfoTooltip(recyclerView);
        } else if (!GlobalPreferencesKt.getGlobalPreferences(recyclerView.getContext()).getBoolean(FAVORITE_TOOLTIP_SHOWN_KEY, false)) {
            GlobalPreferencesKt.putGlobalBoolean(recyclerView.getContext(), FAVORITE_TOOLTIP_SHOWN_KEY, true);
            showFavoriteTooltip(recyclerView);
        }
    }

    /**
     * DISPATCH needs isSupportsDispatch, CURBSIDE needs isSupportsCurbside, and PICKUP or any mode
     * not listed keeps every store.
     */
    protected boolean supportsMode(Store store, DeliveryMode mode) {
        if (mode.equals(DeliveryModeType.DISPATCH)) {
            return store.isSupportsDispatch();
        } else if (mode.equals(DeliveryModeType.DELIVERY)) {
            return store.isSupportsDispatch();
        } else if (mode.equals(DeliveryModeType.PICKUP)) {
            return true;
        } else if (mode.equals(DeliveryModeType.CURBSIDE)) {
            return store.isSupportsCurbside();
        }

        return true;
    }

    /**
     * Signed-in users toggle on an io thread behind the loading dialog, and the list rebinds on
     * success; failures are logged and shown. Signed-out users get a confirm dialog whose positive
     * button calls onDialogRetry and whose negative button only dismisses.
     */
    protected void onToggleFavoriteClicked(Store store) {
        if (getStoreRepository().getSearchConfig().isUserSignedIn()) {
            LottieLoadingDialog.showLoading(getActivity(), getString(StoreSearchStringIds.loadingMessage));
            rx.Completable
                    .fromAction(() -> toggleFavorite(store))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnTerminate(LottieLoadingDialog::dismissInstance)
                    .subscribe(this::refreshAdapter, error -> onToggleFavoriteError(store, error));
        } else {
            AlertDialogs.showConfirmDialog(getActivity(), getString(StoreSearchStringIds.permissionTitle), getString(StoreSearchStringIds.permissionMessage), getString(StoreSearchStringIds.allowLabel), (dialog, which) -> onDialogRetry(dialog, which), getString(StoreSearchStringIds.denyLabel), (dialog, which) -> dialog.dismiss(), true);

        }
    }

    /**
     * Falls back to the first tab when getTabs has no NearBy entry.
     */
    protected int getNearbyTabIndex() {
        for (int i = 0; i < getTabs().size(); i++) {
            if (StoreType.NearBy.equals(getTabs().get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only the visible tab is rebound; other tabs pick up their new content through getTabContent
     * when selected.
     */
    protected void refreshTabIfCurrent(LabelResourceProvider storeType) {
        if (adapter.sortMode == storeType) {
            List<Store> list = getTabContent(storeType);
            adapter.updateStores(list, storeType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false only when the fragment is not visible or has no context; onViewCreated then
     * loads stores without a location. When PermissionUtils.hasSelfPermissions returns false for the two location
     * permission names, the explanation dialog is shown once per install, recorded under the
     * preference key that onAllowed and onDenied write. After that, stores load without a
     * location. Otherwise a fix is requested only when location is enabled.
     */
    protected boolean checkLocationPermission() {
        // Also covers calls from setUserVisibleHint that arrive before the fragment has a context.
        if (!getUserVisibleHint() || getContext() == null)
            return false;

        if (!permissions.dispatcher.PermissionUtils.hasSelfPermissions(getActivity(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            boolean askLocationPerm = GlobalPreferencesKt.getGlobalPreferences(getContext()).getBoolean("SharedPreferences.Has_already_asked_about_location_permissions", false);
            if (!askLocationPerm) {
                StorePermissionDialog.show(getChildFragmentManager());
            } else {
                loadFreshStores();
            }

            // Returns true even when only the explanation dialog is shown; onAllowed or onDenied
            // continues from there.
            return true;
        }

        if (LocationBounds2.isLocationEnabled(getActivity())) {
            requestUserLocation();
        } else {
            loadFreshStores();
        }

        return true;
    }

    /**
     * Drives the tab bar; tabListener maps a tab position straight to an index here, so the order
     * must match the bar.
     */
    protected List<LabelResourceProvider> getTabs() {
        return Arrays.asList(new LabelResourceProvider[]{StoreType.NearBy, StoreType.Recent, StoreType.Favorite});
    }

    /**
     * Drives loading and live observers in loadFreshStores and subscribeAllTabs, separately from
     * the visible tabs.
     */
    protected List<LabelResourceProvider> getAllTabs() {
        return Arrays.asList(new LabelResourceProvider[]{StoreType.NearBy, StoreType.Recent, StoreType.Favorite});
    }

    /**
     * Content is filtered on read, never stored filtered. Every tab gets order-ahead filtering,
     * and Favorite is also filtered by delivery mode and, once a location is known, sorted nearest
     * first (favourites may have loaded before the location fix). An unknown tab throws.
     */
    protected List<Store> getTabContent(LabelResourceProvider provider) {
        if (provider == StoreType.Search) {
            return filterStoresByOrderAhead(searchStores, provider);
        } else if (provider == StoreType.NearBy) {
            if (locationOverride || userPanned) {
                return filterStoresByOrderAhead(nearbyStores, provider);
            } else {
                return filterStoresByOrderAhead(nearbyStores, provider);
            }

        } else if (provider == StoreType.Recent) {
            return filterStoresByOrderAhead(recentStores, provider);
        } else if (provider == StoreType.Favorite) {
            return filterStoresByOrderAhead(filterByDeliveryMode(userLocation != null ? StoreSorter.sortByDistance(userLocation, favoriteStores) : favoriteStores), provider);
        }
        throw new IllegalStateException("No content for getTabContent(" + provider + ")");
    }

    /**
     * Each loader runs on whatever thread subscribes it (io in loadFreshStores and
     * requestUserLocation). The NearBy loader also subscribes the live stream for the user's area
     * as a side effect. Tabs with no loader yield an empty list.
     */
    protected Single<List<Store>> getTabStoresLoader(LabelResourceProvider storeType) {
        if (storeType == StoreType.Favorite) {
            return Single.fromCallable(() -> getFavoriteStores());
        }
        if (storeType == StoreType.Recent) {
            return Single.fromCallable(() -> getRecentStores());
        }
        if (storeType == StoreType.NearBy) {
            return Single.fromCallable(new Callable<List<Store>>() {
                @Override
                public List<Store> call() {
                    AreaStoreCriteria areaStoreCriteria = buildUserRequest();
                    if (areaStoreCriteria != null) {
                        subscribeNearbyStores(areaStoreCriteria);
                        return loadNearbyStores(areaStoreCriteria);
                    }
                    return Collections.emptyList();
                }
            });
        }
        return Single.just(Collections.emptyList());
    }

    @Override
    public void onStoreSelected(Store store) {
        if (isInlineSelection()) {
            setSelectedStore(store);
            int position = adapter.stores.indexOf(this.store);
            adapter.setSelectedPosition(position);
            if (position >= 0)
                storeLayoutManager.scrollToPositionWithOffset(position, 0);
            adapter.notifyDataSetChanged();
        } else {
            getStoreActions().onStoreClicked(store, isInlineSelection());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // disposables lives from onCreate to onDestroy, longer than the view, so subscriptions
        // added in onCreateView are cleared in onDestroyView.
        this.disposables = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflate, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflate.inflate(StoreSearchLayoutIds.storeSearchLayout, viewGroup, false);
        storeInfoCard = rootView.findViewById(StoreSearchViewIds.storeInfoCard);

        setHasOptionsMenu(true);

        setOrderAheadOnly(isMobileAppSupported());
        loadMapFragment(rootView);
        setupStoreList();
        setHasOptionsMenu(true);
        startLocationTracking();
        subscribeAllTabs();
        setupTabs();
        setupPlaceSearch();

        // The card starts hidden until a store is selected inline.
        storeInfoCard.setVisibility(View.GONE);
        DrabeLioTextView drabeLioTextView = storeInfoCard.findViewById(StoreSearchViewIds.infoCardText);
        drabeLioTextView.setText(getString(StoreSearchStringIds.infoCardText));
        storeInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (store != null) {
                    getStoreActions().onStoreRemoved(store);
                }
            }
        });

        setDeliveryMode(getDeliveryMode());
        // A tap on the card opens the delivery mode dialog.
        storeInfoCard.setOnClickListener(this::onInfoButtonClicked);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeDisposables();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView()");
        super.onDestroyView();
        unsubscribeAll();
        disposables.clear();
        getActivity().unregisterReceiver(locationChangeReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        Store selectedStore = null;
        if (getSelectedStoreId() != null) {
            selectedStore = (Store) getStoreRepository().getStoreList().getStore(new StoreByIdCriteria(getSelectedStoreId()), DataOrigin.CACHE);
        }

        if (selectedStore != null) {
            setSelectedStore(selectedStore);
            locationOverride = true;
            updateTabContent(StoreType.NearBy, Collections.singletonList(selectedStore));
            int position = adapter.stores.indexOf(store);
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        } else if (!checkLocationPermission()) {
            loadFreshStores();
        }

        view.findViewById(StoreSearchViewIds.recenterButton).setOnClickListener(this::onRecenterClicked);
        view.findViewById(StoreSearchViewIds.retryButton).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Retry drops the panned state so NearBy frames the device fix again, then
                // restarts the permission and location flow.
                BaseStoreSearchFragment.this.userPanned = false;
                BaseStoreSearchFragment.this.checkLocationPermission();
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLocationPermission();

    }

    /**
     * Clears the whole map first, which also removes the user marker. Markers are keyed by
     * "latitude_longitude", for example "40.0_-3.5", so two stores at identical coordinates each
     * get a marker, but only the last stays in the manager's map. A null list leaves the map
     * empty.
     */
    protected void renderStoreMarkers(List<Store> list) {
        googleMap.clear();
        if (list == null) return;
        HashMap<String, StoreMarkerManager.StoreMarkerData> storeMarkers = new HashMap<>();
        for (Store store2 : list) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(StoreMarkerManager.getNormalIconRes(store2));
            storeMarkers.put(store2.getLatitude() + "_" + store2.getLongitude(), new StoreMarkerManager.StoreMarkerData(store2, googleMap.addMarker(new MarkerOptions().position(new LatLng(store2.getLatitude(), store2.getLongitude())).icon(icon))));
        }
        setMarkerManager(storeMarkers);
    }

    @Override // com.seltatix.drabelio.feature.store.search.fragment.DeliveryModeDialog.OnDeliveryModeChangedListener
    public void onDeliveryModeChanged(DeliveryMode deliveryMode) {
        setDeliveryMode(deliveryMode);
        LabelResourceProvider mode = StoreType.NearBy;
        if (this.adapter != null) {
            if (this.adapter.getSortMode() == StoreType.NearBy) {
                List<Store> filtered = filterStoresByMode(this.nearbyStores, deliveryMode);
                this.adapter.updateStores(filtered, mode);
                refreshMapPosition(mode, filtered, this.userLocation, null, true);
            } else if (this.adapter.getSortMode() == StoreType.Recent) {
                mode = StoreType.Recent;
                List<Store> filtered2 = filterStoresByMode(this.recentStores, deliveryMode);
                this.adapter.updateStores(filtered2, mode);
                refreshMapPosition(mode, filtered2, null, null, true);
            } else if (this.adapter.getSortMode() == StoreType.Favorite) {
                mode = StoreType.Favorite;
                List<Store> filtered3 = filterStoresByMode(this.favoriteStores, deliveryMode);
                this.adapter.updateStores(filtered3, mode);
                refreshMapPosition(mode, filtered3, null, null, true);
            } else if (this.adapter.getSortMode() == StoreType.Search) {
                mode = StoreType.Search;
                List<Store> filtered4 = filterStoresByMode(this.searchStores, deliveryMode);
                this.adapter.updateStores(filtered4, mode);
                refreshMapPosition(mode, filtered4, this.userLocation, null, !this.userPanned);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks the adapter queries for fragment state: item clicks trigger the tooltips, and the
     * other answers come from isInlineSelection, the delivery mode and hasShownTooltip.
     */
    private final StoreSearchCallbacks storeListener = new StoreSearchCallbacks() {

        @Override
        public void onItemClick(View view) {
            showTooltipsIfNeeded(view);
        }

        @Override
        public boolean isSearchActive() {
            return isInlineSelection();
        }

        @Override
        public DeliveryMode getDeliveryMode() {
            return BaseStoreSearchFragment.this.getDeliveryMode();
        }

        @Override
        public boolean isStoreOpen() {
            return hasShownTooltip();
        }

        @Override
        public void onStoreSelected(Store store_) {
            getStoreActions().onStoreRemoved(store_);
        }
    };

    /**
     * A reselect runs the same path as a select, but selectTab ignores the already-shown tab, so
     * reselecting only clears the current selection.
     */
    private final TabLayout.BaseOnTabSelectedListener tabListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            onTabSelected(tab);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            LabelResourceProvider newTab = getTabs().get(tab.getPosition());
            setSelectedStore(null);
            adapter.setSelectedPosition(-1);
            selectTab(newTab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };

}
