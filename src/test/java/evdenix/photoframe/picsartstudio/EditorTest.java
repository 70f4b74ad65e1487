/*
 * Runs the photo editor against the local server. A frame URL goes in as the "url" extra, and the
 * editor is then driven through its picker dialog, the gallery and camera results, the crop
 * screen, sticker gestures, saving and the back prompt. The crop helper answers the crop screen
 * with a prepared photo and hands back the source URI the editor sent to it. The helpers share the
 * editor field, so open must run before any of them.
 */
package evdenix.photoframe.picsartstudio;

import static org.junit.Assert.*;
import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.Channels;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import allaren.CropResult;
import allaren.StickerView;
import evdenix.photoframe.picsartstudio.Activity.Edit_activity;
import evdenix.photoframe.picsartstudio.Activity.Preview_Activity;
import evdenix.photoframe.picsartstudio.cropper.CropImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Authority of the FileProvider URIs the tests build. The camera test expects the capture
     * output URI to carry it as well.
     */
    private static final String PROVIDER = "evdenix.photoframe.picsartstudio.provider";
    private Edit_activity editor;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.forgetFileProviderRoots();
        // The permissions are granted before any activity is built, so the editor's permission
        // checks pass. The camera and gallery choices then start their intents, which next() can
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Glide keeps one instance per process. Tearing it down after each test means one editor's
        // image loads do not carry over into the next test.
        Glide.tearDown();
    }

    private void open(String frame, boolean loaded) {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:8765/images/frame/" + frame);
        editor = Robolectric.buildActivity(Edit_activity.class, intent).setup().get();
        // Waiting for mainLayout to show is how these tests tell that the frame has loaded. Tests
        // that only need the picker dialog or the failure path skip the wait.
        if (loaded) {
            TestSupport.idleUntil(() -> editor.mainLayout.getVisibility() == View.VISIBLE);
        }
    }

    private File photo(String name, int width, int height) throws Exception {
        File file = new File(editor.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // for Robolectric's MediaStore, in legacy graphics
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(file), width, height);
        return file;
    }

    // answers the crop screen; returns the photo it was given
    private Uri crop(File photo) {
        IntentForResult crop = next();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The result carries a CropResult with the prepared photo's file URI and a null error,
        // which is how a successful crop answers.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropResult(Uri.fromFile(photo), null)));
        // The editor acts on the result through posted work, so the looper is idled before callers
        // assert on layers or stickers.
        shadowOf(editor.getMainLooper()).idle();
        // The return value is read from the bundle the editor sent, not from the given photo.
        // Callers can therefore check which picked or captured URI the editor passed on to
        // cropping.
        return crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE");
    }

    private IntentForResult next() {
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    private void drag(float x, float y, float toX, float toY) {
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN is 0, so the down event lands at (x, y) and MOVE and UP land at (toX,
            // toY). Passing the same point twice makes a tap.
            editor.inflateLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, a == 0 ? x : toX, a == 0 ? y : toY, 0));
        }
    }

    @Test
    public void editorJourney() throws Exception {
        open("11.png", true);
        assertNotNull(editor.banner.getDrawable());
        // The save control's parent stays hidden until a photo layer has been added.
        assertFalse(((View) editor.saveView.getParent()).isShown());
        // The picker dialog opens by itself once the frame is loaded. Choosing the gallery closes
        // it and starts the picking activity that next() returns.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.gallery_item).performClick();
        assertFalse(picker.isShowing());
        Uri picked = FileProvider.getUriForFile(editor, PROVIDER, photo("pick.png", 80, 60));
        shadowOf(editor).receiveResult(next().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, crop(photo("cropped.png", 80, 60)));
        // One cropped photo gives exactly one layer in inflateLayout.
        assertEquals(1, editor.inflateLayout.getChildCount());
        assertTrue(((View) editor.saveView.getParent()).isShown());

        editor.saveView.performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Preview_Activity.class.getName(), preview.getComponent().getClassName());
        // The preview receives a file path in "image", and the saved picture has to decode from
        // that path.
        assertNotNull(BitmapFactory.decodeFile(preview.getStringExtra("image")));
    }

    @Test
    public void galleryPipeIsCopied() throws Exception {
        open("12.png", false);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_item).performClick();
        File pick = photo("pipe.png", 80, 60);
        Uri picked = FileProvider.getUriForFile(editor, PROVIDER, pick);
        // a pipe, as some providers serve, reports no available bytes
        shadowOf(editor.getContentResolver()).registerInputStream(picked,
                Channels.newInputStream(Channels.newChannel(new ByteArrayInputStream(Files.readAllBytes(pick.toPath())))));
        shadowOf(editor).receiveResult(next().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The copy lands in filesDir under the picked file's name. Equal lengths show that the
        // whole stream was read even though it reported nothing available.
        assertEquals(pick.length(), new File(editor.getFilesDir(), "pipe.png").length());
    }

    @Test
    public void failedFrameClosesEditor() {
        open("99.png", false);
        // The load of frame 99.png is expected to fail, and the editor has to finish on its own.
        // The loop waits until it does.
        TestSupport.idleUntil(editor::isFinishing);
    }

    @Test
    public void cameraPhotoGoesToCrop() throws Exception {
        open("12.png", false);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_item).performClick();
        IntentForResult capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(PROVIDER, output.getAuthority());
        // The file has to exist before the result arrives. The result data is null, so the editor
        // can only rely on its recorded cameraFilePath, and the crop source it sends must equal
        // EXTRA_OUTPUT.
        assertTrue(new File(editor.cameraFilePath).createNewFile()); // the camera writes the photo
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(output, crop(photo("cropped.png", 80, 60)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void stickerEditMoveDelete() throws Exception {
        open("13.png", true);
        // A null source is enough here because crop answers with its own photo. A 200x100 photo
        // and then a 100x200 photo are added as two stickers.
        editor.startCrop(null);
        crop(photo("wide.png", 200, 100));
        StickerView wide = editor.activeSticker;
        editor.startCrop(null);
        crop(photo("tall.png", 100, 200));
        float w = wide.getWidth(), h = wide.getHeight();
        // a drag on the wide photo beside the tall one edits and raises it
        drag(0.15F * w, h / 2, 0.15F * w + 30, h / 2 + 40);
        // The touched sticker becomes the active one and moves to the last child index, which puts
        // it on top.
        assertSame(wide, editor.activeSticker);
        assertSame(wide, editor.inflateLayout.getChildAt(1));
        // the delete control is on its moved top-left corner
        float scale = 0.8F * Math.min(w / 200, h / 100);
        // Continuing the 400x400 example: the corner starts at ((400 − 320) / 2, (400 − 160) / 2)
        // = (40, 120). After the (30, 40) drag it is at (70, 160), and a tap there deletes the
        // sticker.
        float x = (w - 200 * scale) / 2 + 30, y = (h - 100 * scale) / 2 + 40;
        drag(x, y, x, y);
        assertEquals(1, editor.inflateLayout.getChildCount());
        // Deleting removes the sticker both from the layout and from the editor's layerViews list.
        assertFalse(editor.layerViews.contains(wide));
    }

    @Test
    public void backAsksBeforeLeaving() {
        open("11.png", false);
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // "No" has to dismiss the prompt and leave the editor running. Only "Yes" finishes it.
        ask.findViewById(R.id.btnNo).performClick();
        assertFalse(ask.isShowing() || editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(editor.isFinishing());
    }
}
