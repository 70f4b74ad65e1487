// Stands in for the realtime-database client library (not served).
package allaren;

/** Makes repos. */
public class xn0 {
    public static on0 a(rd0 app, String root, yk0 database) {
        return new on0(root);
    }
}
