/*
 * Collects a name for a favorite order and hands it to FavoriteOrderPresenter, together with the
 * basket and recent order that were wrapped into the launching intent's extras by createIntent.
 * The presenter is created in onCreate, given this activity as its view in onStart and detached in
 * onStop, so progress, error and result callbacks only reach the screen while it is started. On
 * success the saved FavoriteOrder is wrapped with Parceler and returned to the caller under the
 * "favoriteOrder" extra with RESULT_OK, then the activity finishes.
 */
package com.seltatix.apps.stock.views.order.checkout.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.olo.bubbas33.R;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.apps.stock.utils.AppUtils;
import com.seltatix.drabelio.android.common.NavigationUtils;
import com.seltatix.drabelio.android.common.ToolbarActivity;
import com.seltatix.drabelio.android.common.dialogs.LottieLoadingDialog;
import com.seltatix.drabelio.android.common.utils.DigitsTextWatcher;

import org.parceler.Parcels;

public class AddFavoriteOrderActivity extends ToolbarActivity implements FavoriteOrderView {

    private EditText orderNameInput;
    private FavoriteOrderPresenter presenter;

    /**
     * Reads and unwraps the extra again on each call; the key must match the one written in
     * createIntent.
     */
    private Basket getBasket() {
        return Parcels.unwrap(NavigationUtils.getActivityExtras(this).getParcelable("basket"));
    }

    private RecentOrder getRecentOrder() {
        return Parcels.unwrap(NavigationUtils.getActivityExtras(this).getParcelable("recentOrder"));
    }

    private void setupViews() {
        setToolbarTitle(getString(R.string.favoriteOrderTitle));
        orderNameInput.addTextChangedListener(new DigitsTextWatcher(orderNameInput));
        findViewById(R.id.doneBtn).setOnClickListener(this::onDoneClicked);
    }

    /**
     * Basket and recent order are read from the extras at click time, not cached in fields.
     */
    private void onDoneClicked(View v) {
        presenter.submitFavorite(orderNameInput.getText().toString(), getBasket(), getRecentOrder());
    }

    /**
     * Both values are wrapped with Parceler under the same "basket" and "recentOrder" keys that
     * getBasket and getRecentOrder read back.
     */
    public static Intent createIntent(Context context, Basket basket, RecentOrder order) {
        Bundle args = new Bundle();
        args.putParcelable("basket", Parcels.wrap(basket));
        args.putParcelable("recentOrder", Parcels.wrap(order));
        Intent intent = new Intent(context, AddFavoriteOrderActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public void showProgress() {
        LottieLoadingDialog.showLoading(this, getString(R.string.pleaseWait));
    }

    @Override
    public void hideProgress() {
        LottieLoadingDialog.dismissInstance();
    }

    @Override
    public void showError(Exception e) {
        AppUtils.showThrowable(this, e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_favorite_order);
        orderNameInput = findViewById(R.id.orderName);
        // Must exist before setupViews registers the Done handler that calls it.
        presenter = new FavoriteOrderPresenter();
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the view is attached here and detached in onStop, presenter callbacks that
        // arrive while stopped find no view and are dropped.
        presenter.setView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onFavoriteSaved(FavoriteOrder order) {
        // The result intent carries only the wrapped favorite order; the caller reads it from the
        // "favoriteOrder" extra.
        Intent intent = new Intent();
        intent.putExtra("favoriteOrder", Parcels.wrap(order));
        setResult(RESULT_OK, intent);
        finish();
    }
}
