// Stands in for the realtime-database client library (not served).
package allaren;

import java.net.URI;

/** Utilities: address parsing and asserts. */
public class mp0 {
    public static ip0 c(String url) {
        try {
            URI u = URI.create(url);
            return new ip0(u.getScheme() + "://" + u.getRawAuthority(), new mn0(u.getPath()));
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new uk0("Invalid Firebase Database url specified: " + url);
        }
    }

    public static void b(boolean cond, String message) {
        if (!cond) throw new AssertionError("hardAssert failed: " + message);
    }
}
