package allaren;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import evdenix.photoframe.picsartstudio.Activity.Edit_activity;

/**
 * When Edit_activity's interstitial is dismissed, marks the time and opens the preview.
 */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final Edit_activity activity;

    public FacebookInterstitialListener(Edit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openPreview();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
