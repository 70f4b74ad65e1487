// Stands in for the realtime-database client library (not served).
package allaren;

/** The database's exception. */
public class uk0 extends RuntimeException {
    public uk0(String message) {
        super(message);
    }
}
