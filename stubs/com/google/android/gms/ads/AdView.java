// Plain stand-in for the AdMob SDK's banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is nothing to fetch; the banner simply stays in place. */
    public void loadAd(AdRequest request) {
    }
}
