/*
 * AdMob listener for the preview's interstitial. On close it stamps AdTimer.lastShownTime with the
 * current time, then asks Preview_Activity to open the frames category.
 */
package allaren;

import com.google.android.gms.ads.AdListener;

import evdenix.photoframe.picsartstudio.Activity.Preview_Activity;

/**
 * When Preview_Activity's interstitial closes, marks the time and goes home.
 */
public class PreviewAdMobCallback extends AdListener {
    public final Preview_Activity activity;

    public PreviewAdMobCallback(Preview_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openFramesCategory();
    }
}
