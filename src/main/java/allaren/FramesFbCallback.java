package allaren;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;

/**
 * When Frames_Activity's interstitial is dismissed, marks the time and opens the editor.
 */
public class FramesFbCallback implements InterstitialAdListener {
    public final Frames_Activity activity;

    public FramesFbCallback(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdTimer.lastShownTime = System.currentTimeMillis();
        activity.openEditor();
    }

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
