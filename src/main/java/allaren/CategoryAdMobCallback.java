/*
 * AdMob close listener for the categories screen. It stamps AdTimer before navigating, so the
 * 25-second gap in showInterstitial counts from the close.
 */
package allaren;

import com.google.android.gms.ads.AdListener;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;

/**
 * When FramesCategory's interstitial closes, marks the time and opens the chosen category.
 */
public class CategoryAdMobCallback extends AdListener {
    public final FramesCategory activity;

    public CategoryAdMobCallback(FramesCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openFrames();
    }
}
