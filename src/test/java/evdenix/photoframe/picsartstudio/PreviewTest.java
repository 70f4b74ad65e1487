/*
 * Tests the preview screen with a small PNG saved where the editor saves it. The Scanner shadow
 * replaces media scanning, so a download completes at once and the test can read the saved path
 * from the recorded callback. Sharing is checked through the started intents and installed
 * packages, and the rating prompt through its buttons and the "isRated" preference. Each test
 * builds a new screen through open().
 */
package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.*;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;

import allaren.MediaScanCallback;
import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import evdenix.photoframe.picsartstudio.Activity.Preview_Activity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewTest.Scanner.class)
public class PreviewTest {

    /** Scans at once. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * The field is static and so outlives a test. The download test clears it to prove that a
         * failed download never starts a scan.
         */
        static MediaScannerConnection.OnScanCompletedListener last;
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener cb) {
            last = cb;
            // The callback runs synchronously with the first path, so the result is available as
            // soon as performClick returns.
            cb.onScanCompleted(paths[0], Uri.parse(paths[0]));
        }
    }

    /** Opens a PNG where the editor saves it. */
    private Preview_Activity open() throws Exception {
        // FileProvider roots are cleared on every open, so each screen builds them from the
        // current test's directories.
        TestSupport.forgetFileProviderRoots();
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Robolectric.buildActivity(Preview_Activity.class,
                new Intent().putExtra("image", png.getPath())).setup().get();
    }

    @Test
    public void showDownloadShareHome() throws Exception {
        Preview_Activity a = open();
        assertNotNull(a.thumbnail.getDrawable());
        a.findViewById(R.id.btnDownload).performClick();
        File saved = new File(((MediaScanCallback) Scanner.last).path);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "framestudio"), saved.getParentFile());
        // imageUri holds a file path here. Equal lengths show that the saved file has the same
        // byte count as the source.
        assertEquals(new File(a.imageUri).length(), saved.length());
        // With the package registered the app counts as installed, so the share starts an intent
        // instead of showing a toast.
        shadowOf(a.getPackageManager()).addPackage("com.facebook.katana");
        a.findViewById(R.id.btnFacebook).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        a.findViewById(R.id.tb_home).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(FramesCategory.class.getName(), home.getComponent().getClassName());
        // The flags have to be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void downloadKeepsEarlierPicturesAndSaysWhenItFails() throws Exception {
        Preview_Activity a = open();
        File dir = new File(Environment.getExternalStorageDirectory(), "framestudio");
        dir.mkdirs();
        // Files 999 through 9999 make 9999 − 999 + 1 = 9001 names already taken. The download has
        // to pick a free name, which brings the count to 9002.
        for (int i = 999; i <= 9999; i++) new File(dir, "Pic_" + i + ".png").createNewFile(); // saved earlier
        a.findViewById(R.id.btnDownload).performClick();
        assertEquals(9002, dir.list().length);
        Scanner.last = null;
        // Deleting the source makes the next download fail.
        new File(a.imageUri).delete();
        a.findViewById(R.id.btnDownload).performClick();
        assertEquals("Could not download the image", ShadowToast.getTextOfLatestToast());
        assertNull(Scanner.last);
        // The count stays at 9002, so the failed download leaves no file behind.
        assertEquals(9002, dir.list().length);
    }

    @Test
    public void missingAppSaysSo() throws Exception {
        Preview_Activity a = open();
        // WhatsApp's package was never added, so the click only shows a toast.
        a.findViewById(R.id.btnWhatsApp).performClick();
        assertEquals("This app is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void laterThenRateNow() throws Exception {
        Preview_Activity a = open();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // The rating prompt appears whenever the screen opens until the user has rated.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        // "Later" only dismisses the prompt and stores nothing, so the next open shows it again.
        assertFalse(prefs.contains("isRated"));
        a = open();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("isRated", false));
        Uri store = Uri.parse("market://details?id=" + a.getPackageName());
        // filterEquals compares action, data, type, component, package and categories, and ignores
        // extras and flags.
        assertTrue(new Intent(Intent.ACTION_VIEW, store).filterEquals(shadowOf(a).getNextStartedActivity()));
    }
}
