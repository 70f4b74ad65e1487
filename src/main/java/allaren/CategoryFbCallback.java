/*
 * Audience Network dismiss listener for the categories screen. It stamps AdTimer before
 * openFrames, so the next ad's 25-second wait starts from this dismissal.
 */
package allaren;

import com.facebook.ads.Ad;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;

/**
 * When FramesCategory's interstitial is dismissed, marks the time and opens the chosen category.
 */
public class CategoryFbCallback extends FbInterstitialCallback {
    public final FramesCategory activity;

    public CategoryFbCallback(FramesCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openFrames();
    }
}
