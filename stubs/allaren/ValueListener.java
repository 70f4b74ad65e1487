// Stands in for the realtime-database client library (not served).
package allaren;

/** Hears a node's value. */
public interface ValueListener {
    void a(yp0 value);
}
