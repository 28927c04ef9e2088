/*
 * Boots the app under Robolectric against a local ApiStandIn server. main runs the start test
 * through JUnit. start launches SplashActivity and follows each activity it starts, for up to ten
 * hops. It then prints the visible texts of the last screen and draws that screen, plus any
 * showing popup, into a 1080×1920 PNG. The server's address is published as the ylg.server system
 * property before the first activity is built, and the server is stopped in a finally block
 * whether or not the run fails.
 */
package com.renreria.ylg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.activity.SplashActivity;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: runs the launcher with the API stand-in and its
 * sample data, follows the screens it starts, prints the one showing and writes its screenshot.
 * Run by the README's start command (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // Set before runClasses, so it is already in place when the Robolectric runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exit code is 0 only when every test passed, so a shell script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The data path is resolved against the working directory unless ylg.data gives an
        // absolute one.
        String data = System.getProperty("ylg.data", "stubs/server/sample-data.json");
        ApiStandIn server = ApiStandIn.start(0, new File(data));
        System.setProperty("ylg.server", server.url());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Each hop advances the main looper by two seconds of Robolectric's clock, so delayed
            // posts get to run. The loop ends when no new activity was started, or after ten hops.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                // Only the started intent's component class name is used; asSubclass throws
                // ClassCastException if that class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
            System.out.println("Showing: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(root, canvas, 1080, 1920);
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("Popup:");
                printTexts(popup.getContentView());
                View content = popup.getContentView();
                // AT_MOST lets the popup content size itself within the screen. For content
                // measuring 600×400, the translate below moves the canvas by (240, 760), which
                // centres it over the dimmed screen.
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                canvas.drawColor(0x66000000);
                canvas.translate((1080 - content.getMeasuredWidth()) / 2f, (1920 - content.getMeasuredHeight()) / 2f);
                draw(content, canvas, content.getMeasuredWidth(), content.getMeasuredHeight());
            }
            // FileOutputStream throws FileNotFoundException if the parent folder, target by
            // default, does not exist.
            File png = new File(System.getProperty("ylg.screenshot", "target/screenshot.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void draw(View view, Canvas canvas, int width, int height) {
        // EXACTLY forces the view to the given size, so the bitmap is filled whatever size the
        // view would ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view is skipped together with all its children, so only texts that
        // are shown get printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
