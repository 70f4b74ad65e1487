// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import com.bumptech.glide.util.Util;

public final class ThreadUtils {
    public static void assertMainThread() {
        Util.assertMainThread();
    }
}
