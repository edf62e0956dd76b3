/*
 * Base presenter that keeps a reference to a view and collects Rx subscriptions, so that
 * detachView both drops the view and cancels any pending work in one call.
 */
package com.seltatix.apps.stock.base;

import com.seltatix.apps.stock.views.order.menu.productlist.ProductListContract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseRxPresenter<T> {

    protected T view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private void unsubscribe() {
        if ( !subscriptions.isUnsubscribed() ) {
            // clear() cancels the held subscriptions but leaves the composite usable, so
            // addSubscription still works after a later attachView.
            subscriptions.clear();
        }
    }

    public void detachView() {
        view = null;
        unsubscribe();
    }

    public void attachView(T contract) {
        setView( (T)contract );
    }

    protected void addSubscription( Subscription sub ) {
        subscriptions.add( sub );
    }

    public void setView(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

}
