/*
 * Handles the categories answer on the main thread. Each returned map is wrapped as a JSONObject
 * and appended to FramesCategory.frames. The adapter is then refreshed and the progress bar
 * hidden.
 */
package allaren;

import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import evdenix.photoframe.picsartstudio.Activity.FramesCategory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the categories into FramesCategory.frames, the list its adapter shows.
 */
public class CategoryCallback implements Callback<List<Map<String, Object>>> {
    public FramesCategory activity;

    public CategoryCallback(FramesCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Map<String, Object>>> call, Response<List<Map<String, Object>>> response) {
        // An error answer has a null body: nothing is added, the spinner is still hidden, and no
        // message appears.
        if (response.body() != null) {
            // Appends to whatever the list already holds, so a second answer adds its entries
            // after the first.
            for (Map<String, Object> category : response.body()) activity.frames.add(new JSONObject(category));
        }
        activity.adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<List<Map<String, Object>>> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Could not load the categories", Toast.LENGTH_LONG).show();
    }
}
