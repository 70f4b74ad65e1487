package allaren;

import org.json.JSONObject;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;

/**
 * A tap on a category: shows the interstitial when one is loaded and due (its close opens the
 * frames), otherwise opens the frames of the category.
 */
public class CategoriesClickCallback {
    public FramesCategory activity;

    public CategoriesClickCallback(FramesCategory activity) {
        this.activity = activity;
    }

    public void onClick(JSONObject category) {
        activity.category = category;
        AppSettings settings = activity.app.frameStudioDB;
        boolean due = System.currentTimeMillis() - AdTimer.lastShownTime > 25000;
        if (settings.isAds && settings.isGoogle && due
                && activity.adMobInterstitialAd != null && activity.adMobInterstitialAd.isLoaded()) {
            activity.adMobInterstitialAd.show();
        } else if (settings.isAds && !settings.isGoogle && due
                && activity.fbInterstitialAd != null && activity.fbInterstitialAd.isAdLoaded()) {
            activity.fbInterstitialAd.show();
        } else {
            activity.openFrames();
        }
    }
}
