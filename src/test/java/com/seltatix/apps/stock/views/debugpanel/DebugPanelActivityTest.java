/*
 * Debug panel checks. The first seeds three shared preferences of different types, opens the list
 * from the panel and edits each row: the boolean through its checkbox, the two others through
 * their text field and save button. It then reads the values back with typed getters. The second
 * taps export and checks the chooser wraps an intent whose stream is the debug file's content URI.
 */
package com.seltatix.apps.stock.views.debugpanel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.views.debugpanel.sharedprefs.SharedPrefsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DebugPanelActivityTest extends AppTestCase {

    @Test
    public void sharedPrefsAreListedAndEditedKeepingTheirTypes() throws Exception {
        // The debug list is expected to show this preferences file, opened here in mode 0
        // (private).
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserDefaults", 0);
        // commit writes synchronously, so the three values exist before the panel reads them.
        prefs.edit().putInt("launchCount", 3).putString("server", "local").putBoolean("showTips", true).commit();
        DebugPanelActivity panel = Robolectric.buildActivity(DebugPanelActivity.class).setup().get();
        panel.findViewById(R.id.sharedPrefsButton).performClick();
        SharedPrefsActivity list = next(panel);
        RecyclerView rows = list.findViewById(R.id.sharedPrefsRecycler);
        // The RecyclerView creates row views only for laid-out space, so a 1920-pixel height is
        // given to get all three rows as children.
        layOut(rows, 1920);
        assertEquals(3, rows.getChildCount());

        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            EditText edit = row.findViewById(R.id.sharedPrefsEdittext);
            // Only the boolean row lacks a text field. Clicking its checkbox flips showTips from
            // true to false.
            if (edit == null) {
                ((CheckBox) row.findViewById(R.id.sharedPrefsCheckbox)).performClick();
            } else {
                Canvas canvas = new Canvas();
                edit.draw(canvas);                                                  // holding its value, the row shows its key
                // The shadow canvas records each drawn text, and the last entry must equal the
                // hint, which is the preference key.
                assertEquals(edit.getHint().toString(), shadowOf(canvas).getDrawnTextEvent(shadowOf(canvas).getTextHistoryCount() - 1).text);
                if ("launchCount".contentEquals(edit.getHint())) {                  // an emptied number is not saved
                    edit.setText("");
                    row.findViewById(R.id.saveButton).performClick();
                    // The stored value stays 3 after the empty save.
                    assertEquals(3, prefs.getInt("launchCount", 0));
                }
                // The number row gets 4 and the string row, which is the server key, gets
                // "remote".
                edit.setText("launchCount".contentEquals(edit.getHint()) ? "4" : "remote");
                row.findViewById(R.id.saveButton).performClick();
            }
        }
        // The condition holds at once, so the reads below follow this single call.
        waitFor(() -> true);
        // getInt and getBoolean throw ClassCastException on a value stored under another type, so
        // these reads also show each type was kept.
        assertEquals(4, prefs.getInt("launchCount", 0));
        assertEquals("remote", prefs.getString("server", null));
        assertFalse(prefs.getBoolean("showTips", true));
    }

    @Test
    public void exportOpensTheMailChooserWithTheFile() throws Exception {
        DebugPanelActivity panel = Robolectric.buildActivity(DebugPanelActivity.class).setup().get();
        panel.findViewById(R.id.exportButton).performClick();
        Intent chooser = shadowOf(panel).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's EXTRA_INTENT holds the mail intent, whose EXTRA_STREAM is the file's URI.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.olo.bubbas33.fileprovider/files/debug.txt", file.toString());
    }
}
