/*
 * Crop screen. It reads the options and source uri from the intent's bundle and decodes the photo,
 * subsampled by powers of two so its longer side stays within MAX_SIZE. It then hands the photo to
 * CropImageView. Crop saves the selection as a PNG in the cache directory. Both outcomes go
 * through finishWith, which puts a CropResult under one extra and finishes. Cancel finishes
 * without setting a result.
 */
package evdenix.photoframe.picsartstudio.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import allaren.CropOptions;
import allaren.CropResult;
import evdenix.photoframe.picsartstudio.R;

/**
 * The crop screen that Edit_activity.startCrop opens. "Crop" writes the part under the crop window
 * to a file and returns RESULT_OK with its uri; a failure returns 204 with the error.
 */
public class CropImageActivity extends Activity {

    /**
     * Returned with a CropResult whose error is set and whose uri is null.
     */
    public static final int RESULT_ERROR = 204;
    /** Longer side above which the photo is decoded subsampled. */
    private static final int MAX_SIZE = 2048;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // Precondition: the intent carries this bundle with both the options and the source uri.
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        CropOptions options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        cropImageView.setGuidelines(options.guidelines);
        cropImageView.setFixedAspectRatio(options.fixAspectRatio);
        try {
            // A decode failure, such as an unreadable uri or undecodable data, ends the screen
            // with RESULT_ERROR.
            cropImageView.setImageBitmap(decode((Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE")));
        } catch (Exception e) {
            finishWith(RESULT_ERROR, new CropResult(null, e));
            // The return keeps the buttons from being wired on a screen that is already finishing.
            return;
        }
        findViewById(R.id.btnCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles until the scaled longer side fits, using integer division. Example: a 5000x3000
        // photo gives 5000, then 2500, then 1250, so inSampleSize is 4, giving about 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        // The stream is opened again because the bounds pass has already consumed the first one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null rather than throwing when the data is not an image.
            if (bitmap == null) throw new IOException("Cannot decode " + uri);
            return bitmap;
        }
    }

    private void crop() {
        // The time in the name keeps each crop in its own file.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; any failure while cropping or
            // writing is returned as an error.
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            finishWith(RESULT_ERROR, new CropResult(null, e));
            return;
        }
        // A file: uri to the cache file; the caller reads it before the cache is cleared.
        finishWith(RESULT_OK, new CropResult(Uri.fromFile(file), null));
    }

    private void finishWith(int resultCode, CropResult result) {
        setResult(resultCode, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result));
        finish();
    }
}
