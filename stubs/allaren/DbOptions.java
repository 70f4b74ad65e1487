// Stands in for the realtime-database client library (not served).
package allaren;

/** The app's options. */
public class DbOptions {
    /** The database address. */
    public String c;
    /** The project id. */
    public String g;
}
