/*
 * Holds helpers with no state of their own. One starts FrameServer on a fixed port, one drives the
 * Robolectric main looper until a condition holds, and one empties FileProvider's static root
 * cache by reflection. Tests call startServer before any activity fetches, and call
 * forgetFileProviderRoots between tests whose data folders differ.
 */
package evdenix.photoframe.picsartstudio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.FrameServer;

/** Shared by the tests: the server stand-in on the port the app's settings name, and waiting on the main looper. */
public final class TestSupport {
    /**
     * The app reaches the server only if this matches the port its settings name.
     */
    public static final int PORT = 8765;

    /** Starts the server stand-in once; a server already listening on the port is used as it is. */
    public static void startServer() throws IOException {
        try {
            // Any IOException other than a bind failure still propagates and fails the test.
            FrameServer.start(PORT);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class or by the start command
        }
    }

    /** Runs main-looper tasks until cond holds; background threads (Glide, OkHttp) post to it. */
    public static void idleUntil(BooleanSupplier cond) {
        // The deadline uses wall time, not the looper's clock, so it counts real time spent on
        // background threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            // The deadline is checked once per pass, so a pass can run past it by one idle and one
            // sleep.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idle runs only tasks already queued; the sleep gives background threads time to post
            // more between passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** FileProvider keeps the roots of an earlier test's data folders in a static cache: forget them. */
    public static void forgetFileProviderRoots() throws Exception {
        // The field name must match FileProvider's private static, or getDeclaredField throws
        // NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
