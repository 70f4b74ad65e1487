/*
 * Starts loading the given AdMob banner view with a fresh request from ApiClient.
 */
package allaren;

import com.google.android.gms.ads.AdView;

/**
 * Loads the AdMob banner of a screen.
 */
public class AdMobBannerHelper {
    public static void loadBanner(AdView adView) {
        adView.loadAd(ApiClient.createAdRequest());
    }
}
