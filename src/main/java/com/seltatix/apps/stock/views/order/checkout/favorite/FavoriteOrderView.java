/*
 * Callbacks FavoriteOrderPresenter drives while saving: progress on and off, then the saved order
 * or an error.
 */
package com.seltatix.apps.stock.views.order.checkout.favorite;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;

public interface FavoriteOrderView {
    void hideProgress();

    void onFavoriteSaved(FavoriteOrder favoriteOrder);

    void showError(Exception exc);

    void showProgress();
}
