/*
 * Display callbacks that the favorites presenter drives: loading on, loading off, then the list.
 */
package com.seltatix.apps.stock.presenters.orders.favorites;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;

import java.util.List;

public interface FavoriteOrdersView {
    void showFavorites(List<FavoriteOrder> favorites);

    void hideLoading();

    void showLoading();
}
