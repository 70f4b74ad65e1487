/*
 * Same flow as a category tap, sharing CategoriesClickCallback.showInterstitial and its 25-second
 * rule.
 */
package allaren;

import org.json.JSONObject;

import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;

/**
 * A tap on a frame: its image address becomes url; the due interstitial shows (its close opens
 * the editor), or the editor opens.
 */
public class FramesOpenCallback {
    public Frames_Activity activity;

    public FramesOpenCallback(Frames_Activity activity) {
        this.activity = activity;
    }

    public void onClick(JSONObject frame) {
        // Stored before any ad shows, so openEditor still has the frame when the ad's close
        // listener calls it later.
        activity.url = frame.optString("image");
        if (!CategoriesClickCallback.showInterstitial(activity.app.frameStudioDB, activity.adMobInterstitialAd,
                activity.fbInterstitialAd)) {
            activity.openEditor();
        }
    }
}
