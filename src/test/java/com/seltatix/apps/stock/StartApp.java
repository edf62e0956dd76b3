/*
 * Boots the app from its launch screen against the seeded server and follows each activity it
 * starts until none is pending. It then renders the final screen into a PNG and prints its visible
 * texts. Native graphics mode is what lets the decor view draw real pixels into the bitmap.
 */
package com.seltatix.apps.stock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatix.apps.stock.views.resolver.ScreenResolutionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the replacement server, boots the app from its launcher,
 * follows the screens it opens, writes the last one to target/screen.png and prints its texts.
 * Not a test: surefire runs it only when asked by name (-Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(ScreenResolutionActivity.class).setup().get();
        // next() pops the started intent, so the loop ends once the current activity has started
        // nothing more.
        while (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = next(activity);
        }
        // A condition that is true at once still idles the main looper one time, so results
        // already posted reach the screen before it is drawn.
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        // Lays the screen out at 1080 by 1920, the same size as the bitmap, so the draw fills it
        // exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so only what a user
        // would see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons are printed too, because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
