/*
 * AdMob close listener for the editor screen. It stamps AdTimer so the 25-second wait counts from
 * the close, then opens the preview.
 */
package allaren;

import com.google.android.gms.ads.AdListener;

import evdenix.photoframe.picsartstudio.Activity.Edit_activity;

/**
 * When Edit_activity's interstitial closes, marks the time and opens the preview.
 */
public class GoogleInterstitialListener extends AdListener {
    public final Edit_activity activity;

    public GoogleInterstitialListener(Edit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openPreview();
    }
}
