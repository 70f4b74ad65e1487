/*
 * Single shared loader for Audience Network interstitials. It builds one with the placement id
 * from resources and attaches the caller's listener through the load config. It then starts
 * loading and returns the ad for the screen to keep and show once loaded.
 */
package allaren;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import evdenix.photoframe.picsartstudio.R;

/**
 * Loads a screen's Audience Network interstitial; the listener moves the screen on when it is
 * dismissed.
 */
public class FbInterstitialManager {
    private static final FbInterstitialManager INSTANCE = new FbInterstitialManager();

    public static FbInterstitialManager getInstance() {
        return INSTANCE;
    }

    public InterstitialAd loadInterstitial(Activity activity, InterstitialAdListener listener) {
        InterstitialAd ad = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial_ad));
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
        return ad;
    }
}
