/*
 * RecyclerView adapter over a list of category JSONObjects that the caller owns and fills. Each
 * row inflates item_category, shows category_name and loads the image with Glide. A tap hands the
 * category to CategoriesClickCallback. The list is read live, so whoever adds to it must then call
 * notifyDataSetChanged.
 */
package allaren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.List;

import evdenix.photoframe.picsartstudio.R;

/**
 * The categories, each with its image and name; a tap goes to the click callback.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {
    public List<JSONObject> categories;
    public Context context;
    public CategoriesClickCallback clickCallback;

    public CategoriesAdapter(List<JSONObject> categories, Context context, CategoriesClickCallback clickCallback) {
        this.categories = categories;
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JSONObject category = categories.get(position);
        // optString does not throw on a missing key, so an incomplete category still binds.
        holder.name.setText(category.optString("category_name"));
        Glide.with(context).load(category.optString("image")).into(holder.image);
        // The listener is reset on every bind, so a recycled row reports the category now at its
        // position rather than an earlier one.
        holder.itemView.setOnClickListener(v -> clickCallback.onClick(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Keeps the two views found once per inflated row, so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_category);
            name = view.findViewById(R.id.tv_category_name);
        }
    }
}
