// Stands in for the realtime-database client library (not served).
package allaren;

/** Adds a registration on a reference: its repo reads the node once for it. */
public class el0 implements Runnable {
    private final fl0 reference;
    private final qo0 registration;

    public el0(fl0 reference, qo0 registration) {
        this.reference = reference;
        this.registration = registration;
    }

    @Override
    public void run() {
        reference.a.a(registration);
    }
}
