// Stands in for the realtime-database client library (not served).
package allaren;

/** A query spec: a path and its query parameters. */
public class zp0 {
    public final mn0 a;
    private final String params;

    public zp0(mn0 path, String params) {
        a = path;
        this.params = params;
    }

    /** The spec that reads the whole node at the path. */
    public static zp0 a(mn0 path) {
        return new zp0(path, "");
    }

    /** Whether this spec reads the whole node. */
    public boolean b() {
        return params.isEmpty();
    }
}
