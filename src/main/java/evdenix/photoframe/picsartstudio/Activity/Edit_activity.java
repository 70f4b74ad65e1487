/*
 * Shows a frame image from the intent's "url" extra in banner and lays user photos over it as
 * movable stickers, then captures the result for a preview screen. After onCreate wires the views,
 * ads and listeners, it clicks the add-photo button itself, so the photo picker opens at once. A
 * camera or gallery result goes to startCrop, and the crop result comes back to onActivityResult,
 * which calls addSticker. Each sticker sits in inflateLayout and is tracked in layerViews, with
 * activeSticker being the one in edit mode. The save button captures captureLayout into a bitmap
 * in openPreview, sometimes after showing an interstitial ad.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Util;
import com.google.android.gms.ads.InterstitialAd;

import androidx.core.app.ActivityCompat;
import allaren.AdMobBannerHelper;
import allaren.AdTimer;
import allaren.AppSettings;
import allaren.BaseRequestOptions;
import allaren.BitmapLoader;
import allaren.CameraClickListener;
import allaren.CancelClickListener;
import androidx.core.content.ContextCompat;
import allaren.CropOptions;
import allaren.CropResult;
import allaren.EditorListener;
import allaren.ExitDialog;
import allaren.FbBannerHelper;
import allaren.FbInterstitialManager;
import allaren.FacebookInterstitialListener;
import allaren.GalleryClickListener;
import allaren.AdMobInterstitialManager;
import allaren.GoogleInterstitialListener;
import allaren.ImageLoader;
import allaren.ImageSaver;
import allaren.PhotoEditor;
import allaren.RequestBuilder;
import allaren.RequestManager;
import allaren.StickerView;
import allaren.StringUtils;
import allaren.TextStickerFactory;
import allaren.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import evdenix.photoframe.picsartstudio.R;
import evdenix.photoframe.picsartstudio.cropper.CropImageActivity;
import evdenix.photoframe.picsartstudio.cropper.CropImageView;
import evdenix.photoframe.picsartstudio.utils.MyApplication;

/**
 * Implements EditorListener, so the editor SDK registered at 217 reports its events back to this
 * activity.
 */
public class Edit_activity extends Activity implements EditorListener {

    public ImageView saveView, addPhotoView;
    public RelativeLayout mainLayout;
    public RelativeLayout inflateLayout;

    public RelativeLayout captureLayout;
    public ProgressBar progressBar;

    /**
     * The latest source image. Camera, gallery and preview results each overwrite it, and cropping
     * always starts from it.
     */
    public Uri imageUri;

    public static final int NO_VALUE = 0;

    /**
     * Holds the camera path, the MediaStore DATA path or the path of the copy made in
     * onActivityResult. Here it only serves as a non-empty check before cropping.
     */
    public String filePath;

    /**
     * Read as the capture location when a camera result arrives, so it has to hold that path
     * before the camera is launched.
     */
    public String cameraFilePath;

    public RelativeLayout canvasView;
    public PhotoEditor photoEditor;
    public MyApplication myApplication;
    /**
     * Stays null when ads are off or Google was picked. The save click checks for null before
     * showing it.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Stays null when ads are off or Facebook was picked.
     */
    public InterstitialAd googleInterstitial;

    public ImageView backView;
    public String imageUrl;

    /**
     * Request codes matched in onActivityResult. startCrop sends REQUEST_CODE_CROP, and the
     * add-photo click requests permissions under REQUEST_PERMISSION.
     */
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_IMPORT = 3;
    private static final int REQUEST_CODE_PREVIEW = 4;
    private static final int REQUEST_CODE_CROP = 203;
    private static final int REQUEST_PERMISSION = 101;

    public TextStickerFactory textInput;
    public ImageView banner;
    /**
     * Sticker order, with the last entry counted as the top. onTop moves a sticker to the end, and
     * delete removes it.
     */
    public ArrayList<View> layerViews;
    /**
     * The sticker currently in edit mode. addSticker and onEdit clear the previous one before
     * setting a new one, which keeps a single sticker in edit.
     */
    public StickerView activeSticker;
    /**
     * Twelve palette colours, loaded in a fixed order from resources in onCreate.
     */
    public ArrayList<Integer> colors;

    /**
     * The setup order matters. Views and layerViews must exist before the final performClick,
     * because that click can reach addSticker through the picker and crop flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_activity);


        // The status-bar colour only takes effect when translucency is cleared and system-bar
        // backgrounds are drawn. setStatusBarColor itself needs API 21, hence the version check.
        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.theme));
        }


        // The frame image to load into banner, used below as the request model.
        imageUrl = getIntent().getStringExtra("url");


        backView = findViewById(R.id.image_back);
        // Routes the on-screen back arrow through onBackPressed, so it shows the same exit dialog
        // as the system back key.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The application object must be a MyApplication, or this cast throws ClassCastException.
        // Its frameStudioDB decides whether ads are used here and in the save click.
        myApplication = (MyApplication) this.getApplication();
        AppSettings frameStudioDB = myApplication.frameStudioDB;

        // Ads load only when isAds is set, and isGoogle picks the network. Only the chosen
        // network's interstitial field gets a value.
        if (frameStudioDB.isAds) {
            if (frameStudioDB.isGoogle) {
                AdMobBannerHelper.loadBanner(findViewById(R.id.ad_view));
                googleInterstitial
                        = AdMobInterstitialManager.getInstance().loadInterstitial(this, new GoogleInterstitialListener(this));
            } else {
                FbBannerHelper.loadBanner(this, findViewById(R.id.adViewFB));
                facebookInterstitial
                        = FbInterstitialManager.getInstance().loadInterstitial(this, new FacebookInterstitialListener(this));
            }
        }

        progressBar = findViewById(R.id.pbImage);
        mainLayout = findViewById(R.id.loutMain);
        canvasView = findViewById(R.id.canvasView);
        banner = findViewById(R.id.imgBanner);
        saveView = findViewById(R.id.ivSave);
        addPhotoView = findViewById(R.id.ivAddPhoto);
        inflateLayout = findViewById(R.id.loutInflate);
        RelativeLayout bubbleLayout = findViewById(R.id.loutBoubble);
        // Uses the same view id as canvasView, so both fields refer to the layout that openPreview
        // captures and adjustCanvasSize resizes.
        captureLayout = findViewById(R.id.canvasView);

        colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.black));
        colors.add(getResources().getColor(R.color.blue_color_picker));
        colors.add(getResources().getColor(R.color.brown_color_picker));
        colors.add(getResources().getColor(R.color.green_color_picker));
        colors.add(getResources().getColor(R.color.orange_color_picker));
        colors.add(getResources().getColor(R.color.red_color_picker));
        colors.add(getResources().getColor(R.color.red_orange_color_picker));
        colors.add(getResources().getColor(R.color.sky_blue_color_picker));
        colors.add(getResources().getColor(R.color.violet_color_picker));
        colors.add(getResources().getColor(R.color.white));
        colors.add(getResources().getColor(R.color.yellow_color_picker));
        colors.add(getResources().getColor(R.color.yellow_green_color_picker));


        PhotoEditor.Builder canvasBuilder = new PhotoEditor.Builder(this);
        canvasBuilder.parentView = canvasView;
        canvasBuilder.childView = null;
        photoEditor = new PhotoEditor(canvasBuilder, null);

        BrushDrawingView brushDrawingView = findViewById(R.id.drawing_view);

        // The editor kept in photoEditor uses mainLayout as its parent, banner as its child and
        // the layout's brush view for drawing.
        PhotoEditor.Builder editorBuilder = new PhotoEditor.Builder(this);
        editorBuilder.parentView = mainLayout;
        editorBuilder.childView = banner;
        editorBuilder.brushDrawingView = brushDrawingView;
        photoEditor = new PhotoEditor(editorBuilder, null);

        photoEditor.editorSdk.setOnPhotoEditorSDKListener(Edit_activity.this);

        // load the frame image into the banner
        RequestManager requestManager = ImageLoader.get(this).requestManagerRetriever.get(this);
        // Drawable is passed as the transcode class, so the branch at 281 later picks a
        // DrawableImageViewTarget for banner.
        RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class,
                requestManager.context);
        requestBuilder.model = imageUrl;
        requestBuilder.isModelSet = true;
        // On success the editor layout is shown, the spinner is hidden and captureLayout is sized
        // to the frame. Returning false lets the image target still receive the image, as Glide
        // listener results mean. On failure the activity finishes.
        RequestListener loadListener = new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                mainLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                adjustCanvasSize();

                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                finish();
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };
        // Replaces any earlier listeners with a new list that holds only loadListener.
        requestBuilder.requestListeners = null;
        ArrayList<RequestListener> listeners = new ArrayList<>();
        requestBuilder.requestListeners = listeners;
        listeners.add(loadListener);

        // The load must start on the main thread with a non-null banner, or it throws before any
        // request is made.
        Util.assertMainThread();
        if (banner == null) {
            throw new NullPointerException("Argument must not be null");
        }
        // pick a transformation that fits the view's scale type
        BaseRequestOptions requestOptions = requestBuilder;
        // When bit 2048 of fields is clear, transformations are allowed and banner has a scale
        // type, a transform is picked from that scale type on copy(). For example, FIT_CENTER gets
        // FitCenter with FIT_CENTER downsampling and isScaleOnly true, and CENTER_CROP gets
        // CenterCrop without isScaleOnly. Scale types such as MATRIX fall to default, and
        // requestOptions stays as requestBuilder.
        if (!BaseRequestOptions.isSet(requestBuilder.fields, 2048) && requestBuilder.isTransformationAllowed
                && banner.getScaleType() != null) {
            switch (banner.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = requestBuilder.copy().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE,
                            new CenterCrop());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    requestOptions = requestBuilder.copy().optionalTransform(DownsampleStrategy.CENTER_INSIDE,
                            new CenterInside());
                    requestOptions.isScaleOnly = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestBuilder.copy().optionalTransform(DownsampleStrategy.FIT_CENTER,
                            new FitCenter());
                    requestOptions.isScaleOnly = true;
                    break;
                default:
                    break;
            }
        }
        // A Bitmap result gets a BitmapImageViewTarget and any Drawable type gets a
        // DrawableImageViewTarget. Any other class throws.
        Class transcodeClass = requestBuilder.transcodeClass;
        ImageViewTarget imageTarget;
        if (Bitmap.class.equals(transcodeClass)) {
            imageTarget = new BitmapImageViewTarget(banner);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            imageTarget = new DrawableImageViewTarget(banner);
        }
        // Starts the load into the chosen target with the chosen options, with callbacks delivered
        // on the main-thread executor.
        requestBuilder.into(imageTarget, null, requestOptions, Executors.mainThreadExecutor());
        banner.setEnabled(false);
        // Created here, before the performClick at 366, so addSticker always has a list to append
        // to.
        layerViews = new ArrayList<>();


        // On API 23 and up, any missing permission is requested and the click returns without a
        // picker. The user has to tap again after granting. For example, with camera granted and
        // read denied the list holds one entry, that entry is requested, and the method returns.
        // On older versions the code goes straight to the shared picker check.
        addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int readPermission = ContextCompat.checkSelfPermission(Edit_activity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    int cameraPermission = ContextCompat.checkSelfPermission(Edit_activity.this,
                            Manifest.permission.CAMERA);
                    ArrayList<String> neededPermissions = new ArrayList<>();
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        neededPermissions.add(Manifest.permission.CAMERA);
                    }
                    if (readPermission != PackageManager.PERMISSION_GRANTED) {
                        neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    boolean granted;
                    if (!neededPermissions.isEmpty()) {
                        ActivityCompat.requestPermissions(Edit_activity.this,
                                neededPermissions.toArray(new String[neededPermissions.size()]), REQUEST_PERMISSION);
                        granted = false;
                    } else {
                        granted = true;
                    }
                    if (!granted)
                        return;
                }
                // Permissions are checked again inside, with a different pair and request code 1.
                checkPermissionsAndShowPicker(Edit_activity.this);
            }
        });

        textInput = new TextStickerFactory(this);
        // When text entry finishes, the typed text is set on the view passed back, which must be a
        // TextStickerView or the cast throws.
        textInput.setCompleteCallBack(new TextStickerFactory.CompleteCallBack() {
            @Override
            public void onComplete(View view, String text) {
                ((TextStickerView)view).setText(text);
            }
        });

        // Ends editing of the active sticker first, so its handles are not in edit state when the
        // layout is captured. After 8 ms, banner fades back to full opacity over 150 ms, undoing
        // the dimming set while stickers are touched.
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        banner.animate().alpha(1).setDuration(150).start();
                    }
                },8);
                // With ads off, the preview opens at once.
                if (!myApplication.frameStudioDB.isAds) {
                    openPreview();
                    return;
                }

                if (myApplication.frameStudioDB.isGoogle) {
                    // An interstitial shows only when it exists, has loaded and more than 25000 ms
                    // (25 s) have passed since AdTimer.lastShownTime. For example, a last showing
                    // 10 s ago sends the user straight to openPreview. When an ad does show, this
                    // click does not open the preview itself.
                    if (googleInterstitial != null && googleInterstitial.isLoaded() && System.currentTimeMillis() - AdTimer.lastShownTime > 25000) {
                        googleInterstitial.show();
                    } else {
                        openPreview();
                    }
                } else {
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && System.currentTimeMillis() - AdTimer.lastShownTime > 25000) {
                        facebookInterstitial.show();
                    } else {
                        openPreview();
                    }
                }
            }
        });
        ((View) saveView.getParent()).setVisibility(View.GONE);
        // Opens the photo flow as soon as the screen is created.
        addPhotoView.performClick();

    }

    /**
     * Checks CAMERA and WRITE_EXTERNAL_STORAGE. If both are missing, both are requested. If one is
     * missing, that one is requested, always with request code 1. The source dialog appears only
     * when both are already granted, so a request means a later tap is needed.
     */
    public static void checkPermissionsAndShowPicker(Edit_activity activity) {
        boolean flag = false;
        int cameraPermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED && writePermission != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, permissions, 1);
            flag = false;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(activity, permissions, 1);
            flag = false;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, permissions, 1);
            flag = false;
        } else {
            flag = true;
        }

        if (flag) {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_select_photo);
            // With both cancel paths off, the dialog closes only through its own camera, gallery
            // or cancel handlers, each given the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            // Integer division comes first. For example, a 1080 px wide screen gives 1080/100 =
            // 10, then 10*90 = 900 px wide.
            window.setLayout((width / 100) * 90, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            LinearLayout camera = dialog.findViewById(R.id.camera_item);
            LinearLayout gallery = dialog.findViewById(R.id.gallery_item);
            ImageView cancel = dialog.findViewById(R.id.cancel);
            gallery.setOnClickListener(new GalleryClickListener(activity, dialog));
            camera.setOnClickListener(new CameraClickListener(activity, dialog));
            cancel.setOnClickListener(new CancelClickListener(activity, dialog));
            dialog.show();
        }
    }

    /**
     * A null uri or a failed bitmap decode still adds an empty sticker, and decode errors are only
     * printed. The banner is dimmed to 0.8 only when the bitmap was set.
     */
    public final void addSticker(Uri uri) {
        final StickerView stickerView = new StickerView(this);
        if (uri != null) {
            try {
                stickerView.setBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                banner.setAlpha(0.8F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onEdit moves edit mode to the touched sticker, and onDeleteClick drops the sticker from
        // both layerViews and inflateLayout. onTop changes only the order kept in layerViews. For
        // example, [A,B,C] with A sent to the top becomes [B,C,A], and C, already last, returns at
        // once.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onEdit(StickerView sticker) {
                activeSticker.setInEdit(false);
                activeSticker = sticker;
                sticker.setInEdit(true);
            }

            @Override
            public void onDeleteClick() {
                layerViews.remove(stickerView);
                inflateLayout.removeView(stickerView);
            }

            @Override
            public void onTop(StickerView sticker) {
                int index = layerViews.indexOf(sticker);
                if (index == layerViews.size() - 1) {
                    return;
                }
                View top = layerViews.remove(index);
                layerViews.add(layerViews.size(), top);
            }
        });
        // Down and move events dim banner to 0.6, so the photo under the frame shows while
        // dragging. Up and cancel restore it after 20 ms with a 150 ms fade. Every path returns
        // false, so the event is not consumed here and the sticker view's own touch handling still
        // runs.
        stickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                String action;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        banner.setAlpha(0.6F);
                        action = "ACTION_DOWN";
                        break;
                    case MotionEvent.ACTION_UP:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                banner.animate().alpha(1.0F).setDuration(150L).start();
                            }
                        }, 20L);
                        action = "ACTION_UP";
                        break;
                    case MotionEvent.ACTION_MOVE:
                        banner.setAlpha(0.6F);
                        action = "ACTION_MOVE";
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                banner.animate().alpha(1.0F).setDuration(150L).start();
                            }
                        }, 20L);
                        action = "ACTION_CANCEL";
                        break;
                    default:
                        return false;
                }
                Log.v("AAAAAAA", action);
                return false;
            }
        });
        // The sticker fills inflateLayout, so its own drawing sets where the photo appears.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        inflateLayout.addView(stickerView, params);
        layerViews.add(stickerView);
        // Turns off the previous sticker's edit mode before the new one becomes active.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Each handled branch that doesn't return early ends at adjustCanvasSize. Unknown request
     * codes and failed crops return before it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A camera result is used only with RESULT_OK and a non-empty path that exists on disk.
        // Otherwise it returns without cropping.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            filePath = cameraFilePath;
            if (!StringUtils.hasText(filePath))
                return;
            File file = new File(filePath);

            if (!file.exists())
                return;
            // Before API 24 a plain file uri is used. From API 24 a content uri comes from
            // FileProvider, whose authority must match a provider declared for this app, or
            // getUriForFile throws IllegalArgumentException.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUri = Uri.fromFile(file);
            } else {
                imageUri = FileProvider.getUriForFile(this,
                        "evdenix.photoframe.picsartstudio.provider",
                        file);

            }
            startCrop(imageUri);
        } else if (intent != null && intent.getData() != null && requestCode == REQUEST_CODE_IMPORT) {
            imageUri = intent.getData();
            if (imageUri != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Before API 24 the path comes from the MediaStore DATA column of the first
                    // row. It stays null when the query returns no cursor.
                    String selectedImagePath = null;
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        selectedImagePath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    filePath = selectedImagePath;
                } else {
                    // From API 24 the display name from the first row becomes the file name for a
                    // copy in getFilesDir().
                    String filename = "", filesize = "";
                    Cursor returnCursor =
                            getContentResolver().query(imageUri, null, null, null, null);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    returnCursor.moveToFirst();
                    filename = returnCursor.getString(nameIndex);
                    filesize = Long.toString(returnCursor.getLong(sizeIndex));
                    returnCursor.close();
                    // keep only the last path segment so the copy stays inside the files dir
                    filename = new File(filename).getName();
                    File file = new File(getFilesDir(), filename);
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;

                    try {
                        inputStream = getContentResolver().openInputStream(imageUri);
                        outputStream = new FileOutputStream(file);
                        int read = 0;
                        // The buffer is sized from available() and capped at 1 MiB (1048576
                        // bytes). For example, 300000 available bytes give a 300000-byte buffer,
                        // and 5000000 or none reported give 1048576. The loop then repeats reads
                        // until read returns -1.
                        int maxBufferSize = 1 * 1024 * 1024;
                        int bytesAvailable = inputStream.available();
                        int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
                        final byte[] bytes = new byte[bufferSize];
                        // Copies until read returns -1. Each pass writes only the count actually
                        // read, so the last partial buffer is not padded.
                        while ((read = inputStream.read(bytes)) != -1) {
                            outputStream.write(bytes, 0, read);

                        }
                        Log.e("File Size", "Size " + file.length());
                        inputStream.close();
                        outputStream.close();
                        Log.e("File Path", "Path " + file.getPath());
                        Log.e("File Size", "Size " + file.length());
                    } catch (Exception e) {
                        // Any copy error is only logged.
                        Log.e("Exception", e.getMessage());
                    }
                    // Set to the target path even when the copy threw, so the check at 580 still
                    // passes.
                    filePath = file.getPath();
                }
            } else {
                Toast.makeText(this, "please try again", Toast.LENGTH_SHORT).show();
            }
            if (!StringUtils.hasText(filePath))
                return;
            startCrop(imageUri);
        } else if (requestCode == REQUEST_CODE_CROP) {

            CropResult result = null;
            if (intent != null) {
                result =  intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == RESULT_OK) {
                ((View) saveView.getParent()).setVisibility(View.VISIBLE);
                addSticker(result.uri);
            } else {
                if (resultCode == CropImageActivity.RESULT_ERROR) {
                    Toast.makeText(this, "Cropping failed: " + result.error, Toast.LENGTH_LONG).show();
                }
                return;
            }
        } else if (resultCode == Activity.RESULT_OK && intent != null && requestCode == REQUEST_CODE_PREVIEW) {
            if (!intent.hasExtra("croppedUri"))
                return;
            imageUri = intent.getParcelableExtra("croppedUri");
            Bitmap sourceBitmap = null;
            try {
                sourceBitmap = BitmapLoader.loadScaledBitmap(this, imageUri, 1080.0F, 1080.0F);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sourceBitmap == null)
                return;
            ((View) saveView.getParent()).setVisibility(View.VISIBLE);
            addSticker(imageUri);

        } else {
            Log.e("TAG", "");
            return;
        }

        // Re-fits captureLayout to the frame after each handled result. For camera and gallery
        // results this runs right after the crop screen is launched.
        adjustCanvasSize();

    }

    /**
     * Crops with guidelines on and a fixed aspect ratio. The source uri and options travel in a
     * bundle under CROP_IMAGE_EXTRA_BUNDLE, and the result returns to onActivityResult as
     * REQUEST_CODE_CROP.
     */
    public final void startCrop(Uri imageUri) {
        CropOptions cropOptions = new CropOptions();
        cropOptions.guidelines = CropImageView.Guidelines.ON;
        cropOptions.fixAspectRatio = true;

        cropOptions.validate();
        cropOptions.validate();

        Intent cropImageIntent = new Intent();
        cropImageIntent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
        cropImageIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(cropImageIntent, REQUEST_CODE_CROP);
    }

    /**
     * Never finishes directly. It shows an ExitDialog with a transparent window background.
     */
    @Override
    public void onBackPressed() {
        ExitDialog dialog = new ExitDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Registers a one-shot layout listener that removes itself first, then copies banner's
     * measured size into captureLayout's params. This way the captured area matches the frame once
     * it has been laid out. Each call adds a new listener.
     */
    public final void adjustCanvasSize() {
        //dynamically set the capture layout

        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams captureLayoutParams = captureLayout.getLayoutParams ();
                captureLayoutParams.height = banner.getMeasuredHeight ();
                captureLayoutParams.width = banner.getMeasuredWidth ();
                captureLayout.setLayoutParams (captureLayoutParams);
            }
        });

    }

    /**
     * Draws captureLayout into a new ARGB_8888 bitmap at 4 bytes per pixel. For example, 1080 by
     * 1350 takes 5,832,000 bytes. The bitmap is saved with ImageSaver, and its return value goes
     * to Preview_Activity as the "image" extra. A zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public void openPreview() {
        //Screenshot

        Intent intent = new Intent(this, Preview_Activity.class);

        RelativeLayout rl = captureLayout;
        int width = rl.getWidth();
        int height = rl.getHeight();
        rl.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Lays the layout out at its params size, which adjustCanvasSize set to the banner size,
        // before drawing it into the bitmap.
        rl.layout(0, 0, rl.getLayoutParams().width, rl.getLayoutParams().height);
        rl.draw(c);
        intent.putExtra ("image", ImageSaver.saveBitmapToLocal(bitmap, this));
        startActivity(intent);
    }

}
