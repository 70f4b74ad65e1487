// Stands in for the realtime-database client library (not served).
package allaren;

/** A query: its repo, path and parameters (query-string form; empty for the whole node). */
public class fl0 {
    public final on0 a;
    public final mn0 b;
    public final String c = "";

    fl0(on0 repo, mn0 path) {
        a = repo;
        b = path;
    }
}
