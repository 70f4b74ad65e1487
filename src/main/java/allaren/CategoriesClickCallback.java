/*
 * Decides what a category tap does. It stores the category on FramesCategory, then either shows an
 * interstitial, whose close listener later calls openFrames, or calls openFrames at once.
 */
package allaren;

import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;

/**
 * A tap on a category: the due interstitial shows (its close opens the frames), or the frames open.
 */
public class CategoriesClickCallback {
    public FramesCategory activity;

    public CategoriesClickCallback(FramesCategory activity) {
        this.activity = activity;
    }

    public void onClick(JSONObject category) {
        // Set before anything else so the category is in place for either path to openFrames.
        activity.category = category;
        if (!showInterstitial(activity.app.frameStudioDB, activity.adMobInterstitialAd, activity.fbInterstitialAd)) {
            activity.openFrames();
        }
    }

    /** Shows the settings' network interstitial if it is loaded and 25 s have passed since the last. */
    static boolean showInterstitial(AppSettings settings, InterstitialAd google, com.facebook.ads.InterstitialAd fb) {
        // Example: last shown at 100000 ms and now 120000 ms gives 20000, which is not above
        // 25000, so no ad shows; at 126000 the ad can show.
        if (!settings.isAds || System.currentTimeMillis() - AdTimer.lastShownTime <= 25000) return false;
        if (settings.isGoogle && google != null && google.isLoaded()) {
            google.show();
            return true;
        }
        // The Audience Network ad is used only when the settings name that network; a loaded AdMob
        // ad is then ignored.
        if (!settings.isGoogle && fb != null && fb.isAdLoaded()) {
            fb.show();
            return true;
        }
        return false;
    }
}
