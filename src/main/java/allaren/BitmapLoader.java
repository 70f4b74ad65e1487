package allaren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

public class BitmapLoader {

    /**
     * Decodes the image at uri using a sample size based on the larger of maxWidth and maxHeight.
     * Returns null if decoding runs out of memory or the uri holds no decodable image.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, float maxWidth, float maxHeight) throws IOException {
        Bitmap res;
        // The descriptor is closed however the decoding ends.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            // Get bitmap info, but notice that bitmap is null now
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // real size is known before the full decode.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o);
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // The new size we want to scale to
            final int REQUIRED_SIZE = (int) Math.max(maxWidth, maxHeight);
            // Find the largest sample size that keeps the image at least the required size
            final int width_tmp = o.outWidth;
            final int height_tmp = o.outHeight;
            int scale_width = 1;
            // Finds the largest integer scale with scale * REQUIRED_SIZE not above the longer
            // side. For example, a 4000 px side with 1000 required stops at 5 and steps back to 4.
            while (true) {
                if (scale_width >= Integer.MAX_VALUE) {
                    break;
                } else if (scale_width*REQUIRED_SIZE > Math.max(width_tmp, height_tmp)) {
                    scale_width--;
                    break;
                } else {
                    scale_width++;
                }
            }
            // A longer side below REQUIRED_SIZE leaves 0 here, which becomes 1, meaning no
            // subsampling.
            scale_width = scale_width > 0 ? scale_width: 1;

            // The decoder rounds inSampleSize down to a power of two, so 3 decodes like 2.
            o2.inSampleSize = scale_width;
            res = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o2);
            Matrix m = new Matrix();
            if (res != null && (res.getWidth() > REQUIRED_SIZE || res.getHeight() > REQUIRED_SIZE)) {
                int width = res.getWidth();
                int height = res.getHeight();
                BitmapFactory.Options options = new BitmapFactory.Options();
                float ratio;
                if (width <= height && height > width) {
                    ratio = (float) REQUIRED_SIZE / height;
                } else {
                    ratio = (float) REQUIRED_SIZE / width;
                }
                options.outWidth = (int) (width * ratio + 0.5f);
                options.outHeight = (int) (height * ratio + 0.5f);
                m.postScale((float) options.outWidth / res.getWidth(), (float) options.outHeight / res.getHeight());
                res = Bitmap.createBitmap(res, 0, 0, width, height, m, true);
            }
            return res;

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


}
