/*
 * Shows a finished picture, passed as a URI string in the "image" extra, and lets the user save a
 * copy, share it or leave. onCreate binds seven buttons to this activity's onClick and loads a
 * native ad plus an interstitial from AdMob or Facebook, chosen by the frameStudioDB flags. It
 * also shows the picture and offers a rating dialog while the isRated preference is false. onClick
 * copies the file into a framestudio folder on external storage and has the media scanner index
 * it. It hands sharing to ShareUtils, and on home it shows a ready interstitial when AdTimer
 * allows, otherwise it returns to FramesCategory.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;

import allaren.AdMobInterstitialManager;
import allaren.AdTimer;
import allaren.ApiClient;
import allaren.BaseActivity;
import androidx.core.content.ContextCompat;
import allaren.FbInterstitialManager;
import allaren.FbNativeAdListener;
import allaren.MediaScanCallback;
import allaren.NativeAdController;
import allaren.NativeAdState;
import allaren.NativeAdAdListener;
import allaren.PreviewAdMobCallback;
import allaren.PreviewFbCallback;
import allaren.RatingCancelListener;
import allaren.RatingOkListener;
import allaren.ShareUtils;
import allaren.UnifiedNativeListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import evdenix.photoframe.picsartstudio.R;
import evdenix.photoframe.picsartstudio.utils.MyApplication;

public class Preview_Activity extends BaseActivity implements View.OnClickListener {

    public ImageView thumbnail;
    /**
     * Given to both UnifiedNativeListener and NativeAdAdListener, so the two AdMob listeners share
     * one state object.
     */
    public NativeAdState nativeAdState;
    public MyApplication app;
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;

    /**
     * getStringExtra in onCreate replaces this default and can set it to null when the extra is
     * missing.
     */
    public String imageUri = "";

    /**
     * Holds the Facebook native ad so that FbNativeAdListener, which is given this controller, can
     * reach the ad it is listening to.
     */
    public NativeAdController nativeAdHolder;

    public SharedPreferences prefs;

    public boolean rated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_);

        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.theme));
        }

        View shareMoreBtn = findViewById(R.id.btnShareMore);
        View shareToInstaBtn = findViewById(R.id.btnInstagram);
        View shareToFacebookBtn = findViewById(R.id.btnFacebook);
        View shareToWhatsappBtn = findViewById(R.id.btnWhatsApp);
        View downloadBtn = findViewById(R.id.btnDownload);
        View homeBtn = findViewById(R.id.tb_home);
        View closeBtn = findViewById(R.id.tb_close);

        // All seven buttons share the onClick below, which tells them apart by view id.
        shareMoreBtn.setOnClickListener(this);
        shareToInstaBtn.setOnClickListener(this);
        shareToFacebookBtn.setOnClickListener(this);
        shareToWhatsappBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        app = (MyApplication) getApplication();
        nativeAdHolder = new NativeAdController(this);
        nativeAdState = new NativeAdState();

        if (app.frameStudioDB.isAds) {
            if (app.frameStudioDB.isGoogle) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.gg_native_ad));
                builder.forUnifiedNativeAd(new UnifiedNativeListener(nativeAdState, this, frameLayout));

                AdLoader adLoader = builder.withAdListener(new NativeAdAdListener(nativeAdState)).build();
                adLoader.loadAd(ApiClient.createAdRequest());

                adMobInterstitial = AdMobInterstitialManager.getInstance()
                        .loadInterstitial(this, new PreviewAdMobCallback(this));
            } else {
                NativeAdLayout adContainer = findViewById(R.id.native_ad_container);
                nativeAdHolder.nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_ad));

                FbNativeAdListener nativeAdListener = new FbNativeAdListener(nativeAdHolder, adContainer, this);

                // The Facebook SDK is set up before the native ad load that follows.
                ApiClient.initFbAds();

                nativeAdHolder.nativeAd.loadAd(nativeAdHolder.nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

                fbInterstitial = FbInterstitialManager.getInstance()
                        .loadInterstitial(this, new PreviewFbCallback(this));
            }
        }

        thumbnail = findViewById(R.id.videoView_thumbnail);
        imageUri = getIntent().getStringExtra("image");

        // TextUtils.isEmpty is true for both null and "", so the thumbnail stays blank when no
        // image was passed.
        if (!TextUtils.isEmpty(imageUri)) thumbnail.setImageURI(Uri.parse(imageUri));

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        rated = prefs.getBoolean("isRated", false);

        // isRated is read only here, so the dialog appears on every creation of this screen until
        // something stores true under that key.
        if (!rated) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle("Alert");
                builder.setMessage("Would you like to rate this application?");
                builder.setPositiveButton("Rate Now", new RatingOkListener(this))
                        .setNegativeButton("Later", new RatingCancelListener(this))
                        .setIcon(R.mipmap.ic_launcher);

                builder.create().show();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDownload:
                Uri uri =  Uri.parse(imageUri);
                // The pictures folder sits at the external storage root and is created with any
                // missing parents on the first download.
                File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/framestudio/");

                if(!direct.exists()) {
                    direct.mkdirs();
                }

                // Only the path part of the URI is opened as a local file, so the source must be a
                // file path or a file URI.
                String realPath = uri.getPath();
                // The suffix is the time in ms, stepped on past any file already there, so no
                // earlier picture is overwritten by the stream below, which opens with append false.
                long stamp = System.currentTimeMillis();
                while (new File(direct, "Pic_" + stamp + ".png").exists()) stamp++;
                // For example, if the clock reads 500 and Pic_500.png already exists, the loop
                // moves on and the name becomes Pic_501.png.
                String filename = "Pic_" + stamp + ".png";
                // This builds the same folder as direct, so the copy lands inside it under the
                // unique name chosen above.
                String destName = Environment.getExternalStorageDirectory().getPath()
                        + File.separatorChar + "framestudio/" + filename ;
                InputStream in = null;
                OutputStream out = null;

                Log.v("AAAAAAAA",""+destName);

                try {
                    in = new BufferedInputStream(new FileInputStream(realPath));
                    out = new BufferedOutputStream(new FileOutputStream(destName, false));

                    byte[] buf = new byte[1024];
                    int length;
                    // The loop copies in chunks of up to 1024 bytes until read returns -1. A
                    // 2500-byte file, for example, goes over as 1024, 1024 and 452 bytes.
                    while ((length = in.read(buf)) != -1) {
                        out.write(buf, 0, length);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The partial file is removed and nothing is scanned. The finally still runs.
                    new File(destName).delete();
                    Toast.makeText(this, "Could not download the image", Toast.LENGTH_SHORT).show();
                    return;
                } finally {
                    // Closing out flushes the last buffered bytes, so the copy is complete only
                    // after this block.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }

                Toast.makeText(this, "Downloaded to framestudio", Toast.LENGTH_SHORT).show();
                // The scan makes the new file visible to gallery apps. Its result goes to
                // MediaScanCallback, which is given this activity.
                MediaScannerConnection.scanFile(this,
                        new String[] { new File(destName).toString() },
                        null, new MediaScanCallback(this));

                break;
            case R.id.btnFacebook:
                // The package name picks the app to share to, and null at btnShareMore leaves the
                // choice of app open.
                ShareUtils.share(this, imageUri, "com.facebook.katana", false);
                break;
            case R.id.btnInstagram:
                ShareUtils.share(this, imageUri, "com.instagram.android", false);
                break;
            case R.id.btnWhatsApp:
                ShareUtils.share(this, imageUri, "com.whatsapp", false);
                break;
            case R.id.btnShareMore:
                ShareUtils.share(this, imageUri, null, false);
                break;

            case R.id.tb_home:
                // The interstitial shows only if it has loaded and more than 25000 ms have passed
                // since AdTimer.lastShownTime. For example, with the last ad shown 20000 ms ago,
                // the ad is skipped and the category screen opens at once.
                if (app.frameStudioDB.isAds) {
                    if (app.frameStudioDB.isGoogle) {
                        if (adMobInterstitial != null && adMobInterstitial.isLoaded()
                                && (System.currentTimeMillis() - AdTimer.lastShownTime) > 25000) {
                            adMobInterstitial.show();
                            // Returning here means this method does not open the category screen
                            // while the ad is showing.
                            return;
                        }
                    } else {
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()
                                && (System.currentTimeMillis() - AdTimer.lastShownTime) > 25000) {
                            fbInterstitial.show();
                            return;
                        }
                    }
                }
                openFramesCategory();
                break;

            case R.id.tb_close:
                onBackPressed();
        }
    }

    public void openFramesCategory() {
        Intent intent = new Intent(this, FramesCategory.class);
        // CLEAR_TOP finishes any activities above an existing FramesCategory in the task, so home
        // goes back to it instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
