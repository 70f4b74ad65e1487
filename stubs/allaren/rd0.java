// Stands in for the realtime-database client library (not served).
package allaren;

import android.content.Context;
import android.content.res.Resources;

/** The default app: its context, options and components. */
public class rd0 {
    private static rd0 app;

    public final Context context;
    public final DbOptions c_2 = new DbOptions();
    public final DbComponents d;

    private rd0(Context context) {
        this.context = context;
        c_2.c = string("firebase_database_url");
        c_2.g = string("project_id");
        d = new DbComponents(new zk0(this));
    }

    /** Initialises the default app from the app's string resources, once; returns it. */
    public static synchronized rd0 e(Context context) {
        if (app == null) app = new rd0(context.getApplicationContext());
        return app;
    }

    /** The default app. */
    public static synchronized rd0 b() {
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return app;
    }

    /** Checks the app is usable: it is the initialised default. */
    public void a() {
        if (app != this) throw new IllegalStateException("FirebaseApp was deleted");
    }

    private String string(String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : res.getString(id);
    }
}
