// Stands in for the realtime-database client library (not served).
package allaren;

/** A path in the database. */
public class mn0 {
    /** The root. */
    public static final mn0 f = new mn0("");

    // the segments joined by '/', without a leading or trailing one
    private final String p;

    public mn0(String path) {
        p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public boolean isEmpty() {
        return p.isEmpty();
    }

    /** This path with the child's appended. */
    public mn0 b(mn0 child) {
        return new mn0(p + "/" + child.p);
    }

    @Override
    public String toString() {
        return "/" + p;
    }
}
