/*
 * Audience Network dismiss listener for the editor screen. It stamps AdTimer so the 25-second gap
 * starts now, then lets Edit_activity open its preview.
 */
package allaren;

import com.facebook.ads.Ad;

import evdenix.photoframe.picsartstudio.Activity.Edit_activity;

/**
 * When Edit_activity's interstitial is dismissed, marks the time and opens the preview.
 */
public class FacebookInterstitialListener extends FbInterstitialCallback {
    public final Edit_activity activity;

    public FacebookInterstitialListener(Edit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openPreview();
    }
}
