package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import allaren.CropResult;
import evdenix.photoframe.picsartstudio.Activity.Edit_activity;
import evdenix.photoframe.picsartstudio.cropper.CropImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /** Runs the crop screen on the intent the editor's startCrop builds for file. */
    private ShadowActivity crop(File file, boolean drag) {
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).get();
        editor.startCrop(Uri.fromFile(file));
        Intent intent = shadowOf(editor).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        if (drag) {
            // from the centre (inside the window) far up and left: the window stops at the image's corner
            View view = activity.findViewById(R.id.cropImageView);
            float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, x - 500, y - 500, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x - 500, y - 500, 0));
            activity.findViewById(R.id.btnCrop).performClick();
        }
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    @Test
    public void cropsASquareWhereTheWindowWasDragged() throws IOException {
        // 240x200, each pixel's red is its x and green its y
        Bitmap image = Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 200; y++) image.setPixel(x, y, Color.rgb(x, y, 0));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity result = crop(file, true);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        CropResult cropResult = result.getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        Bitmap cropped = BitmapFactory.decodeStream(
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(cropResult.uri));
        // 80% of the shorter side, square; it started at (40, 20) and now starts at the corner
        assertEquals(160, cropped.getWidth());
        assertEquals(160, cropped.getHeight());
        assertEquals(Color.rgb(0, 0, 0), cropped.getPixel(0, 0));
        assertEquals(Color.rgb(159, 159, 0), cropped.getPixel(159, 159));
    }

    @Test
    public void anUndecodableSourceReturnsTheError() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        ShadowActivity result = crop(file, false);
        assertEquals(204, result.getResultCode());
        CropResult cropResult = result.getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        assertTrue(cropResult.error instanceof IOException);
    }
}
