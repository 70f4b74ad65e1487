/*
 * Creates a 50-dp-high Audience Network banner with the placement id from resources, adds it to
 * the given container, then starts loading it.
 */
package allaren;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import evdenix.photoframe.picsartstudio.R;

/**
 * Puts an Audience Network banner into the screen's banner container and loads it.
 */
public class FbBannerHelper {
    public static void loadBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner_ad), AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
