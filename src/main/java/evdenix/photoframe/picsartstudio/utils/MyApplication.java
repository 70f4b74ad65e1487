/*
 * Application subclass that publishes itself in a static field when it is created. It carries the
 * AppSettings that other code reads and replaces.
 */
package evdenix.photoframe.picsartstudio.utils;

import android.app.Application;

import allaren.AppSettings;

/**
 * Holds the app's settings. Until the database answers, they are the defaults: no ads.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    public AppSettings frameStudioDB = new AppSettings();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so instance is null before the application is created.
        instance = this;
    }
}
