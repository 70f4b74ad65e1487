/*
 * Launches the splash screen against the local server and checks the settings it loads, the
 * launcher shortcut and the hand-off to FramesCategory. launch waits first for the settings object
 * to be replaced and then lets the splash timer run out. putSettings changes the served settings
 * by PUT before a launch, and the @After method puts ads off back. The last test changes a
 * database option in place and restores it in finally.
 */
package evdenix.photoframe.picsartstudio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import allaren.AppSettings;
import allaren.DbOptions;
import allaren.rd0;
import allaren.uk0;
import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import evdenix.photoframe.picsartstudio.Activity.SplashActivity;
import evdenix.photoframe.picsartstudio.utils.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void adsOff() throws Exception {
        // Puts the ads-off values back after every test, so a test that turned ads on does not
        // affect the next.
        putSettings("{\"isAds\": false, \"isGoogle\": false}");
    }

    /** Launches, waits for the node's value to replace the default settings, then for the timer. */
    private AppSettings launch() throws Exception {
        // The wait compares references, so it ends only when the app holds a new settings object,
        // even if its values match the old ones.
        AppSettings before = app.frameStudioDB;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleUntil(() -> app.frameStudioDB != before);
        // The wait only has to cover the splash delay. Five seconds of looper time is enough for
        // the FramesCategory start to be recorded before it is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FramesCategory.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return app.frameStudioDB;
    }

    @Test
    public void adsOffAndTheShortcutOnlyOnce() throws Exception {
        AppSettings settings = launch();
        assertFalse(settings.isAds);
        assertFalse(settings.isGoogle);
        // The first launch sends exactly one broadcast, the INSTALL_SHORTCUT request.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shadowOf(app).getBroadcastIntents().get(0).getAction());
        launch();
        // A second launch in the same application adds no broadcast, so the count stays at 1.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void adsOn() throws Exception {
        putSettings("{\"isAds\": true, \"isGoogle\": true}");
        AppSettings settings = launch();
        assertTrue(settings.isAds);
        assertTrue(settings.isGoogle);
    }

    @Test
    public void databaseAddressWithAPathIsRefused() {
        DbOptions options = rd0.e(app).c_2;
        String root = options.c;
        // c is changed in place on the object rd0.e(app).c_2 returns, and the finally block
        // restores it so later tests see the original value.
        options.c = root + "/frames";
        try {
            // uk0 has to come out of setup itself, before any settings request is made.
            assertThrows(uk0.class, () -> Robolectric.buildActivity(SplashActivity.class).setup());
        } finally {
            options.c = root;
        }
    }

    private static void putSettings(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.PORT + "/FrameStudioDB.json").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for it, so the new settings are
        // stored before the test goes on.
        assertEquals(200, c.getResponseCode());
    }
}
