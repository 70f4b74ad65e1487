// Plain stand-in for the AdMob SDK's unified native ad, with placeholder content.
package com.google.android.gms.ads.formats;

/**
 * The headline and body are fixed text here, not the content of a served ad.
 */
public class UnifiedNativeAd {
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "This is a sample native ad.";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
