/*
 * Writes a bitmap to a timestamped PNG file in internal storage and returns the file's path.
 */
package allaren;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {
    /**
     * Writes bitmap as a PNG into the app's files folder (which the FileProvider covers) and
     * returns its path, or null when it cannot be written.
     */
    public static String saveBitmapToLocal(Bitmap bitmap, Context context) {
        File file = new File(context.getFilesDir(), "frame_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A file that failed mid-write may remain on disk; callers must check for null.
            return null;
        }
        return file.getPath();
    }
}
