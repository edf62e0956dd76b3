package com.seltatix.apps.stock.views.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.olo.bubbas33.R;
import com.seltatix.apps.stock.DrabeLioApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.auth.session.DrabeLioUser;

/** Steps the auth and profile tests share: typing, reading the dialog shown, asking the replacement server. */
public final class UserSteps {
    private UserSteps() {
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends a request to the server (as the app does, with its key) and gives "status body". */
    public static String send(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.drabelioApiUrl) + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "OloKey " + app().getString(R.string.OloKey));
        c.setRequestProperty("Content-Type", "application/json");
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return status + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static boolean signedIn() {
        return DrabeLioApplication.getAppComponent().getUserRepositoryRx().isSignedIn();
    }

    /** The auth token of the signed-in user, which the server's users/{token} paths take. */
    public static String token() {
        return ((DrabeLioUser) DrabeLioApplication.getAppComponent().getUserRepositoryRx().currentUser()).getAuthToken();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog showing last, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
