/*
 * Holds the Audience Network native ad together with the layout, choices container, options view
 * and media view it is shown in. All fields except activity are public and mutable, and other code
 * sets them.
 */
package allaren;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * The preview's Audience Network native ad and the views FbNativeAdListener binds it to.
 */
public class NativeAdController {
    public final Activity activity;
    public NativeAd nativeAd;
    public NativeAdLayout adView;
    public LinearLayout choicesContainer;
    public AdOptionsView adOptionsView;
    public MediaView mediaView;

    public NativeAdController(Activity activity) {
        this.activity = activity;
    }
}
