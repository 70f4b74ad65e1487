/*
 * Drives the crop screen the way the editor opens it and checks what that screen returns. openCrop
 * writes the given bytes to a file, has an unstarted Edit_activity build the crop intent through
 * startCrop, and replays that intent into a fully set-up CropImageActivity. One test drags the
 * crop window to the image's corner and checks the saved square's size and first pixel. The other
 * feeds bytes that cannot be decoded and checks the error result.
 */
package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import allaren.CropResult;
import evdenix.photoframe.picsartstudio.Activity.Edit_activity;
import evdenix.photoframe.picsartstudio.cropper.CropImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The crop screen as startCrop opens it, for a file of these bytes. */
    private Activity openCrop(byte[] bytes) throws IOException {
        File file = new File(app.getFilesDir(), "photo");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // get() without setup leaves the editor uncreated, and startCrop alone is enough to
        // produce the intent. setup() then takes the crop screen through create, start and resume,
        // so it loads its source before the test touches it.
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class).get();
        editor.startCrop(Uri.fromFile(file));
        return Robolectric.buildActivity(CropImageActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    private static CropResult result(Activity activity) {
        // Finishing is checked before the result intent is read, so a screen that never answered
        // fails at this assertion.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
    }

    @Test
    public void cropsTheDraggedSquare() throws IOException {
        // pixel (x, y) is rgb(x, y, 0)
        Bitmap image = Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 200; y++) image.setPixel(x, y, Color.rgb(x, y, 0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Activity activity = openCrop(png.toByteArray());
        // drag from the centre (inside the window) far up-left, to the image's corner
        View view = activity.findViewById(R.id.cropImageView);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, d = 0;
        // ACTION_DOWN is sent at the centre while d is still 0. d becomes 500 only after that, so
        // MOVE and UP both land 500 pixels up and left of the centre, beyond the image, and the
        // window has to stop at its edge.
        for (int action : new int[] {ACTION_DOWN, ACTION_MOVE, ACTION_UP}) {
            view.dispatchTouchEvent(obtain(0, 0, action, x - d, y - d, 0));
            d = 500;
        }
        activity.findViewById(R.id.btnCrop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(result(activity).uri));
        // a square, 80% of the shorter side, moved from (40, 20) to (0, 0)
        assertEquals("160x160", cropped.getWidth() + "x" + cropped.getHeight());
        assertEquals(Color.BLACK, cropped.getPixel(0, 0));
    }

    @Test
    public void undecodableSourceGives204() throws IOException {
        // No decoder accepts these four ASCII bytes. Setup alone runs the load, so the screen
        // finishes with code 204 and an IOException without any click.
        Activity activity = openCrop("text".getBytes());
        assertEquals(204, shadowOf(activity).getResultCode());
        assertTrue(result(activity).error instanceof IOException);
    }
}
