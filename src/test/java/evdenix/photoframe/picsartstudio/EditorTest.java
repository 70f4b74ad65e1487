package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import allaren.CropResult;
import allaren.StickerView;
import evdenix.photoframe.picsartstudio.Activity.Edit_activity;
import evdenix.photoframe.picsartstudio.Activity.Preview_Activity;
import evdenix.photoframe.picsartstudio.cropper.CropImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Edit_activity editor;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // FileProvider keeps its roots in a static cache that outlives the test's own data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private Edit_activity open(String frame) {
        Intent intent = new Intent(app, Edit_activity.class).putExtra("url", "http://127.0.0.1:8765/images/frame/" + frame);
        return editor = Robolectric.buildActivity(Edit_activity.class, intent).setup().get();
    }

    private File photo(String name, int width, int height) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private IntentForResult next() {
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Answers the crop screen's request with the photo. */
    private void cropped(IntentForResult crop, File photo) {
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropResult(Uri.fromFile(photo), null)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void touch(int action, float x, float y) {
        editor.inflateLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void framePhotoCropSaveOpensPreview() throws Exception {
        open("11.png");
        TestSupport.idleUntil(() -> editor.mainLayout.getVisibility() == View.VISIBLE);
        assertNotNull(editor.banner.getDrawable());
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.gallery_item).performClick();
        assertFalse(picker.isShowing());
        IntentForResult pick = next();
        assertEquals(3, pick.requestCode);
        Uri picked = FileProvider.getUriForFile(app, "evdenix.photoframe.picsartstudio.provider", photo("pick.png", 80, 60));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = next();
        assertEquals(picked, crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
        cropped(crop, photo("cropped.png", 80, 60));
        assertEquals(1, editor.inflateLayout.getChildCount());
        assertEquals(View.VISIBLE, editor.saveView.getVisibility());

        editor.saveView.performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Preview_Activity.class.getName(), preview.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(preview.getStringExtra("image"));
        assertEquals(editor.canvasView.getWidth(), saved.getWidth());
        // the photo shows through the frame's middle
        assertEquals(0xFF00FF00, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void failedFrameClosesEditor() {
        open("99.png");
        TestSupport.idleUntil(editor::isFinishing);
    }

    @Test
    public void cameraPhotoGoesToCrop() throws Exception {
        open("12.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_item).performClick();
        IntentForResult capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("evdenix.photoframe.picsartstudio.provider", output.getAuthority());
        assertTrue(new File(editor.cameraFilePath).exists());
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Bundle bundle = next().intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        assertEquals(output, bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    }

    @Test
    public void stickersSwitchEditMoveAndDelete() throws Exception {
        open("13.png");
        TestSupport.idleUntil(() -> editor.mainLayout.getVisibility() == View.VISIBLE);
        editor.startCrop(null);
        cropped(next(), photo("wide.png", 200, 100));
        StickerView wide = editor.activeSticker;
        editor.startCrop(null);
        cropped(next(), photo("tall.png", 100, 200));
        assertNotSame(wide, editor.activeSticker);
        float w = wide.getWidth(), h = wide.getHeight();
        // a touch on the wide photo beside the tall one puts the wide one in edit and raises it
        touch(MotionEvent.ACTION_DOWN, 0.15F * w, h / 2);
        touch(MotionEvent.ACTION_MOVE, 0.15F * w + 10, h / 2 + 20);
        touch(MotionEvent.ACTION_UP, 0.15F * w + 10, h / 2 + 20);
        assertSame(wide, editor.activeSticker);
        assertSame(wide, editor.layerViews.get(1));
        assertSame(wide, editor.inflateLayout.getChildAt(1));
        // its delete control sits on its moved top-left corner
        float scale = Math.min(0.8F * w / 200, 0.8F * h / 100);
        float x = (w - 200 * scale) / 2 + 10, y = (h - 100 * scale) / 2 + 20;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertEquals(1, editor.inflateLayout.getChildCount());
        assertFalse(editor.layerViews.contains(wide));
    }

    @Test
    public void backAsksBeforeLeaving() {
        open("11.png");
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnNo).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(editor.isFinishing());
    }
}
