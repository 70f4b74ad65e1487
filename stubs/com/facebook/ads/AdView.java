// Plain stand-in for the Audience Network SDK's banner view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** There is nothing to fetch; the banner simply stays in place. */
    public void loadAd() {
    }
}
