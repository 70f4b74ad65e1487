/*
 * Settings listener started from the splash screen. It parses value.a as JSON into a new
 * AppSettings and replaces the application's frameStudioDB, so code that reads the settings later
 * sees the new values.
 */
package allaren;

import com.google.gson.Gson;

import evdenix.photoframe.picsartstudio.Activity.SplashActivity;

/** Hears the FrameStudioDB node: its value becomes the app's settings. */
public class SettingsValueListener implements ValueListener {
    private final SplashActivity activity;

    public SettingsValueListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(yp0 value) {
        activity.app.frameStudioDB = new Gson().fromJson(value.a, AppSettings.class);
    }
}
