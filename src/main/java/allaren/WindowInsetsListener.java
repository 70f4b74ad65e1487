/*
 * Applies window insets by saving the bottom system inset on the host's owner and having the owner
 * refresh.
 */
package allaren;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final HostRef hostRef;
    public final PaddingRef paddingRef;

    public WindowInsetsListener(HostRef hostRef, PaddingRef paddingRef) {
        this.hostRef = hostRef;
        this.paddingRef = paddingRef;
    }

    // Stores the bottom inset on the host and lets it update itself.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        HostRef hostRef = this.hostRef;
        int start = this.paddingRef.start;
        // hostRef must be a ScrollableHost, or this cast throws ClassCastException.
        ScrollableHost host = (ScrollableHost) hostRef;
        host.owner.bottomInset = windowInsetsCompat.getSystemWindowInsets().bottom;
        host.owner.updateInsets(false);
        // The insets are returned unchanged, so they still reach the view's children.
        return windowInsetsCompat;
    }
}
