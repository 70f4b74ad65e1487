/*
 * Click handler for the rating prompt's accept button. It records the rating in the default shared
 * preferences, then opens this app's store listing.
 */
package allaren;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * "Rate Now": remembers the rating and opens the app's store page.
 */
public class RatingOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RatingOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag goes into the default preferences file, not "mypref"; apply() commits in memory
        // at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isRated", true).apply();
        // The listing is found by this app's own package name, so the same code works under any
        // application id.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
