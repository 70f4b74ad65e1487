// Stands in for the realtime-database client library (not served).
package allaren;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The repo: talks to the database at its root address. */
public class on0 {
    private final String root;

    on0(String root) {
        this.root = root;
    }

    /** Runs the work off the main thread. */
    public void l(Runnable work) {
        new Thread(work).start();
    }

    /** Reads the registration's node once over HTTP and hands the value to its listener on the main thread. */
    void a(qo0 registration) {
        try {
            // The library reads over a persistent connection; this makes one HTTP GET of the
            // node's REST address per read.
            HttpURLConnection c = (HttpURLConnection) new URL(root + registration.e().a + ".json").openConnection();
            try (InputStream in = c.getInputStream()) {
                yp0 value = new yp0(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                new Handler(Looper.getMainLooper()).post(() -> registration.d.a(value));
            }
        } catch (IOException e) {
            // unreachable database: the listener is not called
        }
    }
}
