/*
 * Shows a full-screen splash screen while onCreate does its setup in order. It resolves a database
 * URL, building one from the project id when none is configured, and registers a listener on the
 * "FrameStudioDB" node that is given this activity. On the first run only, it asks the launcher
 * for a home-screen shortcut, then starts a five-second timer. When the timer finishes, the
 * activity opens FramesCategory and closes itself; onDestroy cancels the same timer, which is
 * shared through a field.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;

import allaren.SettingsValueListener;
import allaren.cl0;
import allaren.el0;
import allaren.er;
import allaren.fl0;
import allaren.ip0;
import allaren.kn0;
import allaren.mn0;
import allaren.mp0;
import allaren.np0;
import allaren.on0;
import allaren.qo0;
import allaren.rd0;
import allaren.uk0;
import allaren.uo0;
import allaren.vk0;
import allaren.xn0;
import allaren.yk0;
import allaren.yp0;
import allaren.zk0;
import allaren.zp0;

import java.util.ArrayList;
import java.util.List;

import evdenix.photoframe.picsartstudio.R;
import evdenix.photoframe.picsartstudio.utils.MyApplication;

public class SplashActivity extends Activity
{

    /**
     * Default shared preferences; they hold the "isAppInstalled" flag that limits the shortcut
     * request to the first launch.
     */
    public SharedPreferences preferences;
    public MyApplication app;
    public InterstitialAd interstitialAd;
    public CountDownTimer timer;
    /**
     * appInstalled mirrors the stored flag as read at startup, so it stays false on the first
     * launch even after the flag is written.
     */
    public boolean appInstalled = false, timerFinished = false;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        rd0.e(this);
        app = (MyApplication) getApplication();

        rd0 firebaseApp = rd0.b();
        firebaseApp.a();
        // A null value here means no URL is configured, which sends control into the branch that
        // derives one.
        String str = firebaseApp.c_2.c;
        // No database URL configured: derive the default one from the project id
        if (str == null) {
            firebaseApp.a();
            if (firebaseApp.c_2.g == null) {
                throw new uk0("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder().append("https://");
            firebaseApp.a();
            str = er.k(builder, firebaseApp.c_2.g, "-default-rtdb.firebaseio.com");
        }

        yk0 database;
        // Locking on the class object means only one thread at a time runs this lookup.
        synchronized (yk0.class) {
            // Both a missing and an empty URL end here with an exception.
            if (TextUtils.isEmpty(str)) {
                throw new uk0("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            Preconditions.checkNotNull(firebaseApp, "Provided FirebaseApp must not be null.");
            firebaseApp.a();
            zk0 databaseComponent = firebaseApp.d.a(zk0.class);
            Preconditions.checkNotNull(databaseComponent, "Firebase Database component is not present.");
            ip0 parsedUrl = mp0.c(str);
            // The URL must name the database root; any path after the host, such as "/users",
            // throws instead of being ignored.
            if (!parsedUrl.b.isEmpty()) {
                throw new uk0("Specified Database URL '" + str
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            database = databaseComponent.a(parsedUrl.a);
        }
        // The connection object in database.c is created lazily under the instance lock, so later
        // runs reuse the first one.
        synchronized (database) {
            if (database.c == null) {
                database.a.getClass();
                database.c = xn0.a(database.b, database.a, database);
            }
        }
        on0 repo = database.c;

        mn0 rootPath = mn0.f;
        yp0 emptyNode = yp0.i;
        if (rootPath.isEmpty()) {
            np0.b("FrameStudioDB");
        } else {
            np0.a("FrameStudioDB");
        }
        // The listened-to location is the "FrameStudioDB" child of the root path.
        mn0 path = rootPath.b(new mn0("FrameStudioDB"));
        fl0 reference = new vk0(repo, path);
        // The registration ties together the connection, a wrapped listener that receives this
        // activity, and the query built for that path.
        qo0 registration = new qo0(repo, new cl0(reference, new SettingsValueListener(this)), new zp0(path, reference.c));
        uo0 manager = uo0.b;
        // The map entry keyed by the registration is created on first use, so a repeated key
        // appends to its list instead of replacing it.
        synchronized (manager.a) {
            List<kn0> list = manager.a.get(registration);
            if (list == null) {
                list = new ArrayList<>();
                manager.a.put(registration, list);
            }
            list.add(registration);
            // When this check on the query fails, the registration is also listed under a second
            // key derived from the query.
            if (!registration.e().b()) {
                kn0 defaultRegistration = registration.a(zp0.a(registration.e().a));
                List<kn0> list2 = manager.a.get(defaultRegistration);
                if (list2 == null) {
                    list2 = new ArrayList<>();
                    manager.a.put(defaultRegistration, list2);
                }
                list2.add(registration);
            }
            // The two checks below run before the manager is stored in b.
            registration.c = true;
            mp0.b(!registration.g(), "");
            mp0.b(registration.b == null, "");
            registration.b = manager;
        }
        // The registration is handed to the connection only after the manager's bookkeeping is
        // complete.
        reference.a.l(new el0(reference, registration));


        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.appInstalled = this.preferences.getBoolean("isAppInstalled", false);
        if (!this.appInstalled)
        {
            Intent shortcutIntent = new Intent(getApplicationContext(), SplashActivity.class);
            shortcutIntent.setAction("android.intent.action.MAIN");
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(addIntent);
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean("isAppInstalled", true);
            // commit writes synchronously, so the flag is stored before the timer starts, and the
            // next launch skips the shortcut.
            editor.commit();
        }

        // Runs for 5000 ms with 1000 ms ticks; onTick does nothing, so only onFinish has an
        // effect.
        timer = new CountDownTimer(5000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

            }

            @Override
            public void onFinish()
            {
                timerFinished = true;
                startActivity(new Intent(SplashActivity.this, FramesCategory.class));
                // Finishing removes the splash from the back stack, so Back from FramesCategory
                // does not return here.
                finish();
            }
        }.start();

    }

    @Override
    public void onDestroy()
    {
        // Back or a destroy during the splash cancels the timer, so it opens no next screen.
        timer.cancel();
        super.onDestroy();
    }
}
