// Plain stand-in for the Audience Network SDK's banner view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final int heightPx;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        heightPx = Math.round(size.height * context.getResources().getDisplayMetrics().density);
    }

    /** As wide as its container allows and as high as its size says. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(heightPx, heightMeasureSpec));
    }

    /** There is nothing to fetch; the banner simply stays in place. */
    public void loadAd() {
    }
}
