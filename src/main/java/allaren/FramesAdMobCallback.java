/*
 * AdMob close listener for the frames screen. It stamps AdTimer so the 25-second wait counts from
 * the close, then calls openEditor for the tapped frame.
 */
package allaren;

import com.google.android.gms.ads.AdListener;

import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;

/**
 * When Frames_Activity's interstitial closes, marks the time and opens the editor.
 */
public class FramesAdMobCallback extends AdListener {
    public final Frames_Activity activity;

    public FramesAdMobCallback(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openEditor();
    }
}
