// Stands in for the realtime-database client library (not served).
package allaren;

/** A parsed database address: its root address and its path. */
public class ip0 {
    public final String a;
    public final mn0 b;

    ip0(String root, mn0 path) {
        a = root;
        b = path;
    }
}
