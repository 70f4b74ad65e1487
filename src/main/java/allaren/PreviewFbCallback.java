package allaren;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import evdenix.photoframe.picsartstudio.Activity.Preview_Activity;

/**
 * When Preview_Activity's interstitial is dismissed, marks the time and goes home.
 */
public class PreviewFbCallback implements InterstitialAdListener {
    public final Preview_Activity activity;

    public PreviewFbCallback(Preview_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openFramesCategory();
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
