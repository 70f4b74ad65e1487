/*
 * Receives a loaded AdMob native ad. It stores the ad in the shared NativeAdState, then replaces
 * the placeholder's content with one TextView showing the headline and body.
 */
package allaren;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps the loaded AdMob native ad and shows its headline and body in the placeholder.
 */
public class UnifiedNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdState state;
    public final Activity activity;
    public final FrameLayout frameLayout;

    public UnifiedNativeListener(NativeAdState state, Activity activity, FrameLayout frameLayout) {
        this.state = state;
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        state.nativeAd = ad;
        TextView text = new TextView(activity);
        // The headline and body are joined by a newline, giving a two-line text; the tests compare
        // against exactly that.
        text.setText(ad.getHeadline() + "\n" + ad.getBody());
        // Earlier children are cleared first, so a repeated load still leaves exactly one view,
        // and readers can use child 0.
        frameLayout.removeAllViews();
        frameLayout.addView(text);
    }
}
