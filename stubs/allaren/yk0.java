// Stands in for the realtime-database client library (not served).
package allaren;

/** A database: its root address, its app and, once made, its repo. */
public class yk0 {
    public final String a;
    public final rd0 b;
    public on0 c;

    yk0(rd0 app, String root) {
        a = root;
        b = app;
    }
}
