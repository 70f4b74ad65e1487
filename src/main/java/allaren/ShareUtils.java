/*
 * Shares an image or video file with other apps. When a package is named, it first checks that the
 * app is installed. It then wraps the file in a content uri from the app's FileProvider and sends
 * ACTION_SEND, either straight to that package or through a system chooser.
 */
package allaren;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a saved file through the app's FileProvider, to one app or through a chooser.
 */
public class ShareUtils {

    /** imageUri is a file path; a null packageName lets the user pick the app. */
    public static void share(Activity activity, String imageUri, String packageName, boolean isVideo) {
        // A named target must be installed; otherwise a toast is shown and nothing is sent.
        if (packageName != null) {
            try {
                activity.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(activity, "This app is not installed", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only the path of imageUri is kept, so a file: uri and a bare path give the same File.
        // The authority must match the declared provider, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity,
                "evdenix.photoframe.picsartstudio.provider", new File(Uri.parse(imageUri).getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }
}
