/*
 * Lists the frames of one category in a two-column staggered grid and opens the editor for a
 * chosen frame. onCreate parses the category JSON that FramesCategory passes in the "category"
 * extra, shows its category_name, and requests the frames for its id. It wires FramesAdapter with
 * an open callback and an item callback, both given this activity. Ads load as on the category
 * screen: an AdMob or Facebook banner plus an interstitial, chosen by the frameStudioDB flags.
 * openEditor hands the url field to Edit_activity, so url must be set before it is called.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import allaren.AdMobBannerHelper;
import allaren.AdMobInterstitialManager;
import allaren.ApiClient;
import allaren.ApiService;
import allaren.BaseActivity;
import androidx.core.content.ContextCompat;
import allaren.FbBannerHelper;
import allaren.FbInterstitialManager;
import allaren.FramesAdapter;
import allaren.FrameItemCallback;
import allaren.FramesFbCallback;
import allaren.FramesAdMobCallback;
import allaren.FramesLoadCallback;
import allaren.FramesOpenCallback;
import com.google.gson.Gson;
import allaren.UserModel;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import evdenix.photoframe.picsartstudio.R;
import evdenix.photoframe.picsartstudio.utils.MyApplication;

public class Frames_Activity extends BaseActivity {

    public RecyclerView recyclerView;
    public JSONObject category;
    public ApiService apiService;
    public ProgressBar progressBar;
    public TextView categoryNameText;
    public ImageView backButton;
    public Context context;
    public FramesAdapter adapter;
    /**
     * This is the same list instance the adapter renders, so the load callback fills the grid
     * through it.
     */
    public LinkedList<JSONObject> frames = new LinkedList<>();
    /**
     * Read by openEditor and never assigned in this file, so it is null until something else sets
     * it.
     */
    public String url;
    public MyApplication app;
    public InterstitialAd adMobInterstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_);

        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.theme));
        }

        SharedPreferences pref = getApplicationContext().getSharedPreferences("mypref", MODE_PRIVATE);
        String data = pref.getString("user", "");
        Gson gson = new Gson();
        UserModel user = gson.fromJson(data, UserModel.class);


        context = this;
        // A missing extras bundle or malformed JSON is caught and only logged, and category then
        // keeps its null default.
        try {
            category = new JSONObject(getIntent().getExtras().getString("category"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        progressBar = findViewById(R.id.pbImage);
        recyclerView = findViewById(R.id.recyclerView);
        categoryNameText = findViewById(R.id.tv_catName);
        // optString returns an empty string when the key is absent, so a category without a name
        // shows a blank title.
        categoryNameText.setText(category.optString("category_name"));

        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like the system back key.
                onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        apiService = ApiClient.getService();

        adapter = new FramesAdapter(frames, context, new FramesOpenCallback(this), new FrameItemCallback(this));
        recyclerView.setAdapter(adapter);

        // The category's id, read with optString, selects which frames the API returns; an absent
        // id sends an empty string.
        apiService.getFramesByCategory(category.optString("id")).enqueue(new FramesLoadCallback(this));

        app = (MyApplication) getApplication();

        if (app.frameStudioDB.isAds) {
            if (app.frameStudioDB.isGoogle) {
                AdView mAdView = findViewById(R.id.ad_view);
                AdMobBannerHelper.loadBanner(mAdView);
                adMobInterstitialAd = AdMobInterstitialManager.getInstance()
                        .loadInterstitial(this, new FramesAdMobCallback(this));
            } else {
                FbBannerHelper.loadBanner(this, findViewById(R.id.adViewFB));
                fbInterstitialAd = FbInterstitialManager.getInstance()
                        .loadInterstitial(this, new FramesFbCallback(this));
            }
        }

    }

    public void openEditor() {
        Intent intent = new Intent(context, Edit_activity.class);
        intent.putExtra("url", url);
        // context is this activity, so this starts the editor from here like a plain startActivity
        // call would.
        context.startActivity(intent);
    }
}
