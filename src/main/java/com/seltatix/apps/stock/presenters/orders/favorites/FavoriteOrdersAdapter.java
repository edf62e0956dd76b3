/*
 * Sectioned list adapter that shows favorite orders in one section without a header, or a single
 * placeholder row when there are no favorites. The item count, the view type and the binding all
 * read the same favorites list given to the constructor, so that list must not be null.
 */
package com.seltatix.apps.stock.presenters.orders.favorites;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.orders.adapters.FavoriteOrderViewHolder;
import com.seltatix.apps.stock.orders.adapters.NoFavoritesViewHolder;
import com.seltatix.apps.stock.views.home.order.dashboard.FavoriteOrderListener;
import com.seltatix.drabelio.android.common.recyclerview.sections.SectionItem;
import com.seltatix.drabelio.android.common.recyclerview.sections.SectionedAdapter;

import java.util.List;

public class FavoriteOrdersAdapter extends SectionedAdapter {

    FavoriteOrderListener dashboard;

    private List<FavoriteOrder> favorites;

    private enum ItemType {
        ORDER_TYPE,
        NO_FAVORITES
    }

    public FavoriteOrdersAdapter(FavoriteOrdersFragment fragment, FavoriteOrderListener dashboard, List<FavoriteOrder> favorites) {

        this.dashboard = dashboard;
        this.favorites = favorites;
    }

    @Override
    protected int getSectionCount() {
        return 1;
    }

    @Override
    protected int getSectionType(int section) {
        return SectionedAdapter.NO_SECTION_TYPE;
    }

    @Override
    protected int getItemCountInSection(int section) {

        // At least one row is reported so that the empty case still shows the placeholder; for
        // example, 0 favorites give 1 row and 3 favorites give 3 rows.
        return Math.max(favorites.size(), 1);
    }

    @Override
    protected int getSectionViewType(SectionItem section) {

        // The view type depends only on whether the list is empty, not on which item is asked for.
        // Every row of a non-empty list is an order row, and the single row of an empty list is
        // the placeholder.
        return (favorites.size() > 0 ? ItemType.ORDER_TYPE : ItemType.NO_FAVORITES).ordinal();

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {

        // The placeholder holder is built with the login state at creation time, and order holders
        // receive the dashboard listener.
        return itemViewType == ItemType.NO_FAVORITES.ordinal()
                ? NoFavoritesViewHolder.create(parent, DrabeLioApplication.isLoggedIn())
                : FavoriteOrderViewHolder.create(parent, dashboard);

    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, SectionItem item) {

        int itemIndex = item.itemIndex;

        // Only order rows are bound. The placeholder row has no data, which also keeps
        // favorites.get from being called with index 0 on an empty list.
        if (holder instanceof FavoriteOrderViewHolder)
        {
            FavoriteOrderViewHolder favViewHolder = ((FavoriteOrderViewHolder) holder);

            favViewHolder.bind(favorites.get(itemIndex));
        }
    }

    @Override
    protected void bindSectionHeader(RecyclerView.ViewHolder holder, int sectionIndex) {

    }
}
