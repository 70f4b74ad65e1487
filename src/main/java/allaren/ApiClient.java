/*
 * Factory for the network and ad plumbing: a Retrofit service for the app's server, AdMob
 * requests, and Audience Network start-up. All of them read MyApplication.instance, so it must be
 * set before any of them is called.
 */
package allaren;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;

import evdenix.photoframe.picsartstudio.R;
import evdenix.photoframe.picsartstudio.utils.MyApplication;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The server at the string resource server_url; answers are handed over on the main thread. */
    public static ApiService getService() {
        // Builds a new Retrofit instance on every call. The callback executor posts onResponse and
        // onFailure to the main looper, which is why the callbacks can touch views directly.
        return new Retrofit.Builder()
                .baseUrl(MyApplication.instance.getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    /** A fresh AdMob request. */
    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Starts the Audience Network SDK with the application context. */
    public static void initFbAds() {
        AudienceNetworkAds.initialize(MyApplication.instance);
    }
}
