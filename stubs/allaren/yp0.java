// Stands in for the realtime-database client library (not served).
package allaren;

/** A node's value, as its JSON text. */
public class yp0 {
    /** The empty node. */
    public static final yp0 i = new yp0("null");

    public final String a;

    public yp0(String json) {
        a = json;
    }
}
