/*
 * Listens to the AdMob native ad loader and clears the shared NativeAdState when a load fails, so
 * no earlier ad stays behind.
 */
package allaren;

import com.google.android.gms.ads.AdListener;

/**
 * The native ad loader's listener: a failed load leaves no ad in the state.
 */
public class NativeAdAdListener extends AdListener {
    public final NativeAdState state;

    public NativeAdAdListener(NativeAdState state) {
        this.state = state;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        state.nativeAd = null;
    }
}
