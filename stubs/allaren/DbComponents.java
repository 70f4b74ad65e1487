// Stands in for the realtime-database client library (not served).
package allaren;

/** The app's components, each given by its class. */
public class DbComponents {
    private final Object[] all;

    DbComponents(Object... all) {
        this.all = all;
    }

    public <T> T a(Class<T> type) {
        for (Object o : all) if (type.isInstance(o)) return type.cast(o);
        return null;
    }
}
