package allaren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import evdenix.photoframe.picsartstudio.Activity.Favourite_Activity;
import evdenix.photoframe.picsartstudio.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the favourites' frame images in Favourite_Activity's grid, or its "no favourites" text.
 */
public class FavouritesCallback implements Callback<FavouritesResponse> {
    public Favourite_Activity activity;

    public FavouritesCallback(Favourite_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FavouritesResponse> call, Response<FavouritesResponse> response) {
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        activity.favourites = response.body().favourites;
        if (activity.favourites == null || activity.favourites.isEmpty()) {
            activity.noFavouritesText.setVisibility(View.VISIBLE);
            return;
        }
        activity.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_frame, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Glide.with(activity).load(activity.favourites.get(position).image).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return activity.favourites.size();
            }
        });
    }

    @Override
    public void onFailure(Call<FavouritesResponse> call, Throwable t) {
        Toast.makeText(activity, "Could not load the favourites", Toast.LENGTH_LONG).show();
    }
}
