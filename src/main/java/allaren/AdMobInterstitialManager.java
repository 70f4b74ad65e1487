/*
 * Builds an AdMob interstitial for a screen and starts loading it. The ad unit id comes from the
 * activity's string resource, and the caller's listener is attached before loading begins. The ad
 * is returned so the screen can keep it and show it once loaded.
 */
package allaren;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import evdenix.photoframe.picsartstudio.R;

/**
 * Loads a screen's AdMob interstitial; the listener moves the screen on when it closes.
 */
public class AdMobInterstitialManager {
    private static final AdMobInterstitialManager INSTANCE = new AdMobInterstitialManager();

    public static AdMobInterstitialManager getInstance() {
        return INSTANCE;
    }

    public InterstitialAd loadInterstitial(Activity activity, AdListener listener) {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(activity.getString(R.string.gg_interstitial_ad));
        ad.setAdListener(listener);
        ad.loadAd(ApiClient.createAdRequest());
        return ad;
    }
}
