/*
 * Covers joining a waitlist store's queue. A shared helper opens the waitlist tab's only store,
 * picks a party of four and waits for the quote. The tests compare the screen against the local
 * server's quote for store 1001, fetched through UserSteps.send. The first test shows that a
 * missing first name is rejected before anything is sent, and that a full form adds the party. The
 * second has another party join directly on the server first. The app then reports the changed
 * quote in a dialog and, once that is accepted, shows the new quote without joining.
 */
package com.seltatix.libs.waitlist.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.auth.UserSteps;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 23: a waitlist store shows its quote; joining with a name puts the party on the server's
 * waitlist; a quote that changed before joining is reloaded.
 */
public class JoinWaitlistFragmentTest extends AppTestCase {

    @Test
    public void joinsWaitlistOfStoreOnlyWithAName() throws Exception {
        nearTheStores();
        // The server's quote is captured first, so any change after the join attempts can be
        // detected.
        String quoteBefore = get("local-app/waitlist/1001/quote");
        DashboardActivity activity = joinScreenForPartyOf4();

        fillIn(activity, "");
        // With an empty first name the join must stop at field validation.
        activity.findViewById(R.id.joinWaitListButton).performClick();
        TextInputLayout firstName = activity.findViewById(R.id.firstNameLayout);
        waitFor(() -> firstName.getError() != null);
        assertEquals(activity.getString(R.string.validateNeedFirstName), firstName.getError().toString());
        // Neither a confirmation dialog nor a server change may follow a rejected form.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(quoteBefore, get("local-app/waitlist/1001/quote"));

        fillIn(activity, "Pat");
        joinAndConfirm(activity);
        waitFor(() -> activity.findViewById(R.id.confirmationNumber) != null);
        // Only the digits of the party size text are compared, so its wording does not matter.
        assertEquals("4", ((TextView) activity.findViewById(R.id.partySize)).getText().toString().replaceAll("\\D", ""));
        // Joining adds a party, which changes the server's quote.
        assertTrue(!get("local-app/waitlist/1001/quote").equals(quoteBefore));
    }

    @Test
    public void reloadsQuoteWhenWaitChangedBeforeJoining() throws Exception {
        nearTheStores();
        DashboardActivity activity = joinScreenForPartyOf4();
        TextView waitTime = activity.findViewById(R.id.waitTimeTitle);
        String shown = waitTime.getText().toString();

        // Another party joins from elsewhere, so the quote the screen shows is outdated.
        JSONObject before = new JSONArray(get("local-app/waitlist/1001/quote")).getJSONObject(0);
        // The other party is posted straight to the server, asking for the current minimum wait,
        // and the reply must start with status 200.
        assertTrue(UserSteps.send("POST", "local-app/waitlist/1001/submit", "{\"PartySize\":2,\"FirstName\":\"Sam\",\"LastName\":\"Other\",\"PrimaryPhoneAreaCode\":\"217\","
                + "\"PrimaryPhoneNumber\":\"5550199\",\"WaitMinutes\":" + before.getInt("MinQuote") + "}").startsWith("200 "));
        String quote = get("local-app/waitlist/1001/quote");
        JSONObject now = new JSONArray(quote).getJSONObject(0);

        fillIn(activity, "Pat");
        joinAndConfirm(activity);
        // The confirmation dialog saved by joinAndConfirm is skipped, so this waits for the next
        // dialog to show.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirmation && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog changed = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message quotes both the old and the new minimum and maximum waits.
        assertEquals(activity.getString(R.string.waitlist_time_changed_message, before.getInt("MinQuote"), before.getInt("MaxQuote"),
                now.getInt("MinQuote"), now.getInt("MaxQuote")), ((TextView) changed.findViewById(android.R.id.message)).getText().toString());
        changed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String expected = WaitlistUtil.INSTANCE.formatWaitingTime(now.getInt("MinQuote"), now.getInt("MaxQuote"), activity);
        // The screen reloads the quote asynchronously after the dialog is accepted.
        waitFor(() -> !waitTime.getText().toString().equals(shown));
        assertEquals(expected, waitTime.getText().toString());
        // The server quote is unchanged, so accepting the new quote reloads the screen but sends
        // no second join.
        assertEquals(quote, get("local-app/waitlist/1001/quote"));
    }

    /**
     * This static field is set by joinAndConfirm, so a later dialog can be told apart from the
     * confirmation.
     */
    private static AlertDialog confirmation;

    /** Opens the waitlist tab's store, picks a party of 4 and waits for its quote. */
    private static DashboardActivity joinScreenForPartyOf4() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The waitlist tab is expected to show exactly one store.
        RecyclerView list = storeList(activity, R.id.nav_dashboard_wait_list, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.orderButton).performClick();

        // The party size field is used only once it is enabled, after the store's join screen has
        // loaded.
        waitFor(() -> activity.findViewById(R.id.partySizeEdit) != null && activity.findViewById(R.id.partySizeEdit).isEnabled());
        activity.findViewById(R.id.partySizeEdit).performClick();
        // The size picker is a dialog, so its list is found by walking the dialog window's view
        // tree.
        RecyclerView sizes = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        layOut(sizes, 1920);
        sizes.findViewHolderForAdapterPosition(3).itemView.performClick();   // a party of 4
        // The quote for the chosen size loads asynchronously, and non-empty wait text marks its
        // arrival.
        waitFor(() -> ((TextView) activity.findViewById(R.id.waitTimeTitle)).getText().length() > 0);
        return activity;
    }

    /**
     * Only the first name varies; the other fields always get the same valid values.
     */
    private static void fillIn(DashboardActivity activity, String firstName) {
        ((EditText) activity.findViewById(R.id.firstNameEdit)).setText(firstName);
        ((EditText) activity.findViewById(R.id.lastNameEdit)).setText("Tester");
        ((EditText) activity.findViewById(R.id.emailEdit)).setText("pat@example.com");
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText("2175550100");
    }

    /** Taps join and confirms in the dialog that asks. */
    private static void joinAndConfirm(DashboardActivity activity) throws InterruptedException {
        activity.findViewById(R.id.joinWaitListButton).performClick();
        // The join tap opens a confirming dialog, and it must be showing before its positive
        // button can be tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches depth-first and returns the first RecyclerView met, or null when the tree holds
     * none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The server's answer to a GET of path, without its status. */
    private static String get(String path) throws Exception {
        // send's reply starts with a three-digit status and a space, as in "200 ", and those four
        // characters are dropped.
        return UserSteps.send("GET", path, null).substring(4);
    }
}
