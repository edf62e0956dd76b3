/*
 * RecyclerView adapter for store-search results. It keeps its own copy of the store list and shows
 * one placeholder row when that list is empty. Otherwise it binds one StoreViewHolder2 per store,
 * with the last location and the selected position. Clicks from store rows go into PublishSubjects
 * owned by the adapter, which callers subscribe to through the getters. The first row's impression
 * is reported through StoreSearchCallbacks.
 */
package com.seltatix.drabelio.feature.store.search.fragment;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.drabelio.core.api.DeliveryMode;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchApi;
import com.seltatix.drabelio.feature.store.search.fragment.searchapi.LabelResourceProvider;
import com.seltatix.drabelio.feature.store.search.fragment.sorting.VoidEnum;
import com.seltatix.drabelio.feature.store.search.fragment.storetype.StoreType;
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder;
import com.seltatix.drabelio.feature.store.search.fragment.viewholder.StoreViewHolder2;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

public class StoreSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final StoreSearchCallbacks impressionTracker;
    protected final StoreSearchApi itemClickListener;
    protected final Activity activity;
    public LabelResourceProvider sortMode;
    public Location lastLocation;
    /**
     * Owned copy: populateStores and updateStores clear and refill it rather than keep the
     * caller's list.
     */
    public List<Store> stores = new ArrayList<>();
    /**
     * -1 matches no position, since row positions start at 0.
     */
    public int selectedPosition = -1;
    /**
     * Created once in the constructor and shared by all store rows, so a subscriber sees clicks
     * from every row.
     */
    private PublishSubject<Store> storeInfoClicks;
    private PublishSubject<Store> orderClicks;
    private PublishSubject<Store> directionsClicks;
    private PublishSubject<Store> storeClicks;
    private PublishSubject<VoidEnum> sectionClicks;

    private enum ItemViewType {
        StoreItemView(0), NoStoreItemView(1), CustomSectionHeaderItemView(2);

        public final int value;

        ItemViewType(int value) {
            this.value = value;
        }
    }

    public StoreSearchAdapter(Activity activity,
                              StoreSearchApi itemClickListener,
                              StoreSearchCallbacks impressionTracker,
                              List<Store> stores
    ) {
        this.itemClickListener = itemClickListener;
        this.activity = activity;
        this.impressionTracker = impressionTracker;
        this.storeInfoClicks = PublishSubject.create();
        this.storeClicks = PublishSubject.create();
        this.orderClicks = PublishSubject.create();
        this.directionsClicks = PublishSubject.create();
        this.sectionClicks = PublishSubject.create();
        populateStores(stores);
    }

    private void trackImpression(StoreViewHolder2 storeViewHolder) {
        impressionTracker.onItemClick(storeViewHolder.itemView);
    }

    private void populateStores(List<Store> stores) {
        // Passing this adapter's own stores list would empty it, because clear runs before addAll.
        this.stores.clear();
        this.stores.addAll(stores);
        // Example: a nearbyLabel string of exactly Nearby picks StoreType.NearBy; any other text,
        // such as a translation, picks Recent.
        String nearBy = activity.getString(StoreSearchStringIds.nearbyLabel);
        switch (nearBy) {
            case "Nearby":
                sortMode = StoreType.NearBy;
                break;
            default:
                sortMode = StoreType.Recent;
                break;
        }
    }

    protected StoreViewHolder createNoStoreViewHolder(Activity activity, StoreSearchCallbacks impressionTracker, ViewGroup parent) {
        StoreViewHolder noStoreHolder = new StoreViewHolder(activity, itemClickListener, LayoutInflater.from(parent.getContext()).inflate(StoreSearchLayoutIds.noStoreItem, parent, false));
        return noStoreHolder;
    }

    /**
     * Create a store view holder.
     *
     * @param activity        The parent activity
     * @param impressionTracker Impression and clicks tracker callbacks
     * @param itemClickListener The store search api for click events
     * @param itemView          The store item view
     * @param sortMode          The sort mode for sorting
     * @return View holder instance
     */
    protected StoreViewHolder2 createStoreViewHolder(Activity activity, StoreSearchCallbacks impressionTracker, StoreSearchApi itemClickListener, View itemView, LabelResourceProvider sortMode, DeliveryMode deliveryMode) {
        // The delivery mode handed to the holder is read from impressionTracker when the holder is
        // created.
        StoreViewHolder2 storeViewHolder = new StoreViewHolder2(activity, impressionTracker, itemClickListener, itemView, sortMode, impressionTracker.getDeliveryMode());
        return storeViewHolder;
    }

    public PublishSubject<Store> getStoreClicks() {
        return storeClicks;
    }

    public LabelResourceProvider getSortMode() {
        return sortMode;
    }

    public PublishSubject<Store> getOrderClicks() {
        return orderClicks;
    }

    public PublishSubject<VoidEnum> getSectionClicks() {
        return sectionClicks;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, for the no-store placeholder.
        return stores.isEmpty() ? 1 : stores.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: 1 while the list is empty, 0 otherwise.
        return (this.stores.isEmpty() ? ItemViewType.NoStoreItemView : ItemViewType.StoreItemView).value;
    }

    public PublishSubject<Store> getDirectionsClicks() {
        return directionsClicks;
    }

    public PublishSubject<Store> getStoreInfoClicks() {
        return storeInfoClicks;
    }

    public void updateStores(List<Store> stores, LabelResourceProvider sortMode) {
        // Only the data and sort mode are swapped here; nothing notifies the RecyclerView, so the
        // caller must notify the adapter for the rows to redraw.
        this.stores.clear();
        this.stores.addAll(stores);
        this.sortMode = sortMode;
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder binds with the sort mode and whether a search is active, and only while
        // the list is empty, matching the type getItemViewType chose.
        if (this.stores.isEmpty() && holder instanceof StoreViewHolder) {
            ((StoreViewHolder) holder).bind(this.sortMode, this.impressionTracker.isSearchActive());
        } else if (holder instanceof StoreViewHolder2) {
            StoreViewHolder2 storeHolder = (StoreViewHolder2) holder;
            storeHolder.bind(this.stores.get(position), lastLocation, position, this.selectedPosition);

            if (position == 0 && !impressionTracker.isStoreOpen()) {
                // Only row 0 is tracked, and only while no store is open; post runs the call later
                // on the UI thread.
                storeHolder.itemView.post(() -> trackImpression(storeHolder));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder storeViewHolder;
        if (viewType == ItemViewType.StoreItemView.value) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(StoreSearchLayoutIds.itemStore, parent, false);
            // Wires the four store-click subjects into each new store holder.
            storeViewHolder = createStoreViewHolder(activity, impressionTracker, itemClickListener, itemView, sortMode, impressionTracker.getDeliveryMode());
            ((StoreViewHolder2) storeViewHolder).setListeners(storeInfoClicks, storeClicks, orderClicks, directionsClicks);
        } else {
            // Any other type builds the placeholder from the noStoreItem layout.
            storeViewHolder = createNoStoreViewHolder(activity, impressionTracker, parent);
        }
        return storeViewHolder;
    }
}
