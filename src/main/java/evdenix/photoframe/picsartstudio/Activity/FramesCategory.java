/*
 * Home screen that lists frame categories in a two-column grid. onCreate binds the views and
 * queues two requests: the category request, sent only when a Firebase instance token is
 * available, and the request for all frames. Each reply goes to a callback that is given this
 * activity. It also asks for write-storage permission and loads AdMob or Facebook banner and
 * interstitial ads, chosen by the app's frameStudioDB flags. openFrames sends the current category
 * field to Frames_Activity as JSON text, so that field must be set before it is called.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import allaren.AdMobInterstitialManager;
import allaren.ApiClient;
import allaren.ApiService;
import allaren.AdMobBannerHelper;
import allaren.BaseActivity;
import allaren.CategoriesAdapter;
import allaren.CategoryAdMobCallback;
import allaren.CategoryCallback;
import allaren.CategoryFbCallback;
import allaren.CategoriesClickCallback;
import allaren.AllFramesCallback;
import androidx.core.content.ContextCompat;
import allaren.FbBannerHelper;
import allaren.FbInterstitialManager;
import allaren.FirebaseAppProvider;
import androidx.core.app.ActivityCompat;

import java.util.LinkedList;

import org.json.JSONObject;

import evdenix.photoframe.picsartstudio.R;
import evdenix.photoframe.picsartstudio.utils.MyApplication;

public class FramesCategory extends BaseActivity {

    public RecyclerView recyclerView;
    public CategoriesAdapter adapter;
    public JSONObject category;
    public MyApplication app;
    /**
     * The list is created up front because the adapter is built over this same instance, so
     * changes to it are what the grid shows.
     */
    public LinkedList<JSONObject> frames = new LinkedList<>();

    public TextView titleText;
    public ProgressBar progressBar;
    public Context context;
    public ApiService apiService;
    public String token;

    public com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
    public InterstitialAd fbInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_category);
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.theme));
        }

        progressBar = findViewById(R.id.pbImage);

        TextView notifyTV = findViewById(R.id.tv_2);
        TextView termsTV = findViewById(R.id.tv_3);
        titleText = findViewById(R.id.tv_1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleText.setLetterSpacing(0.04f);
        }

        context = this;
        recyclerView = findViewById(R.id.recyclerview);
        apiService = ApiClient.getService();

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance(FirebaseAppProvider.getInstance());
        // The token can still be null when Firebase has not produced one yet.
        token = instanceId.getToken();

        // Without a token, this pass sends no category request at all, while the request for all
        // frames below still goes out.
        if (token != null) apiService.getCategories(token).enqueue(new CategoryCallback(this));
        adapter = new CategoriesAdapter(frames, context, new CategoriesClickCallback(this));
        recyclerView.setAdapter(adapter);

        apiService.getAllFrames().enqueue(new AllFramesCallback(this));

        // Request code 2 is the value that onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }

        app = (MyApplication) getApplication();

        // Ads load only when isAds is set. isGoogle then picks AdMob, and anything else picks
        // Facebook, each with its own banner view and interstitial callback.
        if (app.frameStudioDB.isAds) {
            if (app.frameStudioDB.isGoogle) {
                AdView mAdView = findViewById(R.id.ad_view);
                AdMobBannerHelper.loadBanner(mAdView);
                adMobInterstitialAd = AdMobInterstitialManager.getInstance()
                        .loadInterstitial(this, new CategoryAdMobCallback(this));
            } else {
                FbBannerHelper.loadBanner(this, findViewById(R.id.adViewFB));
                fbInterstitialAd = FbInterstitialManager.getInstance()
                        .loadInterstitial(this, new CategoryFbCallback(this));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // An empty result array, which comes back when the request is interrupted, counts as a
            // refusal just like an explicit denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Without storage permission the screen closes, so the rest of the flow is never
                // reached.
                finish(); //permission is not granted, force the user out
            }
        }
    }

    /**
     * Throws if category is still null, since it is dereferenced to build the extra.
     */
    public void openFrames() {
        Intent intent = new Intent(context, Frames_Activity.class);
        Bundle bundle = new Bundle();
        // The category travels as a JSON string, and Frames_Activity parses it back with new
        // JSONObject.
        bundle.putString("category", this.category.toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
