// Stands in for the realtime-database client library (not served).
package allaren;

/** String joining. */
public class er {
    public static String k(StringBuilder b, String s, String s2) {
        return b.append(s).append(s2).toString();
    }
}
