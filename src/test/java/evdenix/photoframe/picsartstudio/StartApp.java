/*
 * Launches the app under Robolectric and reports the first real screen it reaches. The frame
 * server comes up first, then the splash runs on a paused main looper. The activity the splash
 * asks for is then built by hand and watched until its category list arrives.
 */
package evdenix.photoframe.picsartstudio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import evdenix.photoframe.picsartstudio.Activity.SplashActivity;

/**
 * Starts the app as its host does (the README's start command): the server stand-in, then the
 * launcher activity; after the splash timer it prints the screen the app reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused, so its clock has to be moved on before the splash's delayed
        // task can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric only records this intent and launches nothing, so the next line builds the
        // activity from it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        FramesCategory screen = Robolectric.buildActivity(FramesCategory.class, next).setup().get();
        // The list fills only once queued results run on the main looper; idleUntil fails the test
        // after ten seconds.
        TestSupport.idleUntil(() -> !screen.frames.isEmpty());
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " - "
                + ((TextView) screen.findViewById(R.id.tv_1)).getText());
        for (JSONObject category : screen.frames) {
            // optString gives an empty string for a missing key, so a category without a name
            // still prints.
            System.out.println("  category " + category.optString("id") + ": " + category.optString("category_name"));
        }
    }
}
