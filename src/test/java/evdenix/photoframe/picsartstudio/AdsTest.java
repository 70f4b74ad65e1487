/*
 * Robolectric tests of both ad networks. Each test switches ads on for one network by editing the
 * application's settings and sets AdTimer.lastShownTime to make an interstitial due (0) or not due
 * (now). It then checks which activity starts and whether the timestamp moved. The preview tests
 * also check what the native ad puts on screen.
 */
package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allaren.AdTimer;
import allaren.AppSettings;
import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;
import evdenix.photoframe.picsartstudio.Activity.Preview_Activity;
import evdenix.photoframe.picsartstudio.utils.MyApplication;

/** The ads of each network: interstitials due or not, and the preview's native ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void tearDown() {
        // AdTimer.lastShownTime is static and outlives each test, so it is reset here, as is
        // Glide's shared state.
        Glide.tearDown();
        AdTimer.lastShownTime = 0;
    }

    /** Turns the ads on for one network; lastShown is when the last interstitial showed. */
    private static void adsOn(boolean google, long lastShown) {
        // The settings object is changed in place on the running application, so the activities
        // built next read these values.
        AppSettings settings = ((MyApplication) RuntimeEnvironment.getApplication()).frameStudioDB;
        settings.isAds = true;
        settings.isGoogle = google;
        AdTimer.lastShownTime = lastShown;
    }

    /** Opens the categories, waits for them and the interstitial, and taps the first one. */
    private static FramesCategory tapCategory(boolean google) throws Exception {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FramesCategory a = Robolectric.buildActivity(FramesCategory.class).setup().get();
        // Waits for both the category list and the chosen network's interstitial, so the tap meets
        // a loaded ad.
        TestSupport.idleUntil(() -> !a.frames.isEmpty()
                && (google ? a.adMobInterstitialAd.isLoaded() : a.fbInterstitialAd.isAdLoaded()));
        RecyclerView list = a.recyclerView;
        // A non-zero height shows that layout has run, so child 0 exists to be clicked.
        assertTrue(list.getHeight() > 0);
        list.getChildAt(0).performClick();
        return a;
    }

    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // intent or null.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void adMobInterstitialShowsThenOpensFrames() throws Exception {
        adsOn(true, 0);
        FramesCategory a = tapCategory(true);
        // Nothing has started yet, because the interstitial shows first.
        assertNull(started(a));
        // Running the queued main-thread work lets the ad close, which then opens Frames_Activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Frames_Activity.class.getName(), started(a));
        // The timestamp must be fresh, within ten seconds, after an interstitial has shown.
        assertTrue(System.currentTimeMillis() - AdTimer.lastShownTime < 10_000);
    }

    @Test
    public void facebookInterstitialNotDueOpensFramesAtOnce() throws Exception {
        long shown = System.currentTimeMillis();
        adsOn(false, shown);
        FramesCategory a = tapCategory(false);
        // Not due, so Frames_Activity opens at once, and the timestamp keeps its value.
        assertEquals(Frames_Activity.class.getName(), started(a));
        assertEquals(shown, AdTimer.lastShownTime);
    }

    @Test
    public void adMobNativeAdShownAndHomeNotDue() {
        long shown = System.currentTimeMillis();
        adsOn(true, shown);
        Preview_Activity a = Robolectric.buildActivity(Preview_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout placeholder = a.findViewById(R.id.fl_adplaceholder);
        // The headline and body joined by a newline, as UnifiedNativeListener builds it.
        assertEquals("Sample ad\nThis is a sample native ad.", ((TextView) placeholder.getChildAt(0)).getText().toString());
        assertNotNull(a.nativeAdState.nativeAd);
        assertTrue(a.adMobInterstitial.isLoaded());
        a.findViewById(R.id.tb_home).performClick();
        assertEquals(FramesCategory.class.getName(), started(a));
        // The home button skips the interstitial when one is not due, so the time is unchanged.
        assertEquals(shown, AdTimer.lastShownTime);
    }

    @Test
    public void facebookNativeAdBoundAndHomeThroughInterstitial() {
        adsOn(false, 0);
        Preview_Activity a = Robolectric.buildActivity(Preview_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sample advertiser", text(a, R.id.native_ad_title));
        assertEquals("This is a sample native ad.", text(a, R.id.native_ad_body));
        assertEquals("Install", text(a, R.id.native_ad_call_to_action));
        assertEquals("Sponsored", text(a, R.id.native_ad_sponsored_label));
        // Exactly one child in the choices container, and it must be visible.
        assertEquals(1, a.nativeAdHolder.choicesContainer.getChildCount());
        assertTrue(a.nativeAdHolder.choicesContainer.isShown());
        a.findViewById(R.id.tb_home).performClick();
        // Here the interstitial is due, so home waits for it to be dismissed; idling the looper
        // completes that and opens the categories.
        assertNull(started(a));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FramesCategory.class.getName(), started(a));
        assertTrue(System.currentTimeMillis() - AdTimer.lastShownTime < 10_000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
