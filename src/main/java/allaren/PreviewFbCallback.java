/*
 * Audience Network callback for the preview's interstitial. On dismissal it stamps
 * AdTimer.lastShownTime with the current time, then opens the frames category through
 * Preview_Activity.
 */
package allaren;

import com.facebook.ads.Ad;

import evdenix.photoframe.picsartstudio.Activity.Preview_Activity;

/**
 * When Preview_Activity's interstitial is dismissed, marks the time and goes home.
 */
public class PreviewFbCallback extends FbInterstitialCallback {
    public final Preview_Activity activity;

    public PreviewFbCallback(Preview_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openFramesCategory();
    }
}
