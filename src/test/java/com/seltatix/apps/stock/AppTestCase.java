package com.seltatix.apps.stock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seltatix.drabelio.core.api.values.EmailUserProperty;
import com.seltatix.drabelio.core.api.values.PasswordUserProperty;
import com.seltatix.drabelio.core.api.values.UserPropertiesArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests. Robolectric starts the app from its manifest (DrabeLioApplication) for
 * each test; the replacement server (stubs/server) runs, freshly seeded, for each test class on the
 * port that the app's settings (res/values/servers.xml) name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() throws IOException, InterruptedException {
        // Another build on this machine may hold the port for a while: wait for it.
        for (int tries = 0; ; tries++) {
            try {
                StubServer.start(18080);
                return;
            } catch (BindException e) {
                if (tries == 900) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Signs the replacement server's seeded account in, as the log-in screen does. */
    public static void signIn() {
        DrabeLioApplication.getAppComponent().getUserRepositoryRx().signIn(new UserPropertiesArray(
                new EmailUserProperty("pat@example.com"), new PasswordUserProperty("Passw0rd!")));
    }

    /** Creates, starts and resumes the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Measures and lays the view out as on a phone screen, 1080 pixels wide and height tall. */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /**
     * Runs the main looper until the condition holds: the app's network calls answer on other
     * threads and post their results back to it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            Thread.sleep(20);
        }
    }
}
