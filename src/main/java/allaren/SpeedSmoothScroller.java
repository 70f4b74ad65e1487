package allaren;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller whose speed comes from millisPerPixel, so a subclass sets the speed by
 * overriding it.
 */
public class SpeedSmoothScroller extends LinearSmoothScroller {
    public SpeedSmoothScroller(Context context) {
        super(context);
    }

    // The same 25 ms per inch as LinearSmoothScroller.
    public float millisPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return millisPerPixel(displayMetrics);
    }
}
