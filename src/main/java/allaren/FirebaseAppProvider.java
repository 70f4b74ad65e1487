/*
 * Returns the result of rd0.e for the application held in MyApplication.instance.
 */
package allaren;

import evdenix.photoframe.picsartstudio.utils.MyApplication;

/**
 * The default app for FirebaseInstanceId, initialised here if the splash has not done it.
 */
public class FirebaseAppProvider {
    public static rd0 getInstance() {
        return rd0.e(MyApplication.instance);
    }
}
