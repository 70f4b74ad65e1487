// Stands in for the realtime-database client library (not served).
package allaren;

/** An event registration. */
public abstract class kn0 {
    /** The manager holding it. */
    public uo0 b;
    /** Added by the user. */
    public boolean c;

    /** Whether it was removed; nothing removes one here. */
    public boolean g() {
        return false;
    }
}
