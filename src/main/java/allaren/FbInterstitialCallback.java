/*
 * Supplies empty bodies for the load, error, click and impression events, so subclasses only
 * supply what happens when the interstitial is dismissed.
 */
package allaren;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * An Audience Network interstitial listener that only acts when the ad is dismissed.
 */
public abstract class FbInterstitialCallback implements InterstitialAdListener {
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
