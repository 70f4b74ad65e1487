/*
 * Linear layout manager whose smooth scrolls run at a per-pixel time set by screen density rather
 * than the scroller's default speed.
 */
package allaren;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Scrolls at a fixed speed scaled by the screen density.
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is milliseconds per pixel: at 480 dpi it is 100/480, about 0.21 ms, so
                // 1000 pixels take about 208 ms; at 160 dpi it is 0.625 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };
        // The target must be set before the scroll starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
