// Stands in for the realtime-database client library (not served).
package allaren;

import java.util.HashMap;
import java.util.Map;

/** The database component: one database per address. */
public class zk0 {
    private final rd0 app;
    private final Map<String, yk0> all = new HashMap<>();

    zk0(rd0 app) {
        this.app = app;
    }

    public synchronized yk0 a(String root) {
        yk0 db = all.get(root);
        if (db == null) all.put(root, db = new yk0(app, root));
        return db;
    }
}
