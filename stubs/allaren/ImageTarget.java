// Stands in for the image loader's internals; hands on to the served Glide (com.bumptech.glide 4.16).
package allaren;

import android.widget.ImageView;

/** A target that shows the result in an ImageView. */
public abstract class ImageTarget implements Target {
    public final ImageView view;

    protected ImageTarget(ImageView view) {
        this.view = view;
    }

    /** Glide's target for the same view. */
    abstract com.bumptech.glide.request.target.Target glideTarget();
}
