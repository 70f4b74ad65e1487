package allaren;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;

/**
 * When FramesCategory's interstitial is dismissed, marks the time and opens the chosen category.
 */
public class CategoryFbCallback implements InterstitialAdListener {
    public final FramesCategory activity;

    public CategoryFbCallback(FramesCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openFrames();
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
