/*
 * Turns a view click into a call on a shared handler tagged with a fixed action id, so one handler
 * can tell several buttons apart by number.
 */
package com.seltatix.apps.stock.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    final ActionHandler handler;
    final int actionId;

    public ActionClickListener(ActionHandler asyncCallback, int actionId) {
        handler = asyncCallback;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored id along with the clicked view; the handler decides what that id
        // means.
        handler.onAction(actionId, view);
    }

    public interface ActionHandler {
        void onAction(int actionId, View view);
    }
}
