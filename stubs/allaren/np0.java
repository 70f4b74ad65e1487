// Stands in for the realtime-database client library (not served).
package allaren;

/** Path validation. */
public class np0 {
    /** Refuses a path holding a character that keys can't hold. */
    public static void a(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) throw new uk0("Invalid Firebase Database path: " + path);
    }

    /** The same at the root, where the ".info" node may lead. */
    public static void b(String path) {
        a(path.startsWith(".info") ? path.substring(5) : path);
    }
}
