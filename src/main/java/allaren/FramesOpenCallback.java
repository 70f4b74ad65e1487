package allaren;

import org.json.JSONObject;

import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;

/**
 * A tap on a frame: its image address becomes url; the interstitial shows when one is loaded and
 * due (its close opens the editor), otherwise the editor opens.
 */
public class FramesOpenCallback {
    public Frames_Activity activity;

    public FramesOpenCallback(Frames_Activity activity) {
        this.activity = activity;
    }

    public void onClick(JSONObject frame) {
        activity.url = frame.optString("image");
        AppSettings settings = activity.app.frameStudioDB;
        boolean due = System.currentTimeMillis() - AdTimer.lastShownTime > 25000;
        if (settings.isAds && settings.isGoogle && due
                && activity.adMobInterstitialAd != null && activity.adMobInterstitialAd.isLoaded()) {
            activity.adMobInterstitialAd.show();
        } else if (settings.isAds && !settings.isGoogle && due
                && activity.fbInterstitialAd != null && activity.fbInterstitialAd.isAdLoaded()) {
            activity.fbInterstitialAd.show();
        } else {
            activity.openEditor();
        }
    }
}
