/*
 * Shared slot for the AdMob native ad, which listeners set or clear.
 */
package allaren;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The preview's loaded AdMob native ad.
 */
public class NativeAdState {
    public UnifiedNativeAd nativeAd;
}
