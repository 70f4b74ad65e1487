// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import java.util.concurrent.Executor;

import com.bumptech.glide.util.Executors;

public final class TargetExecutor {
    public static final Executor MAIN_THREAD = Executors.mainThreadExecutor();
}
