/*
 * RecyclerView adapter over frame JSONObjects, used by both the frames screen and the favourites
 * screen. Each row is a bare ImageView loaded from the frame's image key. Either callback may be
 * null: without an open callback rows ignore taps, and a null Glide listener means no listener at
 * all.
 */
package allaren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.List;

import evdenix.photoframe.picsartstudio.R;

/**
 * Frames, each as its image; a tap goes to the open callback when there is one.
 */
public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.Holder> {
    public List<JSONObject> frames;
    public Context context;
    public FramesOpenCallback openCallback;
    public FrameItemCallback itemCallback;

    public FramesAdapter(List<JSONObject> frames, Context context, FramesOpenCallback openCallback,
                         FrameItemCallback itemCallback) {
        this.frames = frames;
        this.context = context;
        this.openCallback = openCallback;
        this.itemCallback = itemCallback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_frame's root view to be an ImageView.
        return new Holder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JSONObject frame = frames.get(position);
        Glide.with(context).load(frame.optString("image")).listener(itemCallback).into(holder.image);
        // When a callback exists it is set on every bind, so a recycled row reports the frame now
        // at its position.
        if (openCallback != null) holder.image.setOnClickListener(v -> openCallback.onClick(frame));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
