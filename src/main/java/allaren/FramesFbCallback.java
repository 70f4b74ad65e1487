/*
 * Audience Network dismiss listener for the frames screen. It stamps AdTimer so the next ad waits
 * 25 seconds from now, then calls openEditor for the tapped frame.
 */
package allaren;

import com.facebook.ads.Ad;

import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;

/**
 * When Frames_Activity's interstitial is dismissed, marks the time and opens the editor.
 */
public class FramesFbCallback extends FbInterstitialCallback {
    public final Frames_Activity activity;

    public FramesFbCallback(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openEditor();
    }
}
