package allaren;

import android.view.View;

// Applies window insets to a view and returns the insets left for the views below it.
public interface WindowInsetsApplier {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat);
}
