/*
 * Glide listener shared by every frame row on Frames_Activity. The first image to finish hides the
 * screen's progress bar; later ones hide it again with no further effect.
 */
package allaren;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import evdenix.photoframe.picsartstudio.Activity.Frames_Activity;

/**
 * The image listener of each frame item: the progress bar goes once a frame image has shown.
 */
public class FrameItemCallback implements RequestListener<Drawable> {
    public Frames_Activity activity;

    public FrameItemCallback(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its own failure handling. If every image fails,
        // the progress bar stays visible.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        activity.progressBar.setVisibility(View.GONE);
        // false lets Glide put the image on the target itself.
        return false;
    }
}
