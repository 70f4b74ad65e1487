/*
 * Handles the all-frames answer by asking Glide to fetch each frame's image into its cache without
 * showing it anywhere.
 */
package allaren;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preloads every frame image, so the frames screens open from Glide's cache.
 */
public class AllFramesCallback implements Callback<List<Map<String, Object>>> {
    public FramesCategory activity;

    public AllFramesCallback(FramesCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Map<String, Object>>> call, Response<List<Map<String, Object>>> response) {
        // An error answer or an empty body leaves nothing to preload.
        if (response.body() == null) return;
        for (Map<String, Object> frame : response.body()) {
            // The application context keeps the preloads from being tied to this screen's
            // lifecycle. A frame without an "image" key hands null to Glide.
            Glide.with(activity.getApplicationContext()).load((String) frame.get("image")).preload();
        }
    }

    @Override
    public void onFailure(Call<List<Map<String, Object>>> call, Throwable t) {
        // only a preload: the frames screen asks again
    }
}
