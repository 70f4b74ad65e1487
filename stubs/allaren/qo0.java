// Stands in for the realtime-database client library (not served).
package allaren;

/** A value-event registration: a listener on a query spec. */
public class qo0 extends kn0 {
    private final on0 repo;
    final cl0 d;
    private final zp0 spec;

    public qo0(on0 repo, cl0 listener, zp0 spec) {
        this.repo = repo;
        d = listener;
        this.spec = spec;
    }

    public zp0 e() {
        return spec;
    }

    /** The same registration on another spec. */
    public kn0 a(zp0 other) {
        return new qo0(repo, d, other);
    }
}
