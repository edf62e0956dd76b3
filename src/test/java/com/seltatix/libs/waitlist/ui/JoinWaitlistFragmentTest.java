package com.seltatix.libs.waitlist.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.seltatix.apps.stock.views.store.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 23: a waitlist store shows its quote; joining puts the party on the server's waitlist. */
public class JoinWaitlistFragmentTest extends AppTestCase {

    @Test
    public void joinsWaitlistOfStore() throws Exception {
        nearTheStores();
        String quoteBefore = get("local-app/waitlist/1001/quote");

        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = storeList(activity, R.id.nav_dashboard_wait_list, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.orderButton).performClick();

        waitFor(() -> activity.findViewById(R.id.partySizeEdit) != null && activity.findViewById(R.id.partySizeEdit).isEnabled());
        activity.findViewById(R.id.partySizeEdit).performClick();
        RecyclerView sizes = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sizes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sizes.layout(0, 0, 1080, 1920);
        sizes.findViewHolderForAdapterPosition(3).itemView.performClick();   // a party of 4
        waitFor(() -> ((TextView) activity.findViewById(R.id.waitTimeTitle)).getText().length() > 0);

        ((EditText) activity.findViewById(R.id.firstNameEdit)).setText("Pat");
        ((EditText) activity.findViewById(R.id.lastNameEdit)).setText("Tester");
        ((EditText) activity.findViewById(R.id.emailEdit)).setText("pat@example.com");
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText("2175550100");
        activity.findViewById(R.id.joinWaitListButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> activity.findViewById(R.id.confirmationNumber) != null);
        assertEquals("4", ((TextView) activity.findViewById(R.id.partySize)).getText().toString().replaceAll("\\D", ""));
        assertTrue(!get("local-app/waitlist/1001/quote").equals(quoteBefore));
    }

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

    private static String get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
