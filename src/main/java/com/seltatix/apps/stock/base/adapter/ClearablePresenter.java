/*
 * Presenter base that holds a view and a composite of Rx subscriptions; detachView nulls the view
 * and cancels the held subscriptions while the composite stays reusable.
 */
package com.seltatix.apps.stock.base.adapter;

import rx.subscriptions.CompositeSubscription;

public abstract class ClearablePresenter<T> {

    protected T view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private void unsubscribe() {
        if ( !subscriptions.isUnsubscribed() ) {
            subscriptions.clear();
        }
    }

    public void setView(T view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        unsubscribe();
    }

}
