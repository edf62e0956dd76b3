/*
 * Edits first name, phone and birthday on the profile screen and saves, with a check that an empty
 * first name shows its error first. It then checks the user repository and the server's user
 * record. The rows are read by fixed index: 0 first name, 3 phone, 4 birthday, and the last row
 * saves.
 */
package com.seltatix.apps.stock.views.profile.user;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.olo.bubbas33.R;
import com.seltatix.apps.stock.AppTestCase;
import com.seltatix.apps.stock.DrabeLioApplication;
import com.seltatix.apps.stock.views.auth.UserSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every row of the profile shows without scrolling. */
@Config(qualifiers = "h1200dp")
public class AppProfileActivityTest extends AppTestCase {

    /**
     * Returns the text field of the row at that index. getChildAt gives null for an index past the
     * laid-out rows, which would make this throw.
     */
    private static TextView field(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.editText);
    }

    @Test
    public void editedNamePhoneAndBirthdayAreSaved() throws Exception {
        signIn();
        String token = UserSteps.token();
        AppProfileActivity profile = Robolectric.buildActivity(AppProfileActivity.class).setup().get();
        RecyclerView list = profile.findViewById(R.id.profilesRecycler);
        // More than six rows, with row 0 holding the account's first name, means the profile has
        // loaded.
        waitFor(() -> list.getChildCount() > 6 && "Pat".equals(field(list, 0).getText().toString()));
        // Clearing the first name makes its layout show the required-first-name error.
        field(list, 0).setText("");
        assertEquals(profile.getString(R.string.authentication_validate_need_first_name),
                ((TextInputLayout) list.getChildAt(0).findViewById(R.id.editTextLayout)).getError());
        field(list, 0).setText("Patricia");
        field(list, 3).setText("(555) 010-9999");
        // The birthday row opens a date dialog instead of taking typed text.
        field(list, 4).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) picker.findViewById(R.id.custom)).getChildAt(0)).updateDate(1990, 3, 7);
        // button1 confirms the date. DatePicker months are zero-based, so month index 3 becomes 04
        // in the server string checked below.
        picker.findViewById(android.R.id.button1).performClick();
        waitFor(() -> !picker.isShowing());
        // The last laid-out row is the save action.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> "Patricia".equals(DrabeLioApplication.getAppComponent().getUserRepositoryRx().currentUser().getFirstName()));
        // Reads the user record through the raw API to check the server stored all three edits.
        String user = UserSteps.send("GET", "users/" + token, null);
        assertTrue(user, user.contains("\"firstname\":\"Patricia\"") && user.contains("\"contactnumber\":\"(555) 010-9999\"")
                && user.contains("1990-04-07"));
    }
}
