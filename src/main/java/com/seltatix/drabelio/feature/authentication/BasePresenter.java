/*
 * Base class for presenters that holds the attached view and a shared CompositeSubscription.
 * detachView nulls the view and cancels every added subscription, so subclasses must check view
 * for null.
 */
package com.seltatix.drabelio.feature.authentication;

import rx.Subscription;

public abstract class BasePresenter<T> {
    protected T view;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private void unsubscribeAll() {
        // clear() unsubscribes and removes the subscriptions but leaves the composite usable, so
        // it still accepts subscriptions after a later attachView.
        subscriptions.clear();
    }

    public void detachView() {
        view = null;
        unsubscribeAll();
    }

    public void attachView(T view) {
        this.view = view;
    }

    protected void addSubscription(Subscription s) {
        subscriptions.add(s);
    }
}
