/*
 * Handles the frames-of-a-category answer on the main thread. Each map is appended as a JSONObject
 * to Frames_Activity.frames and the adapter is refreshed.
 */
package allaren;

import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the frames of the category into Frames_Activity.frames. The progress bar stays until a
 * frame image has shown (FrameItemCallback), unless there is nothing to show.
 */
public class FramesLoadCallback implements Callback<List<Map<String, Object>>> {
    public Frames_Activity activity;

    public FramesLoadCallback(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Map<String, Object>>> call, Response<List<Map<String, Object>>> response) {
        if (response.body() != null) {
            for (Map<String, Object> frame : response.body()) activity.frames.add(new JSONObject(frame));
        }
        activity.adapter.notifyDataSetChanged();
        // With no frames no image will load, so FrameItemCallback never fires; hiding the bar here
        // keeps the spinner from staying forever.
        if (activity.frames.isEmpty()) activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<List<Map<String, Object>>> call, Throwable t) {
        // On failure there are no rows whose images could hide the bar, so it is hidden here.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Could not load the frames", Toast.LENGTH_LONG).show();
    }
}
