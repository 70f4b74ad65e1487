// Stands in for the obfuscated copy of androidx WindowInsetsCompat that WindowInsetsListener reads.
package allaren;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final Impl a;

    public WindowInsetsCompat(WindowInsets insets) {
        a = new Impl(insets);
    }

    public static class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        // The system-window insets.
        public Insets e() {
            return new Insets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }

    // Left, top, right and bottom.
    public static class Insets {
        public final int a, b, c, d;

        Insets(int a, int b, int c, int d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }
}
