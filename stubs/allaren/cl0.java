// Stands in for the realtime-database client library (not served).
package allaren;

/** The single-value listener added on a reference: hands the one value to the app's listener. */
public class cl0 implements ValueListener {
    private final ValueListener listener;

    public cl0(fl0 reference, ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(yp0 value) {
        listener.a(value);
    }
}
