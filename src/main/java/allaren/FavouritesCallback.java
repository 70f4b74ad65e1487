/*
 * Handles the favourites answer for Favourite_Activity. It keeps the raw list on the activity and
 * turns each favourite into a one-key JSONObject holding its image. It then installs a fresh
 * FramesAdapter, so the grid reuses the frames item layout.
 */
package allaren;

import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedList;

import evdenix.photoframe.picsartstudio.Activity.Favourite_Activity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the favourite frames in Favourite_Activity's grid, or its "no favourites" text.
 */
public class FavouritesCallback implements Callback<FavouritesResponse> {
    public Favourite_Activity activity;

    public FavouritesCallback(Favourite_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FavouritesResponse> call, Response<FavouritesResponse> response) {
        // A missing body or list is treated as a failure and gets the same toast; onFailure
        // receives a null Throwable, which it never reads.
        if (response.body() == null || response.body().favourites == null) {
            onFailure(call, null);
            return;
        }
        activity.favourites = response.body().favourites;
        LinkedList<JSONObject> frames = new LinkedList<>();
        for (FavouritesResponse.Favourite favourite : activity.favourites) {
            // Only the image is copied, since FramesAdapter reads just that key; the other fields
            // stay on activity.favourites.
            frames.add(new JSONObject(Collections.singletonMap("image", favourite.image)));
        }
        // frames shown as on the frames screen, here without a tap or an image listener
        activity.recyclerView.setAdapter(new FramesAdapter(frames, activity, null, null));
        // An empty list still gets an adapter, so the grid is cleared and the text shows.
        if (frames.isEmpty()) activity.noFavouritesText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Call<FavouritesResponse> call, Throwable t) {
        Toast.makeText(activity, "Could not load the favourites", Toast.LENGTH_LONG).show();
    }
}
